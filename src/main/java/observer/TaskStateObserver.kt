/*
 * Each non-null habit that the LiveData emits is written onto the fragment's binding in one pass:
 * the text fields, then the icon and colour, then the repetition type with its panel and items,
 * then the part of day, starting day and reminders. The habit's colour is resolved once and reused
 * for the swatch, the reminders and the day picker. Choices are shown only through alpha, by mark,
 * and panels are switched between VISIBLE and GONE by visibleIf.
 */
package observer

import android.view.View
import androidx.core.view.children
import androidx.lifecycle.Observer
import app.calc.Task2
import app.ui.handlers.NewTaskIconStyler
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.model.enums.TaskType
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.view.fragment.NewTaskFragment
import com.mikepenz.iconics.IconicsDrawable

/**
 * Shows the habit being made on the new-habit screen ([kind] 2): its name, icon and colour, goal,
 * repetition, part of day, starting day and reminders. Chosen items are drawn at full strength,
 * the others faded.
 */
class TaskStateObserver(private val fragment: NewTaskFragment, private val kind: Int) : Observer<Task2?> {
    override fun onChanged(task: Task2?) {
        // A null value leaves the screen showing the previous habit.
        if (task == null) return
        val binding = fragment.binding
        val color = task.color.color(fragment.requireActivity())
        // Only text that differs is written back, so typing keeps its cursor.
        if (binding.editTextName.text.toString() != task.name) binding.editTextName.setText(task.name)
        val goal = task.repetitionCountInDay.toString()
        // A count below 1 is never written, so an emptied field stays empty while the count is 0.
        if (binding.editTextGoal.text.toString() != goal && task.repetitionCountInDay >= 1) binding.editTextGoal.setText(goal)
        binding.imageViewIcon.setImageDrawable(
            IconicsDrawable(fragment.requireContext(), task.icon.iconicFullName).apply(NewTaskIconStyler(task, fragment, 0))
        )
        binding.imageViewColor.setBackgroundColor(color)
        binding.switchCompatSetGoal.isChecked = task.hasGoal
        // COUNT uses the app's own string, and every other unit uses its singular label.
        binding.textViewRepetitionUnit.text =
            if (task.repetitionUnit == RepetitionUnit.COUNT) fragment.getString(R.string.count) else task.repetitionUnit.localizedSingular
        mark(binding.textViewDaily, task.type == TaskType.DAILY)
        mark(binding.textViewWeekly, task.type == TaskType.WEEKLY)
        mark(binding.textViewMonthly, task.type == TaskType.MONTHLY)
        mark(binding.textViewOneTime, task.type == TaskType.PARTICULAR_DAY)
        // Each panel follows its own type flag, and a hidden panel is GONE, so it takes no space.
        binding.layoutDailyRepetition.visibility = visibleIf(task.isDaily)
        binding.layoutWeeklyRepetition.visibility = visibleIf(task.isWeekly)
        binding.layoutMonthlyRepetition.visibility = visibleIf(task.isMonthly)
        binding.layoutOneTimeRepetition.visibility = visibleIf(task.isParticularDay)
        if (task.isDaily) {
            val days = task.repeatDays
            // Each day view is full strength when its weekday tag is in repeatDays.
            binding.layoutDaysHolder.children.forEach { mark(it, it.getTag(R.id.new_habit_daily_day_in_week) in days) }
        }
        // All items are dimmed when the habit is not weekly, so an earlier pick does not stay
        // bright after the type changes.
        binding.layoutWeeklyRepetitionItemsHolder.children.forEach { mark(it, task.isWeekly && it.tag == task.repetition) }
        binding.layoutMonthlyRepetitionItemsHolder.children.forEach { mark(it, task.isMonthly && it.tag == task.repetition) }
        // The label is set to parseDay's result, which can be null.
        if (task.isParticularDay) binding.textViewSelectedDate.text = app.helpers.AppFactory.parseDay(task.repetition)?.displayName
        mark(binding.textViewAnyTime, task.partOfDay == PartOfDay.ANY_TIME)
        mark(binding.textViewMorning, task.partOfDay == PartOfDay.MORNING)
        mark(binding.textViewAfternoon, task.partOfDay == PartOfDay.AFTERNOON)
        mark(binding.textViewEvening, task.partOfDay == PartOfDay.EVENING)
        binding.textViewStartingDay.text = task.startingDay.displayName
        @Suppress("UNCHECKED_CAST")
        binding.layoutTimeReminders.setTimeReminders(color, task.timeReminders as List<SimplifiedClock>)
        binding.dayPickerView.setColor(color)
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    private fun mark(view: View, chosen: Boolean) {
        // Unchosen views go to 40% opacity, and chosen ones go back to 1, so repeated calls give
        // the same look.
        view.alpha = if (chosen) 1f else 0.4f
    }
}
