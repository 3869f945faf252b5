package app.model;

import androidx.recyclerview.widget.b2_2;

import app.binding.ImageTextsCardBinding;
import app.functions.ClickListener;

/**
 * Holder for one benefit card. It keeps the width used to size its image and the listener shared
 * by all cards.
 */
public final class SubscriptionBenefitViewHolder extends b2_2 {
    public final ImageTextsCardBinding binding;
    public final int width;
    public final ClickListener clickListener;

    public SubscriptionBenefitViewHolder(ImageTextsCardBinding imageTextsCardBinding, int width, ClickListener clickListener) {
        super(imageTextsCardBinding.rootLayout);
        this.binding = imageTextsCardBinding;
        this.width = width;
        this.clickListener = clickListener;
    }
}
