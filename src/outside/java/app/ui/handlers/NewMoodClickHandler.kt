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
import app.auth.AppLogger
import app.backup.FirebaseEngageEvents
import app.backup.HabitDialogs
import app.calendar.CalendarDay
import app.format.CrashReporter
import app.dialogs.LoadingDialog
import app.helpers.AppFactory
import app.rx.internal.FragmentScopes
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
     * Actions 0, 4 and 7 never reach here, because invoke routes them elsewhere. Every other
     * value, including unlisted ones, lands here with a View.
     */
    fun onClick(view: View) {
        when (action) {
            3 -> {
                fragment.clearFocusAndHideKeyboard()
                fragment.findNavController().k()
            }
            1 -> {
                fragment.clearFocusAndHideKeyboard()
                val mood = fragment.getViewModel().moodState.value
                if (mood != null) {
                    // Moods dated before 2021 are refused with a message and never saved.
                    if (mood.year < 2021) {
                        HabitDialogs.showMessage(
                            fragment.requireActivity(),
                            fragment.getString(R.string.you_can_not_create_mood_that_starts),
                            fragment.getString(R.string.cancel),
                        )
                    } else {
                        // Navigation runs in the same coroutine after saveMoodData returns, so the
                        // screen only closes once the save call has finished.
                        fragment.lifecycleScope.launch {
                            fragment.getViewModel().saveMoodData(mood)
                            fragment.navigateUpToMoodsFragment()
                        }
                    }
                }
            }
            2 -> {
                fragment.clearFocusAndHideKeyboard()
            }
            5 -> {
                // The confirm callback is a new handler with action 4, which invoke routes to the
                // delete branch of onDialogAction.
                HabitDialogs.showConfirm(
                    fragment.requireActivity(),
                    fragment.getString(R.string.delete_mood_confirmation),
                    fragment.getString(R.string._continue),
                    fragment.getString(R.string.cancel),
                    NewMoodClickHandler(fragment, 4),
                )
            }
            6 -> {
                // A mood may be moved to an earlier day. Future days are turned away later in
                // onDaySelected.
                fragment.binding.dayPickerView.setAllowSelectingPastDays(true)
                fragment.binding.dayPickerView.tag = fragment.getString(R.string.day_picker_for_mood)
                fragment.binding.dayPickerView.isVisible = true
                val mood = fragment.getViewModel().moodState.value
                if (mood != null) {
                    val day = mood.dayId
                    fragment.binding.dayPickerView.selectDay(day)
                }
            }
            8 -> {
                val mood = fragment.getViewModel().moodState.value
                val timePickerDialog: TimePickerDialog
                // With no mood loaded, no time picker is shown.
                if (mood != null) {
                    val time = mood.time
                    timePickerDialog =
                        TimePickerDialog.p0(
                            TimePickerListener(fragment, 2), time.hour, time.minute,
                        )
                    timePickerDialog.f1 = false
                    val ctx = fragment.requireActivity()
                    timePickerDialog.s0(fragment.defaultColor.color(ctx))
                    timePickerDialog.d1 = FragmentScopes.primaryFont()
                    timePickerDialog.h1 = FragmentScopes.primaryFont()
                    timePickerDialog.i1 = FragmentScopes.secondaryFont()
                    timePickerDialog.T0 = AppUtils.getColor(R.color.time_picker_unit_selected_color)
                    timePickerDialog.U0 = AppUtils.getColor(R.color.time_picker_unit_unselected_color)
                    timePickerDialog.c1 = FragmentScopes.primaryFont()
                    timePickerDialog.e0(fragment.p(), fragment.timePickerTag)
                }
            }
            else -> {
                // The sticker view's tag holds the mood template id.
                val moodTemplateId = Integer.parseInt(view.tag.toString())
                // parseInt throws NumberFormatException if the tag is not a plain integer.
                val moodTemplate = MoodTemplate.findMoodTemplate(moodTemplateId)
                fragment.getViewModel().onStickerSelected(moodTemplate)
                (view as LottieAnimationView).g()
            }
        }
    }

    fun onDialogAction(loadingDialog: LoadingDialog) {
        // Only actions 0 and 4 arrive here, so this branch is the delete confirmation (action 4).
        if (action != 0) {
            loadingDialog.dismiss()
            // The dialog is dismissed before deleting, and navigation waits for deleteMood to
            // return.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.getViewModel().deleteMood()
                fragment.navigateUpToMoodsFragment()
            }
        } else {
            loadingDialog.dismiss()
            val activity = fragment.activity
            if (activity == null || !HabitDialogs.ensureConnected(activity)) {
                FirebaseEngageEvents.logEvent(
                    CustomEvent.EXPLORE_SUBSCRIPTION_BUTTON_CLICKED.eventName,
                ) {}
                // Navigation errors are logged and reported rather than rethrown, so the click
                // cannot crash the screen.
                try {
                    val navController = fragment.findNavController()
                    navController.navigate(R.id.fragmentSubscription, null, null)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashReporter.recordException(e)
                }
            }
        }
    }

    private fun onDaySelected(day: CalendarDay) {
        val today = AppFactory.today2()
        // Only days after today are refused. Today itself is accepted, and the picker stays open
        // on refusal.
        val isBigger = day.key > today.key
        if (isBigger) {
            HabitDialogs.showMessage(
                fragment.requireActivity(),
                fragment.getString(R.string.selected_day_should_not_be_in_the_future),
                fragment.getString(R.string.cancel),
            )
        } else {
            fragment.clearFocusAndHideKeyboard()
            fragment.getViewModel().onDayUpdated(
                day,
            )
            ViewUtils.hide(fragment.binding.dayPickerView)
        }
    }

    /**
     * The argument type depends on action: LoadingDialog for 0 and 4, CalendarDay for 7, View
     * otherwise. A mismatched argument throws ClassCastException.
     */
    override fun invoke(argument: Any?) {
        when (action) {
            0, 4 -> onDialogAction(argument as LoadingDialog)
            7 -> onDaySelected(argument as CalendarDay)
            else -> onClick(argument as View)
        }
    }
}
