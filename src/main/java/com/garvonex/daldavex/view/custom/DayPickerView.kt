/*
 * Wraps a MaterialCalendarView in a day-picking panel with its own month label, arrow buttons,
 * Today button and Save button. The constructor sets the first day of the week from Preferences,
 * hides the calendar's own top bar and adds a transparent selection decorator. setColor later
 * replaces that decorator with a theme-dependent one. Save turns the chosen CalendarDay into the
 * app's Day and passes it to the single registered listener, refusing past days unless
 * allowSelectingPastDays is set.
 */
package com.garvonex.daldavex.view.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager.AppTheme
import com.prolificinteractive.materialcalendarview.CalendarDay
import databinding.LayoutDayPickerBinding
import app.calendar.CalendarDay as Day
import app.calendar2.SelectionDecorator
import org.threeten.bp.format.DateTimeFormatter
import app.ui.resources.AppUtils.getColor
import app.coroutine.core.hide
import app.coroutine.core.setOnClick as onClick
import app.coroutine.core.show

class DayPickerView(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs, 0) {

    /**
     * Formats the month label as an abbreviated month name and a four-digit year.
     */
    private val monthFormat = DateTimeFormatter.ofPattern("MMM yyyy")
    private val binding: LayoutDayPickerBinding
    private var onDaySavedListener: ((day: Day) -> Unit)? = null
    /**
     * Must be set before Save is pressed; when false, any day before today is rejected without
     * notice.
     */
    var allowSelectingPastDays = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_day_picker, this, false)
        addView(view)
        binding = LayoutDayPickerBinding.bind(view)

        binding.calendarView.apply {
            // Selecting a date updates whether the Today button is shown.
            setOnDateChangedListener { _, date, _ -> updateTodayVisibility(date) }
            setOnMonthChangedListener { _, date ->
                binding.textViewSelectedMonth.text = monthFormat.format(date.date)
            }
            state().edit()
                    .setFirstDayOfWeek(Preferences.firstDayInWeek.toDayOfWeek())
                    .commit()
            setShowOtherDates(4)
            setTopbarVisible(false)
            val activity = binding.root.context as Activity
            // Starts with a transparent selection color until setColor installs a themed
            // decorator.
            addDecorator(SelectionDecorator(activity, getColor(R.color.transparent)))
            // Fills the label once on a later UI pass; after that it is updated by the
            // month-changed listener.
            post {
                binding.textViewSelectedMonth.text = monthFormat.format(currentDate.date)
            }
        }

        binding.imageViewNext.setOnClickListener { binding.calendarView.goToNext() }
        binding.imageViewPrevious.setOnClickListener { binding.calendarView.goToPrevious() }
        binding.textViewSave.onClick {
            // With nothing selected, Save uses today.
            val toSave = binding.calendarView.selectedDate ?: CalendarDay.today()
            // Today itself passes, since it is not before today.
            val canSave = (allowSelectingPastDays || !toSave.isBefore(CalendarDay.today()))
            // The app's Day takes day, month, year, while CalendarDay.from in selectDay takes
            // year, month, day; the two conversions mirror each other.
            if (canSave) onDaySavedListener?.invoke(Day(toSave.day, toSave.month, toSave.year))
        }
        binding.textViewToday.onClick {
            val today = CalendarDay.today()
            binding.calendarView.setCurrentDate(today)
            binding.calendarView.selectedDate = today
            updateTodayVisibility(today)
        }
        // Empty handler so this view consumes clicks
        onClick { }
    }

    fun updateTodayVisibility(day: CalendarDay?) {
        // A null day is not equal to today, so the Today button is shown.
        if (day == CalendarDay.today())
            binding.textViewToday.hide() else binding.textViewToday.show()
    }

    fun selectDay(day: Day) {
        val externalDay = CalendarDay.from(day.year, day.month, day.day)
        binding.calendarView.apply {
            // Moves the calendar to the day's month as well as selecting the day, so a day in
            // another month is brought into view.
            setCurrentDate(externalDay)
            selectedDate = externalDay
        }
        updateTodayVisibility(externalDay)
    }

    /**
     * The dark themes use the given color directly; LIGHT, PURPLE and PINK use fixed colors for
     * each theme.
     */
    fun setColor(color: Int) {
        val activity = context as Activity
        val accentColor =
                when (Preferences.appTheme) {
                    AppTheme.DARK_BLUE, AppTheme.DARK -> color
                    AppTheme.LIGHT -> getColor(R.color
                            .theme_2_task_accent_on_calendar_day_picker_color)
                    AppTheme.PURPLE -> getColor(R.color
                            .theme_4_task_accent_on_calendar_day_picker_color)
                    AppTheme.PINK -> getColor(R.color
                            .theme_5_task_accent_on_calendar_day_picker_color)
                }
        binding.textViewToday.setTextColor(accentColor)
        binding.textViewSave.setTextColor(accentColor)
        binding.calendarView.apply {
            // Removes the earlier decorators, including the transparent one from init, so repeated
            // calls do not stack decorators.
            removeDecorators()
            val selectionColor =
                    when (Preferences.appTheme) {
                        AppTheme.DARK_BLUE, AppTheme.DARK -> color
                        AppTheme.LIGHT -> getColor(R.color
                                .theme_2_picked_day_color_in_calendar_picker)
                        AppTheme.PURPLE -> getColor(R.color
                                .theme_4_picked_day_color_in_calendar_picker)
                        AppTheme.PINK -> getColor(R.color
                                .theme_5_picked_day_color_in_calendar_picker)
                    }
            addDecorator(SelectionDecorator(activity, selectionColor))
        }
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    fun setOnDaySavedListener(listener: (day: Day) -> Unit) {
        onDaySavedListener = listener
    }
}
