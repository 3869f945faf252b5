/*
 * Defers one UI step of the main screens until run() is called, casting target to the type its
 * actionId expects. The steps are a finished-content overlay on the Azkar screen, scrolling the
 * new-task form to its end, stacking the subscription plan cards, and showing one of three menu
 * pickers. A target of the wrong type throws ClassCastException, and an id outside 0 to 5 does
 * nothing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.RelativeLayout;

import app.binding.FinishedTaskBinding;
import app.binding.NewTaskBinding;
import app.binding.SubscriptionBinding;
import app.coroutine.core.ViewUtils;
import app.logging.AppLogger;
import app.menu.AskMoodView;
import app.menu.LanguagePickerView;
import app.menu.StartOfWeekPicker;
import app.menu.ThemePickerView;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.garvonex.daldavex.model.data.TaskTemplate;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.garvonex.daldavex.view.fragment.AzkarFragment;
import com.garvonex.daldavex.view.fragment.NewTaskFragment;
import com.garvonex.daldavex.view.fragment.SubscriptionFragment;

/**
 * Runs one of several deferred actions, selected by {@code actionId}. The actions of screens out
 * of the build stand in src/outside/java under the same path.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(); each branch fixes the class that target must be cast to.
     */
    public final int actionId;
    public final Object target;

    public ActionRunnable(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                AzkarFragment this_ = (AzkarFragment) target;
                // The overlay gets two callbacks on the same fragment, told apart by the ids 1 and
                // 2.
                AzkarActionFunction positiveFeedback = new AzkarActionFunction(this_, 1);
                AzkarActionFunction negativeFeedback = new AzkarActionFunction(this_, 2);
                AskMoodView askMoodView =
                        new AskMoodView(this_.requireActivity(), positiveFeedback, negativeFeedback);
                TaskTemplate taskTemplate = this_.taskTemplate;
                // With no template the message keeps whatever text the overlay already has; a
                // template holding only Quran content gets the surah message and any other gets
                // the azkar one.
                if (taskTemplate != null) {
                    if (taskTemplate.isContainingQuranContentOnly()) {
                        String string = this_.getString(R.string.you_finished_surah);
                        ((FinishedTaskBinding) askMoodView.binding).messageText.setText(string);
                    } else {
                        String string = this_.getString(R.string.you_finished_azkar);
                        ((FinishedTaskBinding) askMoodView.binding).messageText.setText(string);
                    }
                }
                // -1 is MATCH_PARENT, so the overlay fills the activity's overlay area in both
                // directions.
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(-1, -1);
                ((MainActivity) this_.requireActivity()).addOverlayView(askMoodView, params);
                ViewUtils.showWithAnimation(askMoodView);
                return;
            }
            case 1: {
                NewTaskFragment this_ = (NewTaskFragment) target;
                NewTaskBinding newTaskBinding = this_.binding;
                newTaskBinding.scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            }
            case 5: {
                SubscriptionFragment this_ = (SubscriptionFragment) target;
                SubscriptionBinding subscriptionBinding = this_.binding;
                // bringToFront moves each card to the end of its siblings, so order matters: after
                // the three calls lifetime is on top, yearly below it and monthly lowest.
                subscriptionBinding.layoutMonthlyRoot.bringToFront();
                SubscriptionBinding subscriptionBinding2 = this_.binding;
                subscriptionBinding2.layoutYearlyRoot.bringToFront();
                SubscriptionBinding subscriptionBinding3 = this_.binding;
                subscriptionBinding3.layoutLifetimeRoot.bringToFront();
                return;
            }
            case 2: {
                final StartOfWeekPicker startOfWeekPickerView = (StartOfWeekPicker) target;
                // An Exception while showing the picker is logged and not thrown out of run();
                // only this picker also reports it to Crashlytics.
                try {
                    ViewUtils.showPicker(startOfWeekPickerView);
                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashlyticsManager.logException(e);
                }
                return;
            }
            case 3: {
                final ThemePickerView themePickerView = (ThemePickerView) target;
                try {
                    // The exception goes only to the app log here.
                    ViewUtils.showPicker(themePickerView);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                return;
            }
            case 4: {
                final LanguagePickerView languagePickerView = (LanguagePickerView) target;
                try {
                    ViewUtils.showPicker(languagePickerView);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                return;
            }
        }
    }
}
