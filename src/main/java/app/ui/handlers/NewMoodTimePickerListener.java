/*
 * Time picker callback shared by the notifications screen and the new mood screen, with kind
 * deciding which owner type is expected and what the chosen time updates. Kinds 0 and 1 store the
 * hour and minute in Preferences as the today-plan or today-results notification time, refresh the
 * screen's labels, then reschedule notifications. Any other kind treats the owner as the new mood
 * screen and changes the mood held in its view model. The second value from the dialog is dropped
 * in every branch.
 */
package app.ui.handlers;

import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.SimplifiedClock;
import com.garvonex.daldavex.view.fragment.NotificationsFragment;
import com.garvonex.daldavex.view.fragment.NewMoodFragment;
import com.garvonex.daldavex.viewmodel.MoodViewModel;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.calc.Mood;
import app.helpers.AppFactory;
import kotlin.jvm.internal.Intrinsics;

public final class NewMoodTimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final int kind;
    public final UniqueIdFragment owner;

    public NewMoodTimePickerListener(UniqueIdFragment uniqueIdFragment, int kind) {
        this.kind = kind;
        this.owner = uniqueIdFragment;
    }

    @Override
    public final void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute, int second) {
        int kind = this.kind;
        UniqueIdFragment owner = this.owner;

        // The owner is cast according to kind, so the kind must match the fragment type given to
        // the constructor; a mismatch throws ClassCastException only when a time is set.
        switch (kind) {
            case 0:
                NotificationsFragment screen = (NotificationsFragment) owner;
                int screen2 = NotificationsFragment.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(screen, "this$0");
                Preferences prefs = Preferences.INSTANCE;
                prefs.setTodayPlanNotificationTime(
                        new SimplifiedClock(hourOfDay, minute)
                );

                // Labels are refreshed and notifications rescheduled only after the new time has
                // been written to Preferences.
                screen.updateTimeLabels();
                NotificationsFragment.scheduleNotifications();
                break;

            case 1:
                screen = (NotificationsFragment) owner;
                screen2 = NotificationsFragment.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(screen, "this$0");
                prefs = Preferences.INSTANCE;
                prefs.setTodayResultsNotificationTime(
                        new SimplifiedClock(hourOfDay, minute)
                );

                screen.updateTimeLabels();
                NotificationsFragment.scheduleNotifications();
                break;

            default:
                NewMoodFragment screen3 = (NewMoodFragment) owner;
                Intrinsics.checkNotNullParameter(screen3, "this$0");

                MoodViewModel viewModel = screen3.getViewModel();
                // This path updates only the view model's mood. No preference is written and
                // nothing is rescheduled. The key is rebuilt from the day and the new clock, so the
                // key never stays at the old time.
                Mood mood = viewModel.getMoodState().getValue();
                // With no mood in the view model yet, the chosen time is ignored; otherwise the
                // same mood object is changed in place and set back on the state.
                if (mood != null) {
                    SimplifiedClock clock = new SimplifiedClock(hourOfDay, minute);
                    mood.time = clock;
                    mood.id = AppFactory.dayClockKey(mood.dayId, clock);
                    viewModel.getMoodState().setValue(mood);
                }
                break;
        }
    }
}
