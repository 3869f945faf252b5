/*
 * Inflates the empty-moods layout into this RelativeLayout and checks that four child views exist.
 * It keeps the two Lottie animations in a binding and tints two stroke layers of the arrow
 * animation with a theme color. The constructor casts its context to Activity, so the view must be
 * created from an Activity context.
 */
package com.garvonex.daldavex.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import app.binding.LottiePairBinding;

import app.ui.resources.AppUtils;

import androidx.viewbinding.ViewBindings;

public final class MoodsScreenViewBeforeRecycler extends RelativeLayout {

    public final LottiePairBinding binding;

    public MoodsScreenViewBeforeRecycler(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated without attaching, so the next line can add it as this view's single child.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_moods_screen_view_before_recycler, this, false);
        addView(inflate);
        // id always holds the view currently being looked up, so the exception at the end names
        // the first missing child; for example, if textViewNoMoodsDescription is absent, the chain
        // stops there and that resource name goes into the message.
        int id = R.id.imageViewArrow;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.imageViewArrow);
        if (lottieAnimationView != null) {
            id = R.id.imageViewEmptyState;
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.imageViewEmptyState);
            if (lottieAnimationView2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                id = R.id.textViewNoMoodsDescription;
                // Both text views are only checked for presence; neither is kept in the binding.
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textViewNoMoodsDescription)) != null) {
                    id = R.id.textViewNoMoodsRegistered;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textViewNoMoodsRegistered)) != null) {
                        this.binding = new LottiePairBinding(lottieAnimationView, lottieAnimationView2);
                        KeyPath keyPath = new KeyPath("Layer 5 Outlines", "Group 1", "Stroke 1");
                        Integer colorProperty = LottieProperty.COLOR;
                        // Both stroke layers get the same today_screen_add_button color, read from
                        // the Activity theme for each callback.
                        lottieAnimationView.addValueCallback(keyPath, colorProperty, new LottieValueCallback<>(Integer.valueOf(AppUtils.getActivityThemeColor((Activity) context, R.attr.today_screen_add_button))));
                        lottieAnimationView.addValueCallback(new KeyPath("Layer 4 Outlines", "Group 1", "Stroke 1"), colorProperty, new LottieValueCallback<>(Integer.valueOf(AppUtils.getActivityThemeColor((Activity) context, R.attr.today_screen_add_button))));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
