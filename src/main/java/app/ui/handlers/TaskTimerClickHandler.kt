/*
 * Dispatches actions on the task timer screen by an action code fixed at construction. It
 * implements a one-argument function so one class serves both view clicks and dialog button
 * callbacks. Cancel and done first open a confirmation dialog whose callback is a new handler of
 * this class with the matching confirmed code, so control comes back through handleDialog.
 * Play/pause reads and writes the fragment's countdown timer fields directly. The ticking and
 * music toggles flip stored sound preferences and then refresh the fragment's icons.
 */
package app.ui.handlers

import android.os.SystemClock
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionLambda
import androidx.navigation.fragment.NavHostFragment
import app.backup.HabitDialogs
import app.coroutine.core.ViewUtils
import app.logging.AppLogger
import app.menu.BackgroundMusicPickerView
import app.model.TaskActionLambda
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.startup3.WindowAttachListener
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TaskTimerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TaskTimerClickHandler(
    private val timerFragment: TaskTimerFragment,
    private val action: Int
) : (Any?) -> Unit {
    /**
     * invoke sends codes 2 and 4 to handleDialog and all others to handleClick, so a handler must
     * be passed the argument type its code expects.
     */
    companion object {
        private const val BACK: Int = 0
        private const val PLAY_PAUSE: Int = 1
        private const val CANCEL_CONFIRMED: Int = 2
        private const val CANCEL: Int = 3
        private const val DONE_CONFIRMED: Int = 4
        private const val DONE: Int = 5
        private const val EXIT: Int = 6
        private const val TICKING: Int = 7
        private const val MUSIC: Int = 8
    }

    // Dialog confirmations receive the dialog, every other action receives the clicked view
    override fun invoke(arg: Any?) {
        when (this.action) {
            // A code paired with the wrong argument type fails here with ClassCastException.
            CANCEL_CONFIRMED, DONE_CONFIRMED -> handleDialog(arg as MaterialDialog)
            else -> handleClick(arg as View)
        }
    }

    /**
     * Every branch uses the fragment's views or activity; requireActivity throws if the fragment
     * is no longer attached.
     */
    fun handleClick(view: View) {
        var message: String?
        val fragment: TaskTimerFragment = this.timerFragment
        when (this.action) {
            // BACK and EXIT both navigate up; a navigation failure is logged instead of
            // propagating out of the click.
            BACK -> {
                try {
                    NavHostFragment.findNavController(fragment).navigateUp()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
            }

            PLAY_PAUSE -> {
                val timer = fragment.countdownTimer
                // A timer that exists but is not running is started. Otherwise, when
                // isCountdownIdle is true the countdown is resumed, and in the remaining case it
                // is paused. With no timer at all, nothing changes but the icon refresh below.
                if (timer != null && !timer.running) {
                    timer.startTimer()
                } else if (fragment.isCountdownIdle()) {
                    val resumedTimer = fragment.countdownTimer
                    if (resumedTimer != null) {
                        // Rebuilds the deadline from the saved remainder. For example, 90000 ms
                        // left at elapsedRealtime 500000 gives endTimeMillis 590000. The timer's
                        // finished flag is then cleared and message 1 is posted to its handler.
                        resumedTimer.endTimeMillis = SystemClock.elapsedRealtime() + resumedTimer.pausedRemainingMillis
                        resumedTimer.finished = false
                        resumedTimer.handler.sendMessage(resumedTimer.handler.obtainMessage(1))
                    }
                } else {
                    val pausedTimer = fragment.countdownTimer
                    if (pausedTimer != null) {
                        // Saves what remains so a later resume can rebuild the deadline. For
                        // example, endTimeMillis 590000 read at elapsedRealtime 560000 leaves
                        // 30000 ms. elapsedRealtime is unaffected by wall-clock changes.
                        pausedTimer.pausedRemainingMillis = pausedTimer.endTimeMillis - SystemClock.elapsedRealtime()
                        pausedTimer.finished = true
                    }
                }

                // The icon and button positions are refreshed after every play/pause branch.
                fragment.updatePlayPauseIcon()
                fragment.binding.imageViewPlayPause.bringToFront()
                if (fragment.isCountdownIdle()) {
                    // When idle, cancel and done return to their layout positions (zero
                    // translation).
                    ViewUtils.translateX(fragment.binding.imageViewCancel, 0f)
                    ViewUtils.translateX(fragment.binding.imageViewDone, 0f)
                } else {
                    // Slide cancel and done buttons onto the center of the play/pause button
                    val cancelX: Int = ViewUtils.locationOnScreen(fragment.binding.imageViewCancel).first.toInt()
                    val playPauseX: Int = ViewUtils.locationOnScreen(fragment.binding.imageViewPlayPause).first.toInt()
                    val playPauseCenter: Int = playPauseX + fragment.binding.imageViewPlayPause.width / 2
                    // Offset from the cancel button's center to the play/pause center. For
                    // example, cancel at x 100 with width 60 (center 130) and play/pause at x 300
                    // with width 80 (center 340) gives 210. Done moves by the negated offset,
                    // which centers it only if it sits mirrored on the other side.
                    val offset: Int = playPauseCenter - (cancelX + fragment.binding.imageViewCancel.width / 2)
                    offset.toFloat().let {
                        ViewUtils.translateX(fragment.binding.imageViewCancel, it)
                        ViewUtils.translateX(fragment.binding.imageViewDone, -it)
                    }
                }
            }

            CANCEL -> {
                // Passes a dismiss callback and a new handler with CANCEL_CONFIRMED;
                // showTwoButtonsGroupDialog decides which button runs which.
                HabitDialogs.INSTANCE.showTwoButtonsGroupDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.ask_cancel_task_timer_screen),
                    fragment.getString(R.string.cancel),
                    fragment.getString(R.string._continue),
                    TaskActionLambda.dismissDialog,
                    TaskTimerClickHandler(fragment, CANCEL_CONFIRMED))
            }

            DONE -> {
                // Same dialog shape as cancel, but confirmation comes back as DONE_CONFIRMED.
                HabitDialogs.INSTANCE.showTwoButtonsGroupDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.ask_done_task_timer_screen),
                    fragment.getString(R.string.cancel),
                    fragment.getString(R.string._continue),
                    TaskActionLambda.dismissDialogAlt,
                    TaskTimerClickHandler(fragment, DONE_CONFIRMED))
            }

            EXIT -> {
                try {
                    NavHostFragment.findNavController(fragment).navigateUp()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
            }

            TICKING -> {
                // Inverts the stored tick-sound setting, refreshes the stopwatch icon and toasts
                // the new state.
                val enabled: Boolean = !Preferences.sfxTaskTimerClockTickSoundEnabled
                Preferences.sfxTaskTimerClockTickSoundEnabled = enabled
                fragment.updateStopwatchIcon()
                message = if (enabled) {
                    fragment.getString(R.string.clock_ticking_sound_unmuted)
                } else {
                    fragment.getString(R.string.clock_ticking_sound_muted)
                }
                Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
            }

            MUSIC -> {
                val enabled: Boolean = !Preferences.sfxTaskTimerBackgroundMusicEnabled
                Preferences.sfxTaskTimerBackgroundMusicEnabled = enabled
                fragment.updateMusicIcon()
                // The player is told to play or pause only if one exists; the preference is saved
                // either way.
                if (fragment.backgroundMusicPlayer != null) {
                    fragment.backgroundMusicPlayer!!.playWhenReady = enabled
                }
                message = if (enabled) {
                    fragment.getString(R.string.background_music_unmuted)
                } else {
                    fragment.getString(R.string.background_music_muted)
                }
                Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Any code not listed above opens the background music picker as a full-screen
                // overlay and preselects the stored track.
                val picker: BackgroundMusicPickerView = BackgroundMusicPickerView(fragment.requireActivity())
                (fragment.activity as MainActivity).addOverlayView(
                    picker, RelativeLayout.LayoutParams(-1, -1))
                ViewUtils.fadeIn(picker)
                picker.setMusicChangeListener(ActionLambda(22, picker, fragment))
                picker.applyMusic(
                    Preferences.sfxTaskTimerBackgroundMusic,
                    AppUtils.getActivityThemeColor(fragment.requireActivity(), R.attr.popup_selected_item),
                    AppUtils.getActivityThemeColor(fragment.requireActivity(), R.attr.popup_selected_item_text))
                // If the picker is already attached to a window, a listener bound to picker and
                // fragment is added for its attach-state changes. Otherwise background music is
                // restarted at once.
                if (ViewCompat.isAttachedToWindow(picker)) {
                    picker.addOnAttachStateChangeListener(
                        WindowAttachListener(1, picker, fragment))
                } else {
                    fragment.restartBackgroundMusic()
                }
            }
        }
    }

    /**
     * Runs after a confirmation dialog's callback fires, with that dialog as the argument.
     */
    fun handleDialog(dialog: MaterialDialog) {
        val fragment: TaskTimerFragment = this.timerFragment
        when (this.action) {
            CANCEL_CONFIRMED -> {
                // Cancel confirmation runs TaskTimerStopContinuation in the fragment's
                // lifecycleScope, so the work is cancelled if the fragment's lifecycle is
                // destroyed.
                fragment.lifecycleScope.launch {
                    (TaskTimerStopContinuation(fragment, dialog, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                }
            }

            else -> {
                // Done confirmation dismisses the dialog, shows 0 minutes and 0 seconds and fills
                // the progress ring. It also hides all three controls before the finishing
                // coroutine starts.
                dialog.dismiss()
                fragment.showMinutesAndSeconds(0L, 0L)
                fragment.binding.circularProgressBar.progress = fragment.binding.circularProgressBar.progressMax
                ViewUtils.hide(fragment.binding.imageViewPlayPause)
                ViewUtils.hide(fragment.binding.imageViewCancel)
                ViewUtils.hide(fragment.binding.imageViewDone)
                fragment.lifecycleScope.launch {
                    // Runs inside launch so the finishing work is tied to the fragment's
                    // lifecycle.
                    TaskTimerCoroutine(fragment)
                }
            }
        }
    }
}
