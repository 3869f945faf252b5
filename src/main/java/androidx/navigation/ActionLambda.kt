/*
 * Dispatches one-argument UI callbacks on the integer kind, and each branch casts target, extra
 * and the incoming value to the types that kind expects, so a mismatched pairing fails with a
 * ClassCastException. Kinds 5, 13, 14 and 15 go through onClick, which turns the clicked view into
 * a theme, music or tone and passes it to a function held in extra. Kinds 19, 22 and 16 take such
 * a picked theme, music or tone as their value: they save it in Preferences, highlight it in the
 * picker and update the screen or player. Kind 23 styles a widget icon, kinds 24 and 25 rewrite a
 * task's repetition, and 17, 18 and 20 handle freemium picks, week start and language.
 */
package androidx.navigation

import android.content.Context
import android.view.View
import app.backup.HabitDialogs
import com.afollestad.materialdialogs.MaterialDialog
import app.logging.AppLogger
import app.menu.LanguagePickerView
import app.menu.StartOfWeekPicker
import app.menu.ThemePickerView
import app.ui.handlers.ActionRunnable
import app.ui.resources.AppUtils
import app.calendar.TaskDataItem
import com.mikepenz.iconics.IconicsDrawable
import app.widget.AllTasksWidgetRemoteViewsFactory
import com.garvonex.daldavex.app.ui.resources.setColor
import com.garvonex.daldavex.app.ui.resources.setSize
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.Language
import com.garvonex.daldavex.view.fragment.SettingsFragment
import java.util.Locale
import app.calendar.SfxPlayer
import app.menu.BackgroundMusicPickerView
import com.garvonex.daldavex.model.enums.BackgroundMusic
import com.garvonex.daldavex.view.fragment.TaskTimerFragment
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.FreemiumTasksSelectionCoroutine
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import kotlinx.coroutines.launch
import app.backup.SoundPlayer
import app.menu.ToneSelectorView
import com.garvonex.daldavex.model.enums.NotificationTone
import com.garvonex.daldavex.view.fragment.NotificationsFragment
import app.calc.Task2 as Task
import app.calendar.CalendarDay
import com.garvonex.daldavex.model.enums.TaskType
import com.garvonex.daldavex.viewmodel.TaskViewModel

