/*
 * Reacts to app-bar scroll offsets for one of two fragments, chosen by $switching_field, by
 * cross-fading each fragment's collapsed and expanded header views. Each callback turns the offset
 * into a percentage of the total scroll range cached on the fragment. It compares that percentage
 * with a threshold field on the same fragment. A Boolean flag on the fragment makes the animations
 * fire only when the percentage crosses the threshold, not on every offset. The listener keeps no
 * state of its own; everything it reads and writes lives on the fragment held in f$0.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.binding.TaskStatsBinding;
import app.binding.TemplateTasksBinding;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import app.logging.AppLogger;
import app.ui.resources.AppUtils;
import app.coroutine.core.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.appbar.AppBarLayout;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.fragment.TaskStatsFragment;
import com.garvonex.daldavex.view.fragment.TemplateTasksFragment;

/**
 * Instances differ only by $switching_field, so f$0 must be the fragment type that value selects;
 * otherwise the cast in onOffsetChanged throws ClassCastException on the first scroll.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    // 0 serves a TaskStatsFragment, anything else a TemplateTasksFragment
    public final int $switching_field;
    public final FragmentHost f$0;

    public AppBarOffsetListener(FragmentHost fragmentHost, int i) {
        this.$switching_field = i;
        this.f$0 = fragmentHost;
    }

    /**
     * AppBarLayout reports i as 0 when fully expanded, growing negative as it collapses down to
     * minus the total scroll range; only its absolute value is used.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int i2 = this.$switching_field;
        FragmentHost fragmentHost = this.f$0;
        switch (i2) {
            case 0:
                TaskStatsFragment taskStatsFragment = (TaskStatsFragment) fragmentHost;
                int i5 = TaskStatsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(taskStatsFragment, "this$0");
                // lastState caches the total scroll range on first use. While it is 0 it is read
                // again on each callback, but once nonzero it is never refreshed here, so a later
                // change to the range is not picked up.
                if (taskStatsFragment.lastState == 0) {
                    taskStatsFragment.lastState = appBarLayout.getTotalScrollRange();
                }
                int i6 = taskStatsFragment.lastState;
                // A range of 0 means there is nothing to scroll yet, and the callback returns
                // before the division below.
                if (i6 != 0) {
                    // collapsed share of the app bar in percent
                    int abs = (Math.abs(i) * 100) / i6;
                    // calendarMinHeight serves as the percentage threshold. Example: a range of
                    // 400 and an offset of -300 give 300*100/400 = 75, which is at or above a
                    // threshold of 50. An offset of -199 gives 19900/400 = 49 after integer
                    // truncation, which is below it.
                    int i7 = taskStatsFragment.calendarMinHeight;
                    // Collapse crossing: fires only when the flag is exactly FALSE, then sets it
                    // to TRUE so later offsets above the threshold do nothing. A null flag never
                    // matches here, so the lower branch must first store FALSE.
                    if (abs >= i7 && Intrinsics.areEqual(taskStatsFragment.cachedFlag, Boolean.FALSE)) {
                        // The flag is switched before any binding access, so it stays flipped even
                        // if the binding is missing and an exception leaves the listener.
                        taskStatsFragment.cachedFlag = Boolean.TRUE;
                        TaskStatsBinding taskStatsBinding = taskStatsFragment.binding;
                        if (taskStatsBinding != null) {
                            View textView = taskStatsBinding.textViewTitle;
                            Intrinsics.checkNotNullExpressionValue(textView, "textViewTitle");
                            // The title is made visible before its fade-in; the lower branch only
                            // fades it out and leaves it VISIBLE.
                            textView.setVisibility(View.VISIBLE);
                            TaskStatsBinding taskStatsBinding2 = taskStatsFragment.binding;
                            if (taskStatsBinding2 != null) {
                                // Title fades to opaque and the task info block to transparent,
                                // both started together with no duration set here.
                                ViewPropertyAnimatorCompat a = ViewCompat.animate(taskStatsBinding2.textViewTitle);
                                a.alpha(1.0f);
                                a.start();
                                TaskStatsBinding taskStatsBinding3 = taskStatsFragment.binding;
                                if (taskStatsBinding3 != null) {
                                    ViewPropertyAnimatorCompat a2 = ViewCompat.animate(taskStatsBinding3.layoutTaskInfo);
                                    a2.alpha(0.0f);
                                    a2.start();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            // Unlike the template branch, nothing here catches a missing binding,
                            // so the exception propagates out of onOffsetChanged.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Expand crossing: runs when the percentage drops below the threshold and the
                    // flag is TRUE or null. It resets the flag to FALSE and reverses the
                    // cross-fade.
                    if (abs < i7 && !Intrinsics.areEqual(taskStatsFragment.cachedFlag, Boolean.FALSE)) {
                        taskStatsFragment.cachedFlag = Boolean.FALSE;
                        TaskStatsBinding taskStatsBinding4 = taskStatsFragment.binding;
                        if (taskStatsBinding4 != null) {
                            ViewPropertyAnimatorCompat a3 = ViewCompat.animate(taskStatsBinding4.textViewTitle);
                            a3.alpha(0.0f);
                            a3.start();
                            TaskStatsBinding taskStatsBinding5 = taskStatsFragment.binding;
                            if (taskStatsBinding5 != null) {
                                ViewPropertyAnimatorCompat a4 = ViewCompat.animate(taskStatsBinding5.layoutTaskInfo);
                                a4.alpha(1.0f);
                                a4.start();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                return;
            default:
                // Template branch: the same crossing logic, with gravity as the percentage
                // threshold and pendingState as the flag, plus a tint animation on the back
                // button.
                TemplateTasksFragment templateTasksFragment = (TemplateTasksFragment) fragmentHost;
                int i8 = TemplateTasksFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(templateTasksFragment, "this$0");
                // This uses the same lazy caching as the stats branch, with the same zero guard. The
                // division below needs a nonzero range.
                if (templateTasksFragment.scrollOffset == 0) {
                    templateTasksFragment.scrollOffset = appBarLayout.getTotalScrollRange();
                }
                if (templateTasksFragment.scrollOffset == 0) {
                    return;
                }
                // collapsed share of the app bar in percent
                int abs2 = (Math.abs(i) * 100) / templateTasksFragment.scrollOffset;
                // animationDuration is read once and used only for the tint animation; the alpha
                // animations set no duration.
                long j = templateTasksFragment.animationDuration;
                int i9 = templateTasksFragment.gravity;
                // Collapse crossing, with the same FALSE-only rule as the stats branch, so a null
                // pendingState waits for the lower branch to store FALSE.
                if (abs2 >= i9 && Intrinsics.areEqual(templateTasksFragment.pendingState, Boolean.FALSE)) {
                    templateTasksFragment.pendingState = Boolean.TRUE;
                    // A missing binding, or requireActivity() failing when the fragment has no
                    // activity, is logged to both loggers instead of crashing; pendingState stays
                    // TRUE either way.
                    try {
                        TemplateTasksBinding templateTasksBinding = templateTasksFragment.binding;
                        if (templateTasksBinding != null) {
                            // Shows the toolbar title while hiding the expanded title and category
                            // image.
                            ViewPropertyAnimatorCompat a5 = ViewCompat.animate(templateTasksBinding.toolBarTitle);
                            a5.alpha(1.0f);
                            a5.start();
                            TemplateTasksBinding templateTasksBinding2 = templateTasksFragment.binding;
                            if (templateTasksBinding2 != null) {
                                ViewPropertyAnimatorCompat a6 = ViewCompat.animate(templateTasksBinding2.textViewExpandedTitle);
                                a6.alpha(0.0f);
                                a6.start();
                                TemplateTasksBinding templateTasksBinding3 = templateTasksFragment.binding;
                                if (templateTasksBinding3 != null) {
                                    ViewPropertyAnimatorCompat a7 = ViewCompat.animate(templateTasksBinding3.imageViewCategory);
                                    a7.alpha(0.0f);
                                    a7.start();
                                    // Both colors are read from the activity theme on each
                                    // crossing. This branch passes the transparent-bar color first
                                    // and the filled-bar color second; the lower branch passes
                                    // them in the opposite order, so the two crossings tint in
                                    // reverse of each other.
                                    int activityThemeColor = AppUtils.getActivityThemeColor(templateTasksFragment.requireActivity(), R.attr.back_button_color_on_filled_action_bar);
                                    int activityThemeColor2 = AppUtils.getActivityThemeColor(templateTasksFragment.requireActivity(), R.attr.back_button_color_on_transparent_action_bar);
                                    TemplateTasksBinding templateTasksBinding4 = templateTasksFragment.binding;
                                    if (templateTasksBinding4 != null) {
                                        ImageView imageView = templateTasksBinding4.imageViewBack;
                                        Intrinsics.checkNotNullExpressionValue(imageView, "imageViewBack");
                                        ViewUtils.animateTint(imageView, activityThemeColor2, activityThemeColor, j);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        CrashlyticsManager.logException(e);
                    }
                }
                // Returns unless the percentage is below the threshold and pendingState is TRUE or
                // null. After the collapse branch has just set TRUE, the first condition already
                // returns, so at most one crossing runs per callback.
                if (abs2 >= i9 || Intrinsics.areEqual(templateTasksFragment.pendingState, Boolean.FALSE)) {
                    return;
                }
                // Reset before the animations for the same reason as above: if they throw, the
                // flag is still FALSE and the next upward crossing can fire again.
                templateTasksFragment.pendingState = Boolean.FALSE;
                try {
                    TemplateTasksBinding templateTasksBinding5 = templateTasksFragment.binding;
                    if (templateTasksBinding5 != null) {
                        // Reverses the collapse: the toolbar title fades out while the expanded
                        // title and category image fade back in.
                        ViewPropertyAnimatorCompat a8 = ViewCompat.animate(templateTasksBinding5.toolBarTitle);
                        a8.alpha(0.0f);
                        a8.start();
                        TemplateTasksBinding templateTasksBinding6 = templateTasksFragment.binding;
                        if (templateTasksBinding6 != null) {
                            ViewPropertyAnimatorCompat a9 = ViewCompat.animate(templateTasksBinding6.textViewExpandedTitle);
                            a9.alpha(1.0f);
                            a9.start();
                            TemplateTasksBinding templateTasksBinding7 = templateTasksFragment.binding;
                            if (templateTasksBinding7 != null) {
                                ViewPropertyAnimatorCompat a10 = ViewCompat.animate(templateTasksBinding7.imageViewCategory);
                                a10.alpha(1.0f);
                                a10.start();
                                int activityThemeColor3 = AppUtils.getActivityThemeColor(templateTasksFragment.requireActivity(), R.attr.back_button_color_on_transparent_action_bar);
                                int activityThemeColor4 = AppUtils.getActivityThemeColor(templateTasksFragment.requireActivity(), R.attr.back_button_color_on_filled_action_bar);
                                TemplateTasksBinding templateTasksBinding8 = templateTasksFragment.binding;
                                if (templateTasksBinding8 != null) {
                                    ImageView imageView2 = templateTasksBinding8.imageViewBack;
                                    Intrinsics.checkNotNullExpressionValue(imageView2, "imageViewBack");
                                    ViewUtils.animateTint(imageView2, activityThemeColor4, activityThemeColor3, j);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } catch (Exception e2) {
                    AppLogger.logException(e2);
                    CrashlyticsManager.logException(e2);
                    return;
                }
        }
    }
}
