/*
 * Routes the new-mood screen's clicks, dialog results and day-picker choices through one callback
 * class whose integer action picks the branch. Each instance is handed out as a one-argument
 * callback, and invoke casts the argument to the type that action expects before dispatching.
 * Click branches read the current mood from the fragment's view model, and edits go back through
 * that view model. The delete confirmation reuses this class with action 4, so confirming it
 * dismisses the dialog and leads to the moods history.
 */
package app.ui.handlers

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.view.fragment.NewMoodFragment
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import app.logging.AppLogger
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.calendar.MoodTemplateUtils
import app.backup.FirebaseEngageEvents
import app.backup.HabitDialogs
import app.calendar.CalendarDay
import com.afollestad.materialdialogs.MaterialDialog
import app.helpers.AppFactory
import app.ui.resources.AppUtils
import app.coroutine.core.ViewUtils
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// `action` selects which of the mood screen's callbacks this instance runs.
class NewMoodClickHandler(
    val fragment: NewMoodFragment,
    val action: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Branches 1, 2 and 3 clear focus and hide the keyboard before doing anything else, and the
     * sticker branch is the fallback for any action not listed.
     */
    fun onClick(view: View) {
        when (action) {
            3 -> {
                NewMoodFragment.clearFocusAndHideKeyboard(fragment)
                fragment.findNavController().navigateUp()
            }
            1 -> {
                NewMoodFragment.clearFocusAndHideKeyboard(fragment)
                val mood = fragment.getViewModel().moodState.value
                if (mood != null) {
                    // A mood dated before 2021 is not saved and a one-button message is shown
                    // instead; a null mood state makes this branch do nothing.
                    if (mood.year < 2021) {
                        HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE,
                            fragment.requireActivity(),
                            fragment.getString(R.string.you_can_not_create_mood_that_starts),
                            fragment.getString(R.string.cancel), null, null, 0
                        )
                    } else {
                        // saveMoodInput checks the limits and the note, saves, and only then closes
                        // the screen.
                        fragment.lifecycleScope.launch {
                            // The save runs in the fragment's lifecycleScope, so it is cancelled
                            // if the fragment's lifecycle is destroyed before it finishes.
                            saveMoodInput(fragment, mood)
                        }
                    }
                }
            }
            2 -> {
                NewMoodFragment.clearFocusAndHideKeyboard(fragment)
            }
            5 -> {
                // The confirm callback is a new handler with action 4, which goes to
                // onDialogAction and then the moods history.
                HabitDialogs.INSTANCE.showMessageWithConfirmDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.delete_mood_confirmation),
                    fragment.getString(R.string._continue),
                    fragment.getString(R.string.cancel),
                    NewMoodClickHandler(fragment, 4),
                )
            }
            6 -> {
                // Past days are allowed and the tag marks the picker as the mood's day picker;
                // when a mood exists, its current day is preselected.
                fragment.binding.dayPickerView.allowSelectingPastDays = true
                fragment.binding.dayPickerView.tag = fragment.getString(R.string.day_picker_for_mood)
                fragment.binding.dayPickerView.isVisible = true
                val mood = fragment.getViewModel().moodState.value
                if (mood != null) {
                    val day = mood.dayId
                    fragment.binding.dayPickerView.selectDay(day)
                }
            }
            // Opens a 12-hour picker seeded with the mood's hour and minute, and the chosen time
            // goes to NewMoodTimePickerListener with action 2; with no mood, no dialog is created.
            8 -> {
                val mood = fragment.getViewModel().moodState.value
                val timePickerDialog: TimePickerDialog
                if (mood != null) {
                    val time = mood.time
                    timePickerDialog =
                        TimePickerDialog.newInstance(
                            NewMoodTimePickerListener(fragment, 2), time.hour, time.minute, false,
                        )
                    timePickerDialog.vibrate(false)
                    val ctx = fragment.requireActivity()
                    // The accent is the fragment's default colour resolved against the activity.
                    timePickerDialog.setAccentColor(fragment.defaultColor.color(ctx))
                    // The picker's fonts and unit colours are members of a customised picker; the
                    // library's own picker keeps its defaults.
                    timePickerDialog.show(fragment.parentFragmentManager, fragment.timePickerDialogTag)
                }
            }
            else -> {
                // The sticker view's tag holds the mood template id.
                val moodTemplateId = Integer.parseInt(view.tag.toString())
                // The tag must parse as an integer or parseInt throws NumberFormatException; a tag
                // of 3, for example, looks up template 3, which the view model receives before the
                // sticker's animation plays.
                val moodTemplate = MoodTemplateUtils.findMoodTemplate(moodTemplateId)
                fragment.getViewModel().onStickerSelected(moodTemplate)
                (view as LottieAnimationView).playAnimation()
            }
        }
    }

    /**
     * Both branches dismiss the loading dialog first. Any non-zero action (4 through invoke)
     * navigates to the moods history on the main dispatcher, while action 0 opens the subscription
     * screen.
     */
    fun onDialogAction(loadingDialog: MaterialDialog) {
        if (action != 0) {
            loadingDialog.dismiss()
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                navigateToMoodsHistory(fragment)
            }
        } else {
            loadingDialog.dismiss()
            val activity = fragment.activity
            // Proceeds when the fragment has no activity or showNoInternetIfNeeded returns false;
            // when it returns true, neither the event nor the navigation happens.
            if (activity == null || !HabitDialogs.showNoInternetIfNeeded(activity)) {
                FirebaseEngageEvents.logEvent(
                    CustomEvent.EXPLORE_SUBSCRIPTION_BUTTON_CLICKED.eventName,
                ) {}
                // Any exception from finding the controller or navigating is logged to both the
                // app log and Crashlytics instead of propagating.
                try {
                    val navController = fragment.findNavController()
                    navController.navigate(R.id.fragmentSubscription, null, null)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
            }
        }
    }

    /**
     * Compares day keys, so a key greater than today's counts as a future day: that only shows a
     * message and leaves the picker open, while an allowed day updates the view model and hides
     * the picker.
     */
    private fun onDaySelected(day: CalendarDay) {
        val today = AppFactory.today()
        val isBigger = day.key > today.key
        if (isBigger) {
            HabitDialogs.showMessage(
                fragment.requireActivity(),
                fragment.getString(R.string.selected_day_should_not_be_in_the_future),
                fragment.getString(R.string.cancel),
            )
        } else {
            NewMoodFragment.clearFocusAndHideKeyboard(fragment)
            fragment.getViewModel().onDayUpdated(
                day,
            )
            ViewUtils.hide(fragment.binding.dayPickerView)
        }
    }

    /**
     * The argument type depends on action: MaterialDialog for 0 and 4, CalendarDay for 7, View
     * otherwise. A mismatched argument throws ClassCastException.
     */
    override fun invoke(argument: Any?) {
        when (action) {
            0, 4 -> onDialogAction(argument as MaterialDialog)
            7 -> onDaySelected(argument as CalendarDay)
            else -> onClick(argument as View)
        }
    }
}
