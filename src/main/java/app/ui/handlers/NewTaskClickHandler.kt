/*
 * Routes user actions of the new-task screen to one place, picked by the integer action code fixed
 * at construction. invoke is the entry point: depending on the code, it casts its argument to a
 * CalendarDay, View, MaterialDialog, list or IslamicContent, and it forwards view and dialog codes
 * to onViewClick and onDialogAction. Most branches change the task through
 * taskViewModel.editableTask.update with a small lambda object. Most view branches first call
 * clearFocusAndHideKeyboard so the keyboard closes before the screen changes. Saving and dialog
 * dismissal run as coroutines in the fragment's lifecycleScope.
 */
package app.ui.handlers

import android.view.View
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.IslamicContent
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.view.fragment.NewTaskFragment
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents as FirebaseEvents
import app.logging.AppLogger
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.backup.HabitDialogs
import app.backup.TemplateListLambda
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import app.calendar.CalendarDay
import app.coroutine.core.ViewUtils
import app.extensions.update
import app.lambda.TaskFieldLambda
import daldavex.viewmodel.DayInWeekToggleLambda
import daldavex.viewmodel.TaskCountLambda
import daldavex.viewmodel.TaskUpdateLambda

/**
 * Handles clicks, dialog actions and picker callbacks of NewTaskFragment, selected by [action].
 */
class NewTaskClickHandler(private val fragment: NewTaskFragment, private val action: Int) : Function1<Any?, Unit> {

    fun onViewClick(view: View) {
        when (action) {
            1 -> {
                fragment.clearFocusAndHideKeyboard()
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            5 -> {
                fragment.clearFocusAndHideKeyboard()
                val task = fragment.taskViewModel.task.value
                val startingDay = task?.startingDay
                // Saving is refused when the starting day is before the year 2020. For example, a
                // day in 2019 shows the message and returns before any other check.
                if (startingDay != null && startingDay.year < 2020) {
                    HabitDialogs.showMessage(
                        fragment.requireActivity(), fragment.getString(R.string.you_can_not_create_habit_that_starts),
                        fragment.getString(R.string.cancel)
                    )
                    return
                }
                // The 70-habit limit applies only to new habits; editing an existing habit skips
                // it even at the limit.
                if (!fragment.isEditing && Preferences.habitCount >= 70) {
                    HabitDialogs.showMessage(
                        fragment.requireActivity(), fragment.getString(R.string.you_can_not_create_more_habits),
                        fragment.getString(R.string.cancel)
                    )
                } else {
                    // The name must be non-empty and at most 100 characters long: 100 characters
                    // pass, while 101 show the too-long message.
                    if (fragment.binding.editTextName.text == null || fragment.binding.editTextName.text.length == 0) {
                        HabitDialogs.showMessage(
                            fragment.requireActivity(), fragment.getString(R.string.please_enter_habit_name),
                            fragment.getString(R.string.cancel)
                        )
                    } else if (fragment.binding.editTextName.text.length > 100) {
                        HabitDialogs.showMessage(
                            fragment.requireActivity(), fragment.getString(R.string.habit_name_can_not_be_too_long),
                            fragment.getString(R.string.cancel)
                        )
                    } else {
                        var goal = 0
                        try {
                            // An empty or non-numeric goal makes toInt throw, which shows the
                            // set-a-goal message and stops the save.
                            goal = fragment.binding.editTextGoal.text?.toString()?.toInt()!!
                        } catch (e: Exception) {
                            HabitDialogs.showMessage(
                                fragment.requireActivity(), fragment.getString(R.string.set_a_goal),
                                fragment.getString(R.string.cancel)
                            )
                            return
                        }
                        // A goal that parses but is below 1, such as "0" or "-3", is rewritten as
                        // "1" in the field before the save starts.
                        if (fragment.binding.editTextGoal.text == null || fragment.binding.editTextGoal.text.length == 0 || goal < 1) {
                            fragment.binding.editTextGoal.setText("1")
                        }
                        // The save runs in NewTaskSaveContinuation on the fragment's
                        // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                        fragment.lifecycleScope.launch(block = NewTaskSaveContinuation(fragment))
                    }
                }
            }
            8 -> {
                fragment.clearFocusAndHideKeyboard()
                // Opening the colour panel also hides the icon list, and code 10 does the reverse.
                // The separator is then placed below whichever panel is visible, or below the
                // colour image when both are closed.
                if ((fragment.binding.layoutColors.visibility == View.VISIBLE)) {
                    ViewUtils.hide(fragment.binding.layoutColors)
                    ViewUtils.hide(fragment.binding.recyclerViewIcons)
                    ViewUtils.placeBelow(fragment.binding.viewSeparator1, fragment.binding.imageViewColor)
                } else {
                    fragment.binding.layoutColors.visibility = View.VISIBLE

                    ViewUtils.hide(fragment.binding.recyclerViewIcons)
                    ViewUtils.placeBelow(fragment.binding.viewSeparator1, fragment.binding.layoutColors)
                }
            }
            9 -> {
                fragment.clearFocusAndHideKeyboard()

                // The weekday comes from the view's tag under new_habit_daily_day_in_week; a view
                // without that tag fails the cast.
                val day: DayInWeek = (view.getTag(R.id.new_habit_daily_day_in_week)) as DayInWeek
                val taskViewModel = fragment.taskViewModel
                val editableTask = taskViewModel.editableTask
                val task = editableTask.value
                // Weekdays are toggled only for daily tasks; for any other task the click changes
                // nothing.
                if (task != null && task.isDaily) {
                    // Mode 1 is passed for a day already in repeatDays, and mode 0 for a day that
                    // is not.
                    if ((task.repeatDays.contains(day))) {
                        editableTask.update(DayInWeekToggleLambda(day, 1))
                    } else {
                        editableTask.update(DayInWeekToggleLambda(day, 0))
                    }
                    // defaultDays is taken from the task value that was read before update was
                    // called.
                    taskViewModel.defaultDays = task.repetition
                }
            }
            10 -> {
                fragment.clearFocusAndHideKeyboard()
                if ((fragment.binding.recyclerViewIcons.visibility == View.VISIBLE)) {
                    fragment.hideIconsAndColors()
                } else {
                    fragment.binding.recyclerViewIcons.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.layoutColors)
                    ViewUtils.placeBelow(fragment.binding.viewSeparator1, fragment.binding.recyclerViewIcons)
                }
            }
            11 -> {
                fragment.clearFocusAndHideKeyboard()
                val tag = view.tag as String
                val taskViewModel = fragment.taskViewModel
                // The tag must be a String holding an integer, such as "3"; a non-numeric tag
                // throws NumberFormatException.
                val count = tag.toInt()
                taskViewModel.editableTask.update(TaskCountLambda(count, taskViewModel, 0))
            }
            else -> {
                fragment.clearFocusAndHideKeyboard()
                val tag = view.tag as String
                val taskViewModel = fragment.taskViewModel
                val count = tag.toInt()
                taskViewModel.editableTask.update(TaskCountLambda(count, taskViewModel, 1))
            }
        }
    }

