/*
 * Switch listener for the notifications screen: kind 0 stores the checked state as the today-plan
 * notification flag and any other kind as the today-results flag. Each branch writes through a
 * property delegate on Preferences, then refreshes the screen's time labels and reschedules
 * notifications.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.fragment.NotificationsFragment;

import app.runtime.Intrinsics;

public final class NotificationsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final NotificationsFragment fragment;

    public NotificationsSwitchListener(NotificationsFragment notificationsFragment, int kind) {
        this.kind = kind;
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        NotificationsFragment fragment = this.fragment;

        switch (kind) {
            case 0:
                int flag = NotificationsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                Preferences prefs = Preferences.INSTANCE;
                // The delegate's setValue takes the owning Preferences instance and a property
                // descriptor; the index into properties must stay paired with its delegate, 1 for
                // the plan flag here and 3 for the results flag below.
                Preferences.todayPlanNotificationEnabled.setValue(
                        prefs,
                        Preferences.properties[1],
                        isChecked
                );

                // Label refresh and rescheduling both run only after the new flag has been
                // written.
                fragment.updateTimeLabels();
                NotificationsFragment.scheduleNotifications();
                break;

            default:
                flag = NotificationsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                prefs = Preferences.INSTANCE;
                Preferences.todayResultsNotificationEnabled.setValue(
                        prefs,
                        Preferences.properties[3],
                        isChecked
                );

                fragment.updateTimeLabels();
                NotificationsFragment.scheduleNotifications();
                break;
        }
    }
}