/**
 * Shared one-argument callback; [kind] selects which callback body runs. The kinds of screens out
 * of the build stand in src/outside/java under the same path.
 */
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Always returns Unit. Kinds 13 and 14 receive the clicked View, kind 22 the picked music.
     */
    override fun invoke(value: Any?) {
        // A kind with no branch here falls through and does nothing. Most branches reach into
        // helper methods that switch on kind again, so a new kind must be added in both places.
        when (kind) {
            5 -> {
                onClick(value as View)
            }
            13 -> {
                onClick(value as View)
            }
            14 -> {
                onClick(value as View)
            }
            17 -> {
                val dialog = value as MaterialDialog
                val fragment = target as PickFreemiumTasksFragment
                val scope = fragment.lifecycleScope
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment's lifecycle is destroyed; extra must hold the task list and value the
                // dialog.
                scope.launch { FreemiumTasksSelectionCoroutine(fragment, extra as List<app.calc.Task2>, dialog).run() }
            }
            18 -> {
                // The picker hands on the tapped day's view; the day is told by which view it is.
                val picker = target as StartOfWeekPicker
                // Views other than the Friday, Saturday and Sunday ones fall back to MONDAY, so a
                // stray view still yields a valid day.
                val dayInWeek = when (value) {
                    picker.binding.textViewFriday -> DayInWeek.FRIDAY
                    picker.binding.textViewSaturday -> DayInWeek.SATURDAY
                    picker.binding.textViewSunday -> DayInWeek.SUNDAY
                    else -> DayInWeek.MONDAY
                }
                // The preference write, the highlight and the description update share this try; a
                // failure in any of them skips the rest and the delayed post, and is logged both
                // locally and to Crashlytics.
                try {
                    Preferences.firstDayInWeek = dayInWeek
                    (target as StartOfWeekPicker).highlightDay(
                        dayInWeek,
                        AppUtils.getActivityThemeColor((extra as SettingsFragment).requireActivity(), R.attr.popup_selected_item),
                        AppUtils.getActivityThemeColor((extra as SettingsFragment).requireActivity(), R.attr.popup_selected_item_text)
                    )
                    (extra as SettingsFragment).binding.textViewStartOfWeekDescription.text = dayInWeek.dayName

                    val view = target as StartOfWeekPicker
                    // The ActionRunnable with code 2 runs 250 ms later, after the highlight has
                    // been drawn.
                    view.postDelayed(ActionRunnable(view as StartOfWeekPicker, 2), 250L)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
            }
            19 -> {
                val appTheme = value as ThemeManager.AppTheme
                val settingsFragment = extra as SettingsFragment
                val activity = settingsFragment.requireActivity()
                // The theme is stored before recreate() so that the recreated activity picks up
                // the new value.
                Preferences.appTheme = appTheme
                activity.recreate()

                val view = target as ThemePickerView
                // This runs on the current activity instance after recreate() has been requested
                // and is not wrapped in a try, unlike the other picker kinds.
                view.applyTheme(
                    appTheme,
                    AppUtils.getActivityThemeColor(settingsFragment.requireActivity(), R.attr.popup_selected_item),
                    AppUtils.getActivityThemeColor(settingsFragment.requireActivity(), R.attr.popup_selected_item_text)
                )
                settingsFragment.binding.textViewThemeDescription.text = appTheme.themeName

                // Code 3 marks the theme picker's delayed step; it runs 250 ms after the picker is
                // updated.
                view.postDelayed(ActionRunnable(view as ThemePickerView, 3), 250L)
            }
            20 -> {
                val language = value as Language
                val currentActivity = App.instance.activity
                // The language is only switched when an activity is present, but the picker and
                // description below are still updated without one.
                if (currentActivity != null) {
                    val code = language.code
                    val localeToSet = Locale(code)

                    val currentLocale = currentActivity.currentLanguage
                    // Locales are compared by their string form: picking code "de" while the
                    // activity reports "en" makes the strings differ and switches the language,
                    // while picking the current language skips setLanguage.
                    if (localeToSet.toString() != currentLocale.toString()) {
                        currentActivity.setLanguage(localeToSet)
                    }
                }

                try {
                    val activity = (target as SettingsFragment).getActivity()
                    // getActivity() is null when the fragment is detached; then only the highlight
                    // is skipped and the description is still written.
                    if (activity != null) {
                        (extra as LanguagePickerView).selectLanguage(
                            language,
                            AppUtils.getActivityThemeColor(activity, R.attr.popup_selected_item),
                            AppUtils.getActivityThemeColor((target as SettingsFragment).requireActivity(), R.attr.popup_selected_item_text)
                        )
                    }
                    (target as SettingsFragment).binding.textViewLanguageDescription.text = language.localName
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }

                val languagePickerView = extra as LanguagePickerView
                // The delayed post sits outside the try, so it happens even when the highlight or
                // description update threw.
                languagePickerView.postDelayed(ActionRunnable(languagePickerView as LanguagePickerView, 4), 250L)
            }
            22 -> {
                val backgroundMusic = value as BackgroundMusic
                // The choice is saved before the player swap, so it persists even if starting
                // playback fails.
                Preferences.sfxTaskTimerBackgroundMusic = backgroundMusic

                val pickerView = target as BackgroundMusicPickerView
                val taskTimerFragment = extra as TaskTimerFragment
                val activity = taskTimerFragment.requireActivity()
                pickerView.applyMusic(
                    backgroundMusic,
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_selected_item),
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_selected_item_text)
                )

                // The previous player is stopped and then released; any failure is only logged
                // locally and the new track starts regardless.
                try {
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
                // The new player is built from the track's raw resource and its recommended
                // volume, and is stored on the fragment so the next pick can stop and release it.
                val bgMusic = SfxPlayer.playSound(
                    requireContext,
                    backgroundMusic.resRawId,
                    backgroundMusic.recommendedVolume,
                    true
                )
                taskTimerFragment.backgroundMusicPlayer = bgMusic
                // playWhenReady is set after the player is stored on the fragment.
                bgMusic.playWhenReady = true
            }
            23 -> {
                // The drawable is styled by applyStyle; any kind reaching it takes its only
                // branch.
                applyStyle(value as IconicsDrawable)
            }
            15 -> {
                onClick(value as View)
            }
            16 -> {
                val toneNotification = value as NotificationTone
                // The tone is saved before playback, so the choice persists even if the sound
                // cannot start.
                Preferences.notificationTone = toneNotification

                val toneSelectorView = target as ToneSelectorView
                val notificationFragment = extra as NotificationsFragment
                val activity = notificationFragment.requireActivity()
                toneSelectorView.selectTone(
                    toneNotification,
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_selected_item),
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_selected_item_text)
                )

                val currentTonePlayer = notificationFragment.tonePlayer
                // The old MediaPlayer is released and its reference nulled before a new
                // SoundPlayer replaces it on the fragment; errors here are logged and do not stop
                // the new tone.
                if (currentTonePlayer != null) {
                    try {
                        val mediaPlayer = currentTonePlayer.player
                        if (mediaPlayer != null) {
                            mediaPlayer.release()
                            currentTonePlayer.player = null
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                    }
                }

                // The player is built on the application instance rather than the fragment's
                // context.
                val soundPlayer = SoundPlayer(App.instance, toneNotification.toneMediaUri)
                notificationFragment.tonePlayer = soundPlayer
                try {
                    val mediaPlayer = soundPlayer.player
                    // start() is only called when a player exists and is not already playing;
                    // failures are printed, not logged.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying) {
                        soundPlayer.player!!.start()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            24 -> {
                // Kind 24 only sets a particular day; kind 25 resets type and repetition from the
                // view model defaults.
                updateTask(value as Task)
            }
            25 -> {
                updateTask(value as Task)
            }
        }
    }

    /**
     * Turns a clicked view into a value; kinds without a branch do nothing.
     */
    fun onClick(view: View) {
        when (kind) {
            5 -> {
                (target as MaterialDialog).dismiss()
                // The dialog in target is dismissed first, then a message with the sort
                // description is shown on the context in extra.
                HabitDialogs.showMessage(
                    extra as Context,
                    AppUtils.getString2(R.string.sort_habits_description),
                    AppUtils.getString2(R.string.cancel)
                )
            }
            13 -> {
                // A view that matches none of the five theme views throws instead of falling back,
                // so each theme view in the picker must appear here.
                val theme = when {
                    view == (target as ThemePickerView).binding.textViewDarkBlue -> ThemeManager.AppTheme.DARK_BLUE
                    view == (target as ThemePickerView).binding.textViewDark -> ThemeManager.AppTheme.DARK
                    view == (target as ThemePickerView).binding.textViewClassic -> ThemeManager.AppTheme.LIGHT
                    view == (target as ThemePickerView).binding.textViewPurple -> ThemeManager.AppTheme.PURPLE
                    view == (target as ThemePickerView).binding.textViewPink -> ThemeManager.AppTheme.PINK
                    else -> throw Exception("You need to support all app themes!")
                }
                (extra as (ThemeManager.AppTheme) -> Unit).invoke(theme)
            }
            14 -> {
                // Unmatched views fall back to MUSIC_1 rather than throwing.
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
            15 -> {
                // Unmatched views fall back to TONE_1 rather than throwing.
                val toneType = when {
                    view == (target as ToneSelectorView).binding.textViewTone1 -> NotificationTone.TONE_1
                    view == (target as ToneSelectorView).binding.textViewTone2 -> NotificationTone.TONE_2
                    view == (target as ToneSelectorView).binding.textViewTone3 -> NotificationTone.TONE_3
                    view == (target as ToneSelectorView).binding.textViewTone4 -> NotificationTone.TONE_4
                    view == (target as ToneSelectorView).binding.textViewTone5 -> NotificationTone.TONE_5
                    else -> NotificationTone.TONE_1
                }
                (extra as (NotificationTone) -> Unit).invoke(toneType)
            }
        }
    }

    fun applyStyle(iconView: IconicsDrawable) {
        // There is a single else branch, so every kind that calls this gets the widget styling.
        when (kind) {
            else -> {
                val item = target as TaskDataItem
                // The colour is resolved with the default theme against the widget factory's
                // context, and the size comes from a dimension resource converted to whole pixels.
                iconView.setColor(item.task.color.colorUsingDefaultTheme((extra as AllTasksWidgetRemoteViewsFactory).context))
                iconView.setSize(AppUtils.getDimension2(R.dimen.widget_task_icon_size_in_all_tasks).toInt())
            }
        }
    }

    fun updateTask(task: Task) {
        when (kind) {
            24 -> {
                // Tasks that are not particular-day tasks are left unchanged; otherwise the
                // calendar day's key goes into both the task's repetition and the view model's
                // zoneId, so later type switches back to PARTICULAR_DAY restore it.
                if (task.isParticularDay()) {
                    val calendarDay = target as CalendarDay
                    val dateKey = calendarDay.key
                    task.repetition = dateKey
                    (extra as TaskViewModel).zoneId = dateKey
                }
            }
            else -> {
                // The type is set before the repetition, which is taken from the view model
                // default that matches that type.
                val taskType = target as TaskType
                task.type = taskType
                // The when covers all four TaskType values, so a new type has to be added here
                // before it compiles.
                val repetition = when (taskType) {
                    TaskType.DAILY -> (extra as TaskViewModel).defaultDays
                    TaskType.WEEKLY -> (extra as TaskViewModel).defaultCount
                    TaskType.MONTHLY -> (extra as TaskViewModel).defaultFrequency
                    TaskType.PARTICULAR_DAY -> (extra as TaskViewModel).zoneId
                }
                task.repetition = repetition
            }
        }
    }
}
