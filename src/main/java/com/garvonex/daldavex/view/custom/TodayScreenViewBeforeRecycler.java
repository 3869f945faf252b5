/*
 * Inflates the today-screen header through TodayScreenBinding, then recolors two stroke layers of
 * the arrow animation in its no-habits-at-all section with the theme's rounded_button_cta_color.
 * If inflation fails, diagnostics are logged to Crashlytics and the same exception is rethrown, so
 * construction still fails. A boolean flag is stored for callers, but nothing in this class acts
 * on it.
 */
package com.garvonex.daldavex.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;

import com.airbnb.lottie.value.LottieValueCallback;



import app.binding.LazyStateBinding;
import app.binding.TodayScreenBinding;

import app.ui.resources.AppUtils;

import com.airbnb.lottie.LottieProperty;

import com.airbnb.lottie.model.KeyPath;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;

public final class TodayScreenViewBeforeRecycler extends RelativeLayout {

    public static final int DEFAULT_STYLE = 0;
    public final TodayScreenBinding binding;
    /**
     * Held only for callers through the getter and setter; this class never reads it.
     */
    public boolean layoutNoHabitsInSelectedDayWillAppear;

    public TodayScreenViewBeforeRecycler(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TodayScreenBinding inflate;
        try {
            inflate = TodayScreenBinding.inflate(LayoutInflater.from(context), this);
        } catch (Exception  e) {
            // Checks whether the motivation_1 drawable loads on its own, which narrows down a
            // resource failure during inflation.
            CrashlyticsManager.logMessage("Trying to know if we cam get the image motivation_1 from the resources!");
            try {
                AppUtils.getDrawable(R.drawable.motivation_1);
                CrashlyticsManager.logMessage("We got the drawable motivation_1 from the resources without an issue.");
            } catch (Exception  exception) {
                Activity activity = (Activity) context;
                // On this second failure, the display metrics are logged together with the
                // drawable's exception.
                CrashlyticsManager.logMessage("Screen density report: " + activity.getResources().getDisplayMetrics());
                CrashlyticsManager.logMessage("We can't got the drawable motivation_1 from the resources without an issue.");
                CrashlyticsManager.logException(exception);
            }
            // The original inflation exception propagates unchanged, whatever the diagnostics
            // found.
            throw e;
        }
        this.binding = inflate;
        // Only the arrow in noHabitsAtAllLayout is tinted; both callbacks target the same
        // animation.
        LazyStateBinding lazyStateBinding = this.binding.noHabitsAtAllLayout;
        LottieAnimationView arrowAnimation = lazyStateBinding.arrowAnimation;
        KeyPath keyPath = new KeyPath("Layer 5 Outlines", "Group 1", "Stroke 1");
        Integer colorProperty = LottieProperty.COLOR;
        arrowAnimation.addValueCallback(keyPath, colorProperty, new LottieValueCallback(Integer.valueOf(AppUtils.getActivityThemeColor((Activity) context, R.attr.rounded_button_cta_color))));
        LottieAnimationView arrowAnimation2 = lazyStateBinding.arrowAnimation;
        arrowAnimation2.addValueCallback(new KeyPath("Layer 4 Outlines", "Group 1", "Stroke 1"), colorProperty, new LottieValueCallback(Integer.valueOf(AppUtils.getActivityThemeColor((Activity) context, R.attr.rounded_button_cta_color))));
    }

    public final boolean getLayoutNoHabitsInSelectedDayWillAppear() {
        return this.layoutNoHabitsInSelectedDayWillAppear;
    }

    public final void setLayoutNoHabitsInSelectedDayWillAppear(boolean willAppear) {
        this.layoutNoHabitsInSelectedDayWillAppear = willAppear;
    }
}
