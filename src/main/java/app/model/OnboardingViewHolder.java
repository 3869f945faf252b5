/*
 * Holder for an onboarding page. It keeps the image-and-texts binding and the width the adapter
 * uses to size the page image.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextsBinding;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextsBinding binding;
    public final int width;

    public OnboardingViewHolder(ImageTextsBinding imageTextsBinding, int width) {
        super(imageTextsBinding.rootLayout);
        this.binding = imageTextsBinding;
        this.width = width;
    }
}
