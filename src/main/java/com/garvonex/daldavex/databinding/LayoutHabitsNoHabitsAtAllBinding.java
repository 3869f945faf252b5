package com.garvonex.daldavex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;

/** The views of layout_habits_no_habits_at_all, the habit list's empty state (TasksObserver). */
public final class LayoutHabitsNoHabitsAtAllBinding {
    public final LinearLayout root;
    public final LottieAnimationView arrowAnimation;

    private LayoutHabitsNoHabitsAtAllBinding(View view) {
        root = (LinearLayout) view;
        arrowAnimation = ViewBindings.findChildViewById(view, R.id.arrowAnimation);
    }

    public static LayoutHabitsNoHabitsAtAllBinding bind(View view) {
        return new LayoutHabitsNoHabitsAtAllBinding(view);
    }
}
