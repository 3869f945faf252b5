package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TodayFragmentBinding
import app.calc.Task2
import app.calendar.CalendarDay
import app.date.CalendarDate
import app.helpers.AppFactory
import app.logging.AppLogger
import app.model.TasksInDayAdapter
import app.ui.handlers.TodayFragmentHolder
import app.ui.handlers.UniqueIdFragment
import app.util3.AppUtils
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import itemtouch.ItemTouchExtension
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import com.prolificinteractive.materialcalendarview.CalendarDay as CalendarViewDay

/**
 * A fragment that shows the details
 * of a selected day: its habits and the week (or month) calendar to pick the day.
 */
class TodayFragment : UniqueIdFragment() {

    /** How long a swiped row stays open before it is closed again. */
    val resetDelayMillis: Long = 170

    /** How long the celebration of a completed day lasts. */
    val unusedDurationMillis: Long = 3000

    /** A third of this is how far the calendar is pulled up under the header; set after its first layout. */
    var calendarTopOffset: Int? = null

    /** The habits a pending action works on; cleared when a swiped row is reset. */
    var habits: List<Task2>? = null

    /** Formats the month shown by the calendar, e.g. "March 2024". */
    val monthYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    //view binding
    lateinit var binding: TodayFragmentBinding
    lateinit var tasksInDayAdapter: TasksInDayAdapter
    lateinit var itemTouchHelperExtension: ItemTouchExtension

    val tasksViewModel: TasksViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        AppLogger.log("Fragment lifecycle: TodayFragment.onCreateView, uuid: $instanceId")
        // The binding outlives the view, so all setup in this branch runs once per fragment
        // instance. Observers below are registered again on every call.
        if (!::binding.isInitialized) {
            binding = TodayFragmentBinding.inflate(inflater, container, false)

            itemTouchHelperExtension = ItemTouchExtension()
            itemTouchHelperExtension.attachToRecyclerView(binding.recyclerViewTodayTasks)
            tasksInDayAdapter = TasksInDayAdapter(binding, itemTouchHelperExtension, requireActivity(), TodayFragmentHolder(this))
            binding.recyclerViewTodayTasks.adapter = tasksInDayAdapter
            binding.recyclerViewTodayTasks.layoutManager = LinearLayoutManager(context)

            binding.calendarView.setTopbarVisible(true)
            binding.calendarView.state().edit()
                .setFirstDayOfWeek(Preferences.firstDayInWeek.toDayOfWeek())
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit()
            binding.calendarView.setOnDateChangedListener { _, date, _ -> onDateSelected(date.date) }

            // Before the first layout pass the height is still 0, so the measurement waits for a
            // posted callback. The result is kept for later views.
            binding.calendarView.post {
                calendarTopOffset = binding.calendarView.height / 2
            }

            binding.textViewToday.setOnClickListener { selectToday() }
            binding.textViewSelectedDay.setOnClickListener { updateCalendarSelection() }

            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Back finishes the activity instead of popping this screen.
                        requireActivity().finish()
                    }
                }
            )
            selectToday()
        } else {
            AppLogger.log("Fragment lifecycle: TodayFragment.onCreateView - Return cached view")
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }

        // The list follows both the selected day and the stored habits and their progress.
        tasksViewModel.selectedDay.observe(viewLifecycleOwner) { showDay(it) }
        tasksViewModel.combinedSource.observe(viewLifecycleOwner) {
            tasksViewModel.selectedDay.value?.let { showDay(it) }
        }
        return binding.root
    }

    /** Hands the day's habits to the list. */
    private fun showDay(day: CalendarDay) {
        val dayTasks = tasksViewModel.tasksOfDay(day)
        AppLogger.log("TodayFragment: ${dayTasks.taskDataItems.size} habits on ${day.key}")
        viewLifecycleOwner.lifecycleScope.launch {
            tasksInDayAdapter.submitTasks(dayTasks.taskDataItems)
        }
    }

    /** A day tapped in the calendar. */
    fun onDateSelected(date: LocalDate) {
        AppLogger.log("selectedDate is: $date")
        val day = AppUtils.toCalendarDay(CalendarDate.fromDate(date))
        tasksViewModel.selectedDay.value = day
        binding.textViewSelectedDay.text = day.displayName
        // INVISIBLE keeps the button's space so the header does not shift between days.
        binding.textViewToday.visibility = if (day.isToday) View.INVISIBLE else View.VISIBLE
    }

    fun selectToday() {
        val today = AppFactory.today()
        val date = CalendarViewDay.from(today.year, today.month, today.day)
        binding.calendarView.currentDate = date
        binding.calendarView.selectedDate = date
        onDateSelected(date.date)
    }

    /**
     * Switches the calendar between one week and the whole month, keeping the selected day in
     * view.
     */
    fun updateCalendarSelection() {
        val calendarView: MaterialCalendarView = binding.calendarView
        val mode = if (calendarView.calendarMode == CalendarMode.WEEKS) CalendarMode.MONTHS else CalendarMode.WEEKS
        calendarView.state().edit().setCalendarDisplayMode(mode).commit()
        calendarView.selectedDate?.let { calendarView.currentDate = it }
        binding.frontView1.bringToFront()
        binding.frontView2.bringToFront()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
