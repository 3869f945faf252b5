/*
 * Holds one feeling row for MoodItemAdapter, with the binding's firstEmojiText as the row root and
 * the adapter kept so binding can reach its activity.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmojiTextPairBinding;

public final class FeelingViewHolder extends RecyclerView.ViewHolder {
    public final MoodItemAdapter adapter;
    public final EmojiTextPairBinding binding;

    public FeelingViewHolder(MoodItemAdapter moodItemAdapter, EmojiTextPairBinding emojiTextPairBinding) {
        super(emojiTextPairBinding.firstEmojiText);
        this.adapter = moodItemAdapter;
        this.binding = emojiTextPairBinding;
    }
}
