/*
 * Handles both arrow taps of a DayPickerView: position 0 moves its calendar to the previous page,
 * and any other position moves it to the next.
 */
package app.menu;

import android.view.View;

import com.garvonex.daldavex.view.custom.DayPickerView;

import checks.Checks;

public final class DayPickerClickListener implements View.OnClickListener {

    public final int position;
    public final DayPickerView dayPicker;

    public DayPickerClickListener(DayPickerView dayPickerView, int position) {
        this.position = position;
        this.dayPicker = dayPickerView;
    }

    @Override
    public final void onClick(View it) {
        int position = this.position;
        DayPickerView dayPicker = this.dayPicker;
        // Only 0 goes back; 1, -1 or any other value takes the default branch and goes forward.
        switch (position) {
            case 0:
                int defaultValue = DayPickerView.defaultValue;
                // Fails fast with a named error if the picker reference is null, before binding is
                // read.
                Checks.checkNotNullParameter(dayPicker, "this$0");
                dayPicker.binding.calendarView.goToPrevious();
                return;
            default:
                int newValue = DayPickerView.defaultValue;
                Checks.checkNotNullParameter(dayPicker, "this$0");
                dayPicker.binding.calendarView.goToNext();
        }
    }
}
