/*
 * Holds two EmojiTextView references in the order given: the first argument becomes firstEmojiText
 * and the second becomes secondEmojiText. Nothing else is kept or checked.
 */
package app.binding;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.EmojiTextView;

public final class EmojiTextPairBinding {
    @NonNull
    public final EmojiTextView firstEmojiText;

    @NonNull
    public final EmojiTextView secondEmojiText;

    public EmojiTextPairBinding(@NonNull EmojiTextView firstEmojiText, @NonNull EmojiTextView secondEmojiText) {
        this.firstEmojiText = firstEmojiText;
        this.secondEmojiText = secondEmojiText;
    }
}
