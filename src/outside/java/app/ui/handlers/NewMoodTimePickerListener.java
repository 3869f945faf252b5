package app.ui.handlers;

import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.SimplifiedClock;
import com.garvonex.daldavex.view.fragment.NewMoodFragment;
import com.garvonex.daldavex.view.fragment.NotificationsFragment;
import com.garvonex.daldavex.viewmodel.MoodViewModel;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.datastore.internal.ActionLambda;
import app.picker.TimeSetListener;
import app.runtime.Intrinsics;
import app.state.App2;

/**
 * Kind 0 saves the today-plan notification time, and kind 1 saves the today-results time. Any
 * other kind pushes the picked time into the new-mood view model. owner must be a
 * NotificationsFragment for kinds 0 and 1 and a NewMoodFragment otherwise, or the cast throws
 * ClassCastException.
 */
public final class NewMoodTimePickerListener implements TimeSetListener {
    public final int kind;
    public final UniqueIdFragment owner;

    public NewMoodTimePickerListener(UniqueIdFragment uniqueIdFragment, int kind) {
        this.kind = kind;
        this.owner = uniqueIdFragment;
    }

    @Override
    public final void onTimeSet(TimePickerDialog dialog, int hourOfDay, int minute) {
        int kind = this.kind;
        UniqueIdFragment owner = this.owner;

        switch (kind) {
            case 0:
                NotificationsFragment screen = (NotificationsFragment) owner;
                int screen2 = NotificationsFragment.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(screen, "this$0");
                Preferences prefs = Preferences.INSTANCE;
                Preferences.todayPlanNotificationTime.setValue(
                        prefs,
                        Preferences.properties[2],
                        new SimplifiedClock(hourOfDay, minute)
                );

                screen.updateTimeLabels();
                // Rescheduled after the time is written, so the new time takes effect.
                NotificationsFragment.scheduleNotifications();
                break;

            case 1:
                screen = (NotificationsFragment) owner;
                screen2 = NotificationsFragment.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(screen, "this$0");
                prefs = Preferences.INSTANCE;
                Preferences.todayResultsNotificationTime.setValue(
                        prefs,
                        Preferences.properties[4],
                        new SimplifiedClock(hourOfDay, minute)
                );

                screen.updateTimeLabels();
                NotificationsFragment.scheduleNotifications();
                break;

            default:
                NewMoodFragment screen3 = (NewMoodFragment) owner;
                Intrinsics.checkNotNullParameter(screen3, "this$0");

                screen2 = NewMoodFragment.DEFAULT_INDEX;
                MoodViewModel viewModel = screen3.getViewModel();
                // This path updates only the view model's uiState. No preference is written and
                // nothing is rescheduled.
                App2.update(
                        viewModel.uiState,
                        new ActionLambda(new SimplifiedClock(hourOfDay, minute), 20)
                );
                break;
        }
    }
}
