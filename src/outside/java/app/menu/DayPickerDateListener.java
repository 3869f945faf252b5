/*
 * Connects a MaterialCalendarView to a DayPickerView. A selection event is logged and, only when
 * the date became selected, passed to updateTodayVisibility. A month change writes the new month,
 * formatted by the picker's monthFormat, into its monthTitle.
 */
package app.menu;

import com.garvonex.daldavex.view.custom.DayPickerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.MonthChangeListener;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import checks.Checks;

import logging.AppLogger;

public final class DayPickerDateListener implements OnDateSelectedListener, MonthChangeListener {

    public final DayPickerView dayPicker;

    public DayPickerDateListener(DayPickerView dayPicker) {
        this.dayPicker = dayPicker;
    }

    @Override
    public final void onDateSelected(MaterialCalendarView view, CalendarDay date, boolean selected) {
        int defaultValue = DayPickerView.defaultValue;
        Checks.checkNotNullParameter(dayPicker, "this$0");
        Checks.checkNotNullParameter(view, "<anonymous parameter 0>");
        Checks.checkNotNullParameter(date, "date");
        AppLogger.log("setOnDateChangedListener date: " + date + ", selected = " + selected);
        // Deselection events are logged but change nothing.
        if (selected)
            dayPicker.updateTodayVisibility(date);
    }

    @Override
    public final void onMonthChanged(CalendarDay date) {
        int defaultValue = DayPickerView.defaultValue;
        Checks.checkNotNullParameter(dayPicker, "this$0");
        Checks.checkNotNull(date);
        // date.getDate() supplies the value the picker's monthFormat formats; checkNotNull above
        // rejects a null date first.
        var monthTitle = dayPicker.monthFormat.format(date.getDate());
        dayPicker.binding.monthTitle.setText(monthTitle);
    }
}
