/*
 * Holds six nested bindings of the AddTimeBinding type: layoutAddTime and five numbered reminder
 * rows, each fixed at construction.
 */
package app.binding;

import androidx.annotation.NonNull;

/** The add-time row and the five reminder rows of layout_reminders. */
public final class RemindersBinding {
    @NonNull
    public final AddTimeBinding layoutAddTime;
    @NonNull
    public final AddTimeBinding layoutReminder1;
    @NonNull
    public final AddTimeBinding layoutReminder2;
    @NonNull
    public final AddTimeBinding layoutReminder3;
    @NonNull
    public final AddTimeBinding layoutReminder4;
    @NonNull
    public final AddTimeBinding layoutReminder5;

    public RemindersBinding(@NonNull AddTimeBinding layoutAddTime, @NonNull AddTimeBinding layoutReminder1,
                            @NonNull AddTimeBinding layoutReminder2, @NonNull AddTimeBinding layoutReminder3,
                            @NonNull AddTimeBinding layoutReminder4, @NonNull AddTimeBinding layoutReminder5) {
        this.layoutAddTime = layoutAddTime;
        this.layoutReminder1 = layoutReminder1;
        this.layoutReminder2 = layoutReminder2;
        this.layoutReminder3 = layoutReminder3;
        this.layoutReminder4 = layoutReminder4;
        this.layoutReminder5 = layoutReminder5;
    }
}