    fun onDialogAction(dialog: MaterialDialog) {
        when (action) {
            // Code 2 hands the dialog to NewTaskDismissContinuation in the lifecycleScope; code 3
            // and any other code take the subscription path.
            2 -> {
                fragment.lifecycleScope.launch(block = NewTaskDismissContinuation(fragment, dialog))
            }
            else -> {
                // Dismiss first so a failing navigation does not leave the dialog open
                dialog.dismiss()
                val activity = fragment.activity
                // Navigation goes ahead when there is no activity or when showNoInternetIfNeeded
                // returns false; when it returns true, nothing further happens.
                if ((activity == null || !HabitDialogs.showNoInternetIfNeeded(activity))) {
                    FirebaseEvents.logEvent(
                        CustomEvent.EXPLORE_SUBSCRIPTION_BUTTON_CLICKED.eventName,
                        EventParamLogger(4)
                    )
                    try {
                        // Navigation errors are logged both to the app log and to Crashlytics
                        // rather than thrown back to the caller.
                        NavHostFragment.findNavController(fragment).navigate(R.id.fragmentSubscription, null, null)
                    } catch (exception: Exception) {
                        AppLogger.logException(exception)
                        CrashlyticsManager.logException(exception)
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val day = p1 as CalendarDay
                fragment.clearFocusAndHideKeyboard()
                val tag = fragment.binding.dayPickerView.tag
                // The picker's tag selects the update: the particular-day tag and the starting-day
                // tag lead to different updates, and any other tag changes nothing. The picker is
                // hidden in every case.
                if (tag == fragment.getString(R.string.day_picker_for_task_in_particular_day)) {
                    val taskViewModel = fragment.taskViewModel
                    taskViewModel.editableTask.update(androidx.navigation.ActionLambda(24, day, taskViewModel))
                } else if (tag == fragment.getString(R.string.day_picker_for_task_starting_day)) {
                    fragment.taskViewModel.editableTask.update(TaskUpdateLambda(day, 1))
                }
                ViewUtils.hide(fragment.binding.dayPickerView)
            }
            // These codes carry a View and are handled by onViewClick.
            1, 5, 8, 9, 10, 11 -> onViewClick(p1 as View)
            2, 3 -> onDialogAction(p1 as MaterialDialog)
            4 -> {
                val list = p1 as List<*>
                // NewTaskRunnable is posted on the scroll content with a 200 ms delay, so it runs
                // after this template update has been applied.
                fragment.taskViewModel.editableTask.update { TemplateListLambda(4, list)(it) }
                fragment.binding.layoutScrollViewContent.postDelayed(NewTaskRunnable(fragment, 1), 200L)
            }
            6 -> {
                val islamicContent = p1 as IslamicContent
                val task = fragment.taskViewModel.task.value
                if ((task != null)) {
                    // The chosen content takes its repetition count from the current task before
                    // it is stored; with no current task, the content keeps its own value.
                    islamicContent.repetition = task.repetitionCountInDay
                }
                fragment.taskViewModel.editableTask.update(TaskFieldLambda(islamicContent, 23))
            }
            7 -> {
                // The picked unit is read from the clicked view's tag, and the unit picker is
                // hidden after the update.
                val repetitionUnit = (p1 as View).tag as RepetitionUnit
                fragment.taskViewModel.editableTask.update(TaskFieldLambda(repetitionUnit, 25))
                ViewUtils.hide(fragment.binding.taskUnitPickerView)
            }
            else -> onViewClick(p1 as View)
        }
    }

}
