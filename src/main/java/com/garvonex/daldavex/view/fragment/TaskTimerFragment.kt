/*
 * Runs a countdown for the task held in AppFlags.timerTask, where each remaining minute of the
 * task's target becomes 60 seconds of timer. onCreateView computes totalSeconds, builds the views
 * and sound players, creates a TaskTimerController and wires the buttons to handler objects. tick
 * takes the remaining milliseconds and does the visible work: it redraws the time and the progress
 * ring, optionally restarts the tick sound, and refreshes the foreground notification. It also
 * writes minute progress for the day in dispatcher each time a new whole minute passes. At zero it
 * stores the full count, hides the controls and hands off to runAfterDelay. onDestroyView releases
 * both players and pauses the controller, and onDestroy stops TimerForegroundService.
 */
package com.garvonex.daldavex.view.fragment

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.component.TimerForegroundService
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.model.enums.BackgroundMusic
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.mikepenz.iconics.view.IconicsImageView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.binding.TaskTimerBinding
import app.calc.Task2
import app.calendar.SfxPlayer
import app.coroutine.core.ViewUtils
import app.delayed.TaskTimerDelayedAction
import app.helpers.AppFactory
import app.icon.HabitIconView
import app.logging.AppLogger
import app.resource.StyleApplier
import app.ui.handlers.TaskTimerActions
import app.ui.handlers.TaskTimerBackCallback
import app.ui.handlers.TaskTimerClickHandler
import app.ui.handlers.TaskTimerController
import app.ui.handlers.TaskTimerLoopCoroutine
import app.ui.handlers.UniqueIdFragment
import app.ui.resources.AppUtils
import androidx.navigation.fragment.findNavController
import core.AppFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Hosts one countdown for the task in AppFlags.timerTask and turns elapsed minutes into stored
 * progress for the day in dispatcher.
 */
