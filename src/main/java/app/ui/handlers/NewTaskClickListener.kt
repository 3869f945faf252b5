/*
 * Turns taps on the new-task screen into edits of the fragment's view model and views, with the
 * action number fixed when the listener is built deciding the edit. onClick takes the click and
 * calls onClick again with the fragment as receiver, and the same action number picks the branch
 * there. The branches set task type or part-of-day filters, open the day picker or the unit
 * picker, or set the task colour. Every branch except the two day-picker ones first clears focus
 * and hides the keyboard.
 */
package app.ui.handlers

import android.view.View
import android.view.View.VISIBLE
import app.helpers.AppFactory
import app.extensions.update
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskColor
import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.TaskType
import com.garvonex.daldavex.view.fragment.NewTaskFragment

internal class NewTaskClickListener(
    private val fragment: NewTaskFragment,
    private val action: Int
) : View.OnClickListener{

    /**
     * Every action value makes the same call, so only the second when acts on the action number.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.run { onClick(view) }
            1 -> fragment.run { onClick(view) }
            2 -> fragment.run { onClick(view) }
            3 -> fragment.run { onClick(view) }
            4 -> fragment.run { onClick(view) }
            5 -> fragment.run { onClick(view) }
            6 -> fragment.run { onClick(view) }
            7 -> fragment.run { onClick(view) }
            8 -> fragment.run { onClick(view) }
            9 -> fragment.run { onClick(view) }
            10 -> fragment.run { onClick(view) }
            11 -> fragment.run { onClick(view) }
            else -> fragment.run { onClick(view) }
        }
    }


    private fun NewTaskFragment.onClick(view: View) {
        when (action) {
            0 -> {
                clearFocusAndHideKeyboard()
                taskViewModel.filterByType(TaskType.PARTICULAR_DAY)
            }

            1 -> {
                // Past days cannot be picked for a particular-day task, and the tag records which
                // field the picker is serving. If the task is absent or its repetition does not
                // parse to a day, the picker opens with no day selected.
                binding.dayPickerView.allowSelectingPastDays = false
                binding.dayPickerView.tag = getString(R.string.day_picker_for_task_in_particular_day)
                binding.dayPickerView.visibility = VISIBLE
                taskViewModel.task.value?.let { task ->
                    AppFactory.parseDay(task.repetition)
                        ?.let(binding.dayPickerView::selectDay)
                }
            }

            2 -> {
                // Unlike action 1, a starting day may be in the past, and the picker selects the
                // task's current starting day.
                binding.dayPickerView.allowSelectingPastDays = true
                binding.dayPickerView.tag = getString(R.string.day_picker_for_task_starting_day)
                binding.dayPickerView.visibility = VISIBLE
                taskViewModel.task.value?.let { task ->
                    binding.dayPickerView.selectDay(task.startingDay)
                }
            }

            3 -> {
                clearFocusAndHideKeyboard()
                taskViewModel.filterByPartOfDay(PartOfDay.ANY_TIME)
            }

            4 -> {
                clearFocusAndHideKeyboard()
                taskViewModel.filterByPartOfDay(PartOfDay.MORNING)
            }

            5 -> {
                clearFocusAndHideKeyboard()
                taskViewModel.filterByPartOfDay(PartOfDay.AFTERNOON)
            }

            6 -> {
                clearFocusAndHideKeyboard()
                taskViewModel.filterByPartOfDay(PartOfDay.EVENING)
            }

            7 -> {
                clearFocusAndHideKeyboard()
                // The view's tag must be a decimal integer string, and a null or non-numeric tag
                // throws. The modulo wraps ids past the colour count: with five colours, tag "7"
                // gives (6 % 5) + 1 = 2, which selects color2.
                val colorId = Integer.parseInt(view.tag as String)
                val taskColor =
                    TaskColor.fromNormalizedName("color${(colorId - 1) % TaskColor.values().size + 1}")
                taskViewModel.editableTask.update { it.color = taskColor }
                hideIconsAndColors()
            }

            8 -> {
                clearFocusAndHideKeyboard()
                binding.taskUnitPickerView.visibility = VISIBLE
            }

            9 -> {
                clearFocusAndHideKeyboard()
                taskViewModel.filterByType(TaskType.DAILY)
            }

            10 -> {
                clearFocusAndHideKeyboard()
                taskViewModel.filterByType(TaskType.WEEKLY)
            }

            else -> {
                clearFocusAndHideKeyboard()
                taskViewModel.filterByType(TaskType.MONTHLY)
            }
        }
    }
}
