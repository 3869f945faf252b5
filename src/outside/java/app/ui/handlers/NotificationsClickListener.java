/*
 * Routes taps on the notifications screen by mode, either clicking a toggle for the user or
 * opening a time picker that starts at a stored notification time. Both pickers use the same task
 * colour and a NewMoodTimePickerListener on the same fragment. The plan time passes 0 to that
 * listener and the results time passes 1.
 */
package app.ui.handlers;

import android.view.View;

import app.binding.NotificationsBinding;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.SimplifiedClock;
import com.garvonex.daldavex.model.data.TaskColor;
import com.garvonex.daldavex.view.fragment.NotificationsFragment;

/**
 * Click handling of the notifications screen: modes 0 and 2 forward the click to a toggle,
 * modes 1 and 3 open a time picker for the plan and results notification times.
 */
public final class NotificationsClickListener implements View.OnClickListener {
    /**
     * 0 and 2 pick a toggle and 1 the plan time; 3 and every other value open the results time
     * picker.
     */
    public final int mode;
    public final NotificationsFragment fragment;

    public NotificationsClickListener(NotificationsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                int i = NotificationsFragment.DEFAULT_FLAG;
                c7.k_2.J(fragment, "this$0");
                NotificationsBinding notificationsBinding = fragment.binding;
                // A null binding never reaches performClick: if the call before it returns, throw
                // null raises NullPointerException.
                if (notificationsBinding != null) {
                    // performClick runs the toggle's own click listener, so this tap acts exactly
                    // like tapping the toggle.
                    notificationsBinding.toggleButton.performClick();
                    return;
                } else {
                    c7.k_2.q0("binding");
                    throw null;
                }
            }
            case 1: {
                NotificationsFragment this_ = fragment;
                int i = NotificationsFragment.DEFAULT_FLAG;
                c7.k_2.J(this_, "this$0");
                // Read from Preferences on each tap, so the picker starts at the plan time stored
                // at that moment.
                SimplifiedClock todayPlanNotificationTime2 =
                        Preferences.INSTANCE.getTodayPlanNotificationTime2();
                TaskColor.Companion.getClass();
                this_.showTimePicker(todayPlanNotificationTime2, TaskColor.COLOR_7.color(this_.U()),
                        new NewMoodTimePickerListener(this_, 0));
                return;
            }
            case 2: {
                int i = NotificationsFragment.DEFAULT_FLAG;
                c7.k_2.J(fragment, "this$0");
                NotificationsBinding notificationsBinding = fragment.binding;
                if (notificationsBinding != null) {
                    // The second toggle is clicked the same way, with the same null-binding rule
                    // as mode 0.
                    notificationsBinding.secondToggleButton.performClick();
                    return;
                } else {
                    c7.k_2.q0("binding");
                    throw null;
                }
            }
            default: {
                NotificationsFragment this_ = fragment;
                int i = NotificationsFragment.DEFAULT_FLAG;
                c7.k_2.J(this_, "this$0");
                SimplifiedClock todayResultsNotificationTime2 =
                        Preferences.INSTANCE.getTodayResultsNotificationTime2();
                TaskColor.Companion.getClass();
                // The results picker uses the same colour as the plan picker and listener id 1.
                this_.showTimePicker(todayResultsNotificationTime2, TaskColor.COLOR_7.color(this_.U()),
                        new NewMoodTimePickerListener(this_, 1));
                return;
            }
        }
    }
}
