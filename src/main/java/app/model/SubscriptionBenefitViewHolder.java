/*
 * Holder for a benefit page. It keeps the binding, the image width from the adapter, and the click
 * listener the adapter gives to every holder. The root layout is the row view.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextsBinding;
import app.ui.handlers.SubscriptionActions;

public final class SubscriptionBenefitViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextsBinding binding;
    public final int width;
    public final SubscriptionActions clickListener;

    public SubscriptionBenefitViewHolder(ImageTextsBinding imageTextsCardBinding, int width, SubscriptionActions clickListener) {
        super(imageTextsCardBinding.rootLayout);
        this.binding = imageTextsCardBinding;
        this.width = width;
        this.clickListener = clickListener;
    }
}
