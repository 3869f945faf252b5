/*
 * Click handler for a DayPickerView, chosen by action code. Code 0 reads the calendar's selected
 * date, may reject it with a toast, and otherwise hands the converted app calendar day to
 * onDaySavedListener. Any other code moves the calendar to today, selects today and calls
 * updateSelectedDay.
 */
package app.menu

import android.view.View
import android.widget.Toast
import app.core.App
import app.dates.toAppCalendarDay
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.custom.DayPickerView

class DayPickerClickListener2(private val _this: DayPickerView, private val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // The !! throws NullPointerException when no date is selected, so a selection must
                // exist before code 0 fires.
                val selectedDate: com.prolificinteractive.materialcalendarview.CalendarDay = _this.binding.calendarView.getSelectedDate()!!
                val calendarDay = selectedDate.toAppCalendarDay()

                // When past days are not allowed, a date that passes the check against today shows
                // the invalid_day toast and returns before the listener runs.
                if (!_this.allowSelectingPastDays) {
                    val today = com.prolificinteractive.materialcalendarview.CalendarDay.today()
                    if (selectedDate.date.w(today.date)) {
                        Toast.makeText(App.appContext(), R.string.invalid_day, Toast.LENGTH_LONG)
                            .show()
                        return
                    }
                }
                val onDaySavedListener = _this.onDaySavedListener
                onDaySavedListener?.invoke(calendarDay)
            }
            else -> {
                val today = com.prolificinteractive.materialcalendarview.CalendarDay.today()
                val binding = _this.binding
                // The calendar is moved to today's page and today is marked as selected before the
                // view's own state is updated.
                binding.calendarView.setCurrentDate(today)
                binding.calendarView.setSelectedDate(today)
                _this.updateSelectedDay(today)
            }
        }
    }
}
