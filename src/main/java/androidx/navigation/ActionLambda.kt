package androidx.navigation

import android.view.View
import app.calendar.SfxPlayer
import app.logging.AppLogger
import app.menu.BackgroundMusicPickerView
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.enums.BackgroundMusic
import com.garvonex.daldavex.view.fragment.TaskTimerFragment
import kotlin.jvm.internal.Lambda

/**
 * Shared one-argument callback; [kind] selects which callback body runs. The kinds of screens not
 * yet in the build wait in src/outside/java under the same path.
 */
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Always returns Unit. Kind 14 receives the clicked View, kind 22 the picked music.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            14 -> {
                onClick(value as View)
            }
            22 -> {
                val backgroundMusic = value as BackgroundMusic
                Preferences.sfxTaskTimerBackgroundMusic = backgroundMusic

                val pickerView = target as BackgroundMusicPickerView
                val taskTimerFragment = extra as TaskTimerFragment
                val activity = taskTimerFragment.requireActivity()
                pickerView.applyMusic(
                    backgroundMusic,
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_selected_item),
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_selected_item_text)
                )

                try {
                    // The previous background player is stopped before a new one is started, so
                    // two tracks never run together.
                    val player = taskTimerFragment.backgroundMusicPlayer
                    if (player != null) {
                        player.stop()
                    }
                    val player2 = taskTimerFragment.backgroundMusicPlayer
                    if (player2 != null) {
                        player2.release()
                    }
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }

                val requireContext = taskTimerFragment.requireContext()
                val bgMusic = SfxPlayer.playSound(
                    requireContext,
                    backgroundMusic.resRawId,
                    backgroundMusic.recommendedVolume,
                    true
                )
                // The new player is stored on the fragment so the next pick can stop it.
                taskTimerFragment.backgroundMusicPlayer = bgMusic
                // The player is configured right after it is stored, so the fragment always holds
                // the configured instance.
                bgMusic.playWhenReady = true
            }
        }
    }

    fun onClick(view: View) {
        when (kind) {
            14 -> {
                val music = when {
                    view == (target as BackgroundMusicPickerView).binding.textViewMusic1 -> BackgroundMusic.MUSIC_1
                    view == (target as BackgroundMusicPickerView).binding.textViewMusic2 -> BackgroundMusic.MUSIC_2
                    view == (target as BackgroundMusicPickerView).binding.textViewMusic3 -> BackgroundMusic.MUSIC_3
                    view == (target as BackgroundMusicPickerView).binding.textViewMusic4 -> BackgroundMusic.MUSIC_4
                    view == (target as BackgroundMusicPickerView).binding.textViewMusic5 -> BackgroundMusic.MUSIC_5
                    else -> BackgroundMusic.MUSIC_1
                }
                (extra as (BackgroundMusic) -> Unit).invoke(music)
            }
        }
    }
}
