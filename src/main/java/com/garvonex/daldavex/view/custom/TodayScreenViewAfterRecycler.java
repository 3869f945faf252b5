/*
 * Inflates the call-to-action layout shown after the list and requires an arrow animation and two
 * text views. It binds all three and recolors two stroke layers of the arrow with the theme's
 * rounded_button_cta_color. The context must be an Activity because the theme lookups cast it.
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

import com.airbnb.lottie.value.LottieValueCallback;

import app.binding.AnimationTextBinding;

import app.ui.resources.AppUtils;

import app.tasks.ViewFinder;

import com.airbnb.lottie.LottieProperty;

import com.airbnb.lottie.model.KeyPath;

public final class TodayScreenViewAfterRecycler extends RelativeLayout {

    /**
     * Matches the defStyleAttr of 0 passed to the superclass constructor.
     */
    public static final int DEFAULT_STYLE = 0;
    public final boolean initialized;
    public final AnimationTextBinding binding;

    public TodayScreenViewAfterRecycler(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Assigned true unconditionally, before any inflation work.
        this.initialized = true;
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_today_screen_view_after_recycler, this, false);
        addView(inflate);
        // id tracks the child being sought, so a failed lookup reports that child's resource name
        // in the NullPointerException.
        int id = R.id.imageViewArrow;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.imageViewArrow);
        if (lottieAnimationView != null) {
            id = R.id.textViewCreateNewHabit;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.textViewCreateNewHabit);
            if (textView != null) {
                id = R.id.textViewMotivationalTitle;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.textViewMotivationalTitle);
                if (textView2 != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                    // Unlike the moods variant, this binding keeps both text views along with the
                    // arrow.
                    this.binding = new AnimationTextBinding(lottieAnimationView, textView, textView2);
                    KeyPath keyPath = new KeyPath("Layer 5 Outlines", "Group 1", "Stroke 1");
                    Integer colorProperty = LottieProperty.COLOR;
                    // The Layer 5 and Layer 4 stroke paths receive the same color, which is
                    // resolved again for each callback.
                    lottieAnimationView.addValueCallback(keyPath, colorProperty, new LottieValueCallback(Integer.valueOf(AppUtils.getActivityThemeColor((Activity) context, R.attr.rounded_button_cta_color))));
                    lottieAnimationView.addValueCallback(new KeyPath("Layer 4 Outlines", "Group 1", "Stroke 1"), colorProperty, new LottieValueCallback(Integer.valueOf(AppUtils.getActivityThemeColor((Activity) context, R.attr.rounded_button_cta_color))));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
