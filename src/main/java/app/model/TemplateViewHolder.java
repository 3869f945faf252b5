/*
 * Holds one mood row for MoodsAdapter, rooted at the binding's root, keeping the adapter and
 * binding that ChartResultListener's kind 0 path draws into.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MoodItemBinding;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final MoodsAdapter adapter;
    public final MoodItemBinding binding;

    public TemplateViewHolder(MoodsAdapter moodsAdapter, MoodItemBinding moodItemBinding) {

        super(moodItemBinding.root);
        this.adapter = moodsAdapter;
        this.binding = moodItemBinding;
    }
}