class TaskTimerFragment : UniqueIdFragment() {
    /**
     * Built in onCreateView from the inflated views, and every other method reads the UI through
     * it, so none of them may run before onCreateView.
     */
    lateinit var binding: TaskTimerBinding
    /**
     * Assigned only when AppFlags.timerTask is non-null; when it is null, onCreateView returns
     * early and this stays unset, so the methods that read it need a task to have been found.
     */
    lateinit var currentTask: Task2
    /**
     * Length of this session in seconds, which is the remaining minutes times 60. It also serves
     * as the ring's progressMax and as the base tick subtracts from to get elapsed seconds.
     */
    var totalSeconds = ZERO_VALUE
    /**
     * Minutes completed before this session, taken from AppFlags.timerTaskProgress; zero for a fresh
     * start.
     */
    var elapsedOffset = ZERO_VALUE
    /**
     * Null between setupTimerUi, which clears it, and startCountdown, which sets it;
     * isCountdownIdle treats null as idle.
     */
    var countdownTimer: TaskTimerController? = null
    /**
     * Last day total passed to recordElapsedMinutes from tick, so each minute total is written at
     * most once per session.
     */
    var lastMinuteMark = ZERO_VALUE
    val refreshIntervalMs = 3000L
    /**
     * Evaluated once when the fragment is constructed, so every progress read and write here
     * targets that same day value.
     */
    val dispatcher = AppFactory.today()
    var clockTickPlayer: ExoPlayer? = null
    var backgroundMusicPlayer: ExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_task_timer, container, false)
        // Names the missing view's resource entry; each required lookup below throws it when
        // findViewById returns null.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        // Only checked for presence; the result is not kept in the binding. The same holds for
        // layoutContent and layoutHeader.
        view.findViewById<ConstraintLayout>(R.id.bottomLayout)
            ?: throw missingView(R.id.bottomLayout)
        val circularProgressBar = view.findViewById<CircularProgressBar>(R.id.circularProgressBar)
            ?: throw missingView(R.id.circularProgressBar)
        val imageViewBack = view.findViewById<ImageView>(R.id.imageViewBack)
            ?: throw missingView(R.id.imageViewBack)
        val imageViewBackgroundMusic = view.findViewById<IconicsImageView>(R.id.imageViewBackgroundMusic)
            ?: throw missingView(R.id.imageViewBackgroundMusic)
        val imageViewBackgroundMusicPickerIcon =
            view.findViewById<IconicsImageView>(R.id.imageViewBackgroundMusicPickerIcon)
                ?: throw missingView(R.id.imageViewBackgroundMusicPickerIcon)
        val imageViewCancel = view.findViewById<IconicsImageView>(R.id.imageViewCancel)
            ?: throw missingView(R.id.imageViewCancel)
        val imageViewDone = view.findViewById<IconicsImageView>(R.id.imageViewDone)
            ?: throw missingView(R.id.imageViewDone)
        val imageViewPlayPause = view.findViewById<IconicsImageView>(R.id.imageViewPlayPause)
            ?: throw missingView(R.id.imageViewPlayPause)
        val imageViewTickSound = view.findViewById<IconicsImageView>(R.id.imageViewTickSound)
            ?: throw missingView(R.id.imageViewTickSound)
        view.findViewById<RelativeLayout>(R.id.layoutContent)
            ?: throw missingView(R.id.layoutContent)
        view.findViewById<RelativeLayout>(R.id.layoutHeader)
            ?: throw missingView(R.id.layoutHeader)
        // Requires the layout's root to be a RelativeLayout, otherwise the cast throws
        // ClassCastException.
        val root = view as RelativeLayout
        val textViewContinue = view.findViewById<TextView>(R.id.textViewContinue)
            ?: throw missingView(R.id.textViewContinue)
        val textViewRemainingTime = view.findViewById<TextView>(R.id.textViewRemainingTime)
            ?: throw missingView(R.id.textViewRemainingTime)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
            ?: throw missingView(R.id.textViewTitle)
        binding = TaskTimerBinding(
            root = root,
            circularProgressBar = circularProgressBar,
            imageViewBack = imageViewBack,
            imageViewBackgroundMusic = imageViewBackgroundMusic,
            imageViewBackgroundMusicPickerIcon = imageViewBackgroundMusicPickerIcon,
            imageViewCancel = imageViewCancel,
            imageViewDone = imageViewDone,
            imageViewPlayPause = imageViewPlayPause,
            imageViewTickSound = imageViewTickSound,
            textViewContinue = textViewContinue,
            textViewRemainingTime = textViewRemainingTime,
            textViewTitle = textViewTitle
        )

        val task = AppFlags.timerTask
        // With no task there is nothing to time. Under MainActivity the today screen is popped
        // inclusively and navigated to fresh; otherwise one entry is popped. The root returns
        // without timer setup.
        if (task == null) {
            val activity = activity as? MainActivity
            if (activity != null) {
                val navController = activity.getNavController()
                navController.popBackStack(R.id.fragmentToday, true)
                navController.navigate(R.id.fragmentToday, null, null)
            } else {
                findNavController().popBackStack()
            }
            return binding.root
        }

        currentTask = task

        val secondary = AppFlags.timerTaskProgress
        // Resuming subtracts minutes already done: a target of 25 with completedCount 10 leaves
        // 15, and elapsedOffset becomes 10.
        val remainingValue = if (secondary == null) {
            currentTask.repetitionCount
        } else {
            val elapsed = secondary.completedCount
            val remaining = currentTask.repetitionCount - elapsed
            // Resumed progress is accepted only for MINUTE tasks; the check comes before
            // elapsedOffset is stored.
            if (currentTask.repetitionUnit != RepetitionUnit.MINUTE) {
                throw IllegalStateException()
            }
            elapsedOffset = elapsed
            remaining
        }

        // Only MINUTE is supported, so 15 remaining minutes gives totalSeconds = 900; any other
        // unit throws.
        when (currentTask.repetitionUnit) {
            RepetitionUnit.MINUTE -> totalSeconds = (remainingValue * 60)
            else -> throw IllegalStateException()
        }

        // The tick player is created and then held paused, so it stays silent until tick starts
        // it.
        clockTickPlayer = SfxPlayer.playSound(requireContext(), R.raw.clock_tick, 0.1f, false)
        clockTickPlayer?.playWhenReady = false

        // Order matters. setupTimerUi needs currentTask and totalSeconds, and it clears
        // countdownTimer, so startCountdown must come after it. Because of that, the play/pause
        // icon drawn during setup is PLAY.
        restartBackgroundMusic()
        setupTimerUi()
        startCountdown()
        // The whole time shows on opening, before Play: one tick without notification or sound.
        lifecycleScope.launch { TaskTimerLoopCoroutine(this@TaskTimerFragment).run() }

        val backCache = requireActivity().onBackPressedDispatcher

        // Bound to viewLifecycleOwner, so the back callback is removed when this view is
        // destroyed.
        backCache.addCallback(
            viewLifecycleOwner, TaskTimerBackCallback(this)
        )

        // Each handler gets this fragment and an integer code; the matching work lives in
        // TaskTimerClickHandler.
        ViewUtils.setOnClickAction(binding.imageViewBack, TaskTimerClickHandler(this, 0))

        ViewUtils.setOnClickAction(binding.imageViewPlayPause, TaskTimerClickHandler(this, 1))
        ViewUtils.setOnClickAction(binding.imageViewCancel, TaskTimerClickHandler(this, 3))
        ViewUtils.setOnClickAction(binding.imageViewDone, TaskTimerClickHandler(this, 5))
        ViewUtils.setOnClickAction(binding.textViewContinue, TaskTimerClickHandler(this, 6))

        // Only the preference and the icon change here; tick reads the preference on its next
        // sound-allowed call.
        ViewUtils.setOnClickAction(binding.imageViewTickSound) {
            Preferences.sfxTaskTimerClockTickSoundEnabled =
                !Preferences.sfxTaskTimerClockTickSoundEnabled

            updateStopwatchIcon()
        }

        // Flips the preference and redraws the icon; the running music player's playWhenReady is
        // not touched here.
        ViewUtils.setOnClickAction(binding.imageViewBackgroundMusic) {
            Preferences.sfxTaskTimerBackgroundMusicEnabled =
                !Preferences.sfxTaskTimerBackgroundMusicEnabled

            updateMusicIcon()
        }

        ViewUtils.setOnClickAction(binding.imageViewBackgroundMusicPickerIcon, TaskTimerClickHandler(this, 9))

        return binding.root
    }

    /**
     * Runs on fragment destruction rather than view destruction, so the service outlives a
     * destroyed view while the fragment itself remains.
     */
    override fun onDestroy() {
        super.onDestroy()
        val foreIntent = Intent(App.instance, TimerForegroundService::class.java)
        App.instance.stopService(foreIntent)
    }

    /**
     * Each release is in its own try, so a failure in one does not skip the others. The
     * controller's handler loses its pending message 1 and is marked paused.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            val timer = countdownTimer
            if (timer != null) {
                timer.handler.removeMessages(1)
                timer.paused = true
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        try {
            clockTickPlayer?.stop()
            clockTickPlayer?.release()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        try {
            backgroundMusicPlayer?.stop()
            backgroundMusicPlayer?.release()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Unchecked cast: this throws if the host is not MainActivity.
        val activity = activity as MainActivity
        activity.hideBottomBar()
    }

    /**
     * The action runs at once while the tutorial is unpassed or extra delight is off. Otherwise
     * AppFlags.isConnected is set and the action runs 200 ms later through TaskTimerDelayedAction.
     * If posting throws, the error is logged and the action does not run from here.
     */
    fun runAfterDelay(action: TaskTimerActions) {
        if (!Preferences.inAppTutorialPassed) {
            action()
            return
        }
        if (!Preferences.extraDelightUponTaskCompletion) {
            action()
            return
        }
        try {
            AppFlags.isConnected = true
            binding.root.postDelayed(TaskTimerDelayedAction(this, action), 200L)

        } catch (e: Exception) {
            AppLogger.logException(e)
            CrashlyticsManager.logException(e)
        }
    }

    fun startCountdown() {
        // For example, 900 seconds gives 900000 ms for the controller.
        val totalMillis = (totalSeconds * 1000).toLong()

        countdownTimer = TaskTimerController(
            this,
            totalMillis
        )

        // prepareTimer runs asynchronously on the main thread after this returns, so the
        // controller exists before progress is first saved.
        lifecycleScope.launch(Dispatchers.Main) {
            prepareTimer()
        }
    }

    /**
     * Colors the play/pause, cancel and done buttons, the icons and the ring from the task color.
     * The ring's maximum is set in seconds.
     */
    fun setupTimerUi() {
        countdownTimer = null
        val bg =
            AppUtils.getDrawable(R.drawable.circle_with_ripple) as LayerDrawable
        val shape = bg.findDrawableByLayerId(R.id.layerCircle) as GradientDrawable
        shape.setColor(currentTask.color.color(requireActivity()))
        // mutate keeps this drawable's changed state from being shared with other users of the
        // resource.
        binding.imageViewPlayPause.background = bg.mutate()
        updatePlayPauseIcon()

        val background = AppUtils.getDrawable(R.drawable.stroked_circle) as LayerDrawable
        val circle = background.findDrawableByLayerId(R.id.layerCircle) as GradientDrawable
        val redValue = AppUtils.getDimension2(
            R.dimen.stats_skipped_day_circle_stroke_width
        ).toInt()
        val color = currentTask.color.color(requireActivity())
        circle.setStroke(redValue, color)
        binding.imageViewCancel.background = background.mutate()
        // background.mutate() returns the same drawable, so Cancel and Done share one
        // stroked-circle instance.
        binding.imageViewDone.background = background.mutate()

        val cross = HabitIconView(requireContext(), TaskIcon.CLOSE.iconicFullName)
        cross.setStyle(StyleApplier(color, 10))
        binding.imageViewCancel.setImageDrawable(cross)

        val done = HabitIconView(requireContext(), TaskIcon.CHECK.iconicFullName)
        done.setStyle(StyleApplier(color, 11))
        binding.imageViewDone.setImageDrawable(done)

        updateStopwatchIcon()
        updateMusicIcon()

        binding.textViewTitle.text = currentTask.name
        val copyProgressBar = binding.circularProgressBar
        copyProgressBar.progressMax = totalSeconds.toFloat()

        copyProgressBar.progressBarColor = currentTask.color.color(requireActivity())
        copyProgressBar.backgroundProgressBarColor =
            AppUtils.getActivityThemeColor(
                requireActivity(), R.attr.timer_screen_progress_bg_color
            )
    }

    /**
     * True for a null controller; otherwise true only when both its finished and running flags are
     * set. updatePlayPauseIcon uses this to choose between PLAY and PAUSE.
     */
    fun isCountdownIdle(): Boolean {
        val timerActive = countdownTimer
        if (timerActive == null) return true
        return timerActive.finished && timerActive.running
    }

    /**
     * Releases any old music player, then builds a looping player for the chosen track at its
     * recommended volume. It starts playing only if music is enabled.
     */
    fun restartBackgroundMusic() {
        try {
            backgroundMusicPlayer?.stop()
            backgroundMusicPlayer?.release()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        val musicType: BackgroundMusic = Preferences.sfxTaskTimerBackgroundMusic

        backgroundMusicPlayer = SfxPlayer.playSound(
            requireContext(),
            musicType.resRawId,
            musicType.recommendedVolume,
            true
        )
        backgroundMusicPlayer?.playWhenReady = Preferences.sfxTaskTimerBackgroundMusicEnabled
    }

    /**
     * Stores the task's full repetitionCount for the day; tick calls this when the countdown
     * reaches zero.
     */
    suspend fun saveTaskProgress() {
        // viewModels() resolves lazily from this fragment's ViewModelStore, so each local delegate
        // gets the same TasksViewModel instance.
        val model: TasksViewModel by viewModels()
        model.saveProgressAt(
            task = currentTask,
            day = dispatcher,
            progress = currentTask.repetitionCount
        )
    }

    /**
     * Calls saveProgress for the day first, then, on a resume, records the minutes done before
     * this session, for example 10.
     */
    suspend fun prepareTimer() {
        val model: TasksViewModel by viewModels()
        model.saveProgress(
            task = currentTask,
            day = dispatcher
        )
        if (elapsedOffset > ZERO_VALUE) {
            recordElapsedMinutes(elapsedOffset)
        }
    }

    /**
     * isFinished holds only at exactly 0; negative values still display 0:00 but do not trigger
     * the finish steps.
     */
    suspend fun tick(millisUntilFinished: Long, mustUpdateNotification: Boolean, canPlaySound: Boolean) {
        val isFinished = millisUntilFinished == 0L
        if (canPlaySound) {
            if (Preferences.sfxTaskTimerClockTickSoundEnabled) {
                clockTickPlayer?.let {
                    // Seeking to position 0 in the current window replays the tick clip from its
                    // start on every allowed tick.
                    it.seekTo(it.currentWindowIndex, 0)
                }
                clockTickPlayer?.playWhenReady = true
            } else {
                clockTickPlayer?.playWhenReady = false
            }
        }

        // For example, 3725000 ms gives 1 h, 2 min, 5 s and shows "1:02:05" at 42sp; 125000 ms
        // gives "02:05" at 52sp.
        val (hours, minutes, seconds) = if (millisUntilFinished <= 0L) {
            Triple(0L, 0L, 0L)
        } else {
            val hours =
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished - TimeUnit.HOURS.toMillis(hours)
                )
            val seconds = TimeUnit.MILLISECONDS.toSeconds(
                millisUntilFinished - TimeUnit.HOURS.toMillis(hours)
                        - TimeUnit.MINUTES.toMillis(minutes)
            )
            Triple(hours, minutes, seconds)
        }

        if (hours > 0L) {
            val timeStr = String.format(
                Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds
            )
            binding.textViewRemainingTime.text = timeStr
            binding.textViewRemainingTime.textSize = 42f
        } else showMinutesAndSeconds(minutes, seconds)

        // Empty when the notification is not being updated; that value is then never used.
        val notificationMessage: String =
            if (mustUpdateNotification) {
                if (isFinished) getString(R.string.you_did_it)
                else binding.textViewRemainingTime.text.toString()
            } else ""

        // Update the foreground notification
        if (mustUpdateNotification) {
            // At zero the service is stopped first. Whether "you did it" is then posted directly
            // or through a new service start depends on AppFlags.timerServiceRunning at that
            // moment.
            if (isFinished) {
                val foreIntent = Intent(App.instance, TimerForegroundService::class.java)
                App.instance.stopService(foreIntent)
                updateForegroundNotification(notificationMessage)
            } else {
                updateForegroundNotification(notificationMessage)
            }
        }

        // Integer division drops partial seconds: with totalSeconds 900 and 779500 ms left, 779
        // counts, giving 121 seconds elapsed.
        val elapsed = (totalSeconds) - (millisUntilFinished / 1000L)
        val elapsedInt = elapsed.toInt()
        binding.circularProgressBar.progress = elapsedInt.toFloat()

        // Save minute-based progress when minute boundary is crossed
        val minutes2 = elapsedInt / 60
        // Nothing is recorded before 60 elapsed seconds. Continuing the example, 121 s gives 2
        // minutes, plus an offset of 10 makes 12, which is written once.
        if (minutes2 > ZERO_VALUE) {
            val totalMinutes = minutes2 + elapsedOffset
            if (totalMinutes != lastMinuteMark) {
                lastMinuteMark = totalMinutes
                recordElapsedMinutes(totalMinutes)
            }
        }

        if (!isFinished) return
        // Timer finished
        saveTaskProgress()

        ViewUtils.hide(binding.imageViewPlayPause)
        ViewUtils.hide(binding.imageViewCancel)
        ViewUtils.hide(binding.imageViewDone)

        // Runs finish action code 1 through TaskTimerActions, either at once or after the 200 ms
        // delay.
        runAfterDelay(TaskTimerActions(this, 1))
    }

    /**
     * minutes is the day's running total; only the amount above the stored completedCount is
     * passed on. With 10 stored and 12 given, progress 2 is saved; with no stored row, all 12 are
     * saved; at 10 or fewer, nothing is saved. Every exception, including the unit checks below,
     * is logged and swallowed.
     */
    suspend fun recordElapsedMinutes(minutes: Int) {
        val model: TasksViewModel by viewModels()
        try {
            val task = currentTask
            if (!task.repetitionUnit.isTimeRelated) {
                throw IllegalStateException("Task unit MUST be time related!")
            }
            val progress = when (task.repetitionUnit) {
                RepetitionUnit.MINUTE -> model.taskProgressRepository.repository.findProgress(
                    task.id,
                    dispatcher
                )
                else -> throw IllegalStateException("Non supported unit!")
            }

            if (progress == null) {
                model.saveProgressAt(
                    task = currentTask,
                    day = dispatcher,
                    progress = minutes
                )
                return
            } else {
                val targetValue =
                    minutes - progress.completedCount
                if (targetValue > ZERO_VALUE) {
                    model.saveProgressAt(
                        task = currentTask,
                        day = dispatcher,
                        progress = targetValue
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            CrashlyticsManager.logException(e)
        }
    }

    /**
     * Points AppFlags.timerTask at this task, then either posts notification id 104 with a null
     * tag, or starts the foreground service with the message in the "bodyText" extra.
     */
    fun updateForegroundNotification(message: String) {
        // Keeps AppFlags.timerTask pointing at this task, which onCreateView reads.
        AppFlags.timerTask = currentTask
        if (AppFlags.timerServiceRunning) {
            AppLogger.log("Timer Foreground Service: updateForegroundNotification")
            val notification = AppFactory.buildTimerNotification(currentTask, message)
            val notificationManager = NotificationManagerCompat.from(App.instance)
            notificationManager.notify(null, 104, notification)
        } else {
            val foreIntent = Intent(App.instance, TimerForegroundService::class.java)
            foreIntent.putExtra(
                "bodyText", message
            )
            ContextCompat.startForegroundService(App.instance, foreIntent)
        }
    }

    fun updateMusicIcon() {
        // The icon takes the task color when music is on, and the theme's disabled color when it
        // is off.
        val color = if (Preferences.sfxTaskTimerBackgroundMusicEnabled) {
            currentTask.color.color(requireActivity())
        } else {
            AppUtils.getActivityThemeColor(
                requireActivity(), R.attr.icon_timer_music_disabled
            )
        }

        val music = HabitIconView(requireContext(), TaskIcon.MUSIC.iconicFullName)
        music.setStyle(StyleApplier(color, 9))
        binding.imageViewBackgroundMusic.setImageDrawable(music)
    }

    fun updatePlayPauseIcon() {
        // Also called during setupTimerUi before the controller exists, so the first icon drawn is
        // PLAY.
        val icon = if (isCountdownIdle()) TaskIcon.PLAY.iconicFullName
        else TaskIcon.PAUSE.iconicFullName

        val textColor = currentTask.color.textColor(requireActivity())
        val pauseIcon = HabitIconView(requireContext(), icon)
        pauseIcon.setStyle(StyleApplier(textColor, 12))
        binding.imageViewPlayPause.setImageDrawable(pauseIcon.mutate())
    }

    /**
     * Called only when hours are 0, so minutes here are 0 to 59.
     */
    fun showMinutesAndSeconds(minutes: Long, seconds: Long) {
        val timeStr = String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
        binding.textViewRemainingTime.text = timeStr
        binding.textViewRemainingTime.textSize = 52f
    }

    fun updateStopwatchIcon() {
        // The same color rule as updateMusicIcon, keyed on the tick sound preference.
        val color = if (Preferences.sfxTaskTimerClockTickSoundEnabled) {
            currentTask.color.color(requireActivity())
        } else {
            AppUtils.getActivityThemeColor(
                requireActivity(), R.attr.icon_timer_music_disabled
            )
        }

        val stopwatch = HabitIconView(requireContext(), TaskIcon.STOPWATCH.iconicFullName)
        stopwatch.setStyle(StyleApplier(color, 13))
        binding.imageViewTickSound.setImageDrawable(stopwatch)
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
