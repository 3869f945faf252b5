/*
 * Shows the tasks of one chosen day under a calendar that switches between a week and a month, and
 * lets the user record progress by swiping a row. The view is built once and kept in `binding`.
 * Each `onCreateView` re-attaches the observers of the activity-scoped view models and restarts a
 * ticker that refreshes the tips, what's-new and premium icons. Picking a day writes
 * `tasksViewModel.selectedDay`. That value is mapped to the day's items, which are stored in
 * `AppFlags.todayTasks` and loaded into the list; schedule changes redraw the calendar decorations
 * and refresh the list. A swipe on a day after today is refused with a message. Otherwise progress
 * is saved in the background, and it can be followed by a celebration and a scroll back to the
 * top.
 */
package com.garvonex.daldavex.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.DayState
import com.garvonex.daldavex.app.manager.Preferences
import app.binding.TodayFragmentBinding
import app.binding.TodayFragmentEmptyBinding
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.CalendarDay as CalendarViewDay

import auth.AuthManager

import app.ui.handlers.UniqueIdFragment

import app.calc.Task2
import app.calendar.CalendarDay
import app.calendar.TaskDataItemsInDay
import app.date.CalendarDate
import app.util3.AppUtils

import com.garvonex.daldavex.app.manager.CrashlyticsManager

import app.helpers.AppFactory.today

import decorator.TasksDecorator

import drawables.createDayDecorationDrawable

import app.coroutine.core.hide
import app.coroutine.core.setBackgroundTintColor
import app.coroutine.core.setOnSafeClickListener

import helpers.newFeatureToDisplay
import helpers.startTicker
import helpers.stopTicker
import helpers.appScope


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.logging.AppLogger

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import app.ui.handlers.TodayScreenUpdate as TodayScreenHelper

import statusbar.StatusBarHelper

import app.model.SwipeTranslationCallback
import app.menu.CompletionCountPicker
import app.model.MoodTemplateViewHolder
import app.model.TodayTaskDataItem
import app.ui.handlers.TodayRefreshCoroutine
import app.ui.handlers.loadTodayTasks
import app.model.TasksInDayAdapter
import app.ui.handlers.TodayFragmentHolder
import app.ui.handlers.TodayClickHandler

import ticker.Ticker

import itemtouch.ItemTouchExtension

import app.ui.resources.AppUtils.getActivityThemeColor as getThemeColor
import app.ui.resources.AppUtils.getVisibleTips as tipsToBeDisplayed

import app.backup.FirebaseEngageEvents
import app.backup.EventParamLogger
import app.backup.HabitDialogs
import core.AppFlags

/**
 * A fragment that shows the details
 * of a selected day.
 */
class TodayFragment : UniqueIdFragment() {

    /**
     * Registered in `onCreate` only after onboarding has passed, so it stays null before that and
     * the permission request is then skipped.
     */
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null
    private var screenHelper: TodayScreenHelper? = null
    /**
     * Assigned in the first `onCreateView`; `resetDelayed` on it closes a swiped row after
     * `resetDelayMillis`.
     */
    lateinit var itemTouchHelperExtension: ItemTouchExtension
    /** How long a swiped row stays open before it is closed again. */
    val resetDelayMillis: Long = 170
    /** How long the celebration of a completed day lasts. */
    val unusedDurationMillis: Long = 3000
    /**
     * Wait before the celebration starts; it is added to the celebration's length to get how long
     * to wait before scrolling.
     */
    private val celebrationStartDelay: Long = 370
    private val animationDuration: Long = 3000
    private var isLoaded: Boolean = false
    /**
     * Started in every `onCreateView` and stopped in `onDestroyView`, so only one runs per view.
     */
    private var ticker: Ticker? = null
    /**
     * Created once together with `binding` and kept with it.
     */
    lateinit var tasksInDayAdapter: TasksInDayAdapter
    // height of the calendar, measured once after its first layout
    var calendarTopOffset: Int? = null
    /** The habits a pending action works on; cleared when a swiped row is reset. */
    var habits: List<Task2>? = null
    /** Formats the month shown by the calendar, e.g. "March 2024". */
    val monthYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")
    //view binding
    lateinit var binding: TodayFragmentBinding
    /** Set once the skip info dialog has been shown; later skips are taken at once. */
    var isDialogShown = false
    /** The count picker that a row's done action opened, while it is shown. */
    var countPicker: CompletionCountPicker? = null

    /**
     * Shared with the activity, so the selected day and the task lists outlive this fragment's
     * view.
     */
    val tasksViewModel: TasksViewModel by activityViewModels()

    private val allTasksStatsViewModel: AllTasksStatsViewModel by activityViewModels()

    /**
     * It does nothing with the values it gets; attaching it only makes the stats LiveData count as
     * observed.
     */
    private val todayStatsObserver = Observer<Any?> { }

    /**
     * Recomputes the calendar decorations from the latest tasks and schedules on any schedule
     * change, and builds the selected day's list again from them.
     */
    private val scheduleChangesObserver = Observer<Any?> {
        // Both lists must already be loaded, because `updateCalendarDecorations` returns early
        // while either is null.
        updateCalendarDecorations(tasksViewModel.tasks.value, tasksViewModel.schedules.value)
        // Rebuilds the selected day's items so that the list reflects the new schedules.
        tasksViewModel.refreshTodayTasks()
    }

    /**
     * Receives the items of the selected day each time `selectedDay` or its mapping changes.
     */
    private val selectedDayTasksObserver = Observer<TaskDataItemsInDay> {
        // Stored globally because `registerProgress` counts completed items from this copy, not
        // from the adapter.
        AppFlags.todayTasks = it
        // Loading runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadTodayTasks(it, this@TodayFragment) }
    }

    /**
     * Handles a swipe that was accepted. It saves one unit of progress for the row's item and
     * closes the row. When the swipe ended where it started and feedback is on, it may celebrate
     * and then scroll to the top.
     */
    private fun registerProgress(viewHolder: MoodTemplateViewHolder, position: Int, targetPosition: Int) {
        // With no day loaded yet nothing is registered, and the swiped row is not reset either.
        val dayTasks = AppFlags.todayTasks ?: return
        // Counted before saving, so the new progress is not included yet; it is added back as +1
        // below.
        val completedCount = dayTasks.taskDataItems.count { it.taskStateInDay == TaskStateInDay.COMPLETED }
        // Closes the row without waiting for the save.
        itemTouchHelperExtension.resetDelayed(resetDelayMillis)
        // Read once here, so a change made during the save does not affect this swipe.
        val isFeedbackEnabled = Preferences.isTodayFeedbackEnabled
        try {
            // Runs in the application's coroutine scope on the default dispatcher, so the save is
            // not cancelled when the fragment goes away.
            App.instance.launch(Dispatchers.Default) {
                tasksViewModel.registerProgress(viewHolder.item, position)
            }
        } catch (e: Exception) {
            // A failure to start the save is logged together with the label of the current
            // navigation destination, to show which screen was active.
            AppLogger.logException(e)
            try {
                val destination = (requireActivity() as MainActivity).getNavController().currentDestination
                val label = destination?.label ?: "No current destination"
                CrashlyticsManager.logMessage("Current fragment is: $label")
            } catch (e2: Exception) {
            }
            CrashlyticsManager.logException(e)
        }
        // Feedback only follows a swipe whose target position equals the row's position.
        if (targetPosition == position && isFeedbackEnabled) {
            val celebrationTime: Long
            // When extra delight is off, the scroll below waits only its fixed 150 ms.
            if (Preferences.extraDelightUponTaskCompletion) {
                val startDelay = celebrationStartDelay
                val duration = unusedDurationMillis
                // For example, 370 ms of start delay plus 3000 ms of celebration gives 3370 ms.
                celebrationTime = startDelay + duration
                try {
                    AppFlags.isCelebrationShowing = true
                    // The flag is set at once, while the celebration itself starts only after
                    // `startDelay`.
                    binding.root.postDelayed({
                        (requireActivity() as MainActivity).showCelebration(duration)
                    }, startDelay)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
            } else {
                celebrationTime = 0L
            }
            // The predicted count after this progress is compared with the number of items of the
            // day.
            val allCount = AppFlags.todayTasks!!.taskDataItems.size
            val completedCountAfterProgress = completedCount + 1
            AppLogger.log("completedHabitsCount after registering a progress = $completedCountAfterProgress, all habits = $allCount")
            // For example, with 3 of 5 items done the count becomes 4, which is less than 5, so
            // the list scrolls. With 4 of 5 done it becomes 5, and the list is not scrolled.
            if (completedCountAfterProgress < allCount) {
                // The scroll waits until the celebration has ended, e.g. 3370 + 150 = 3520 ms.
                val scrollDelay = celebrationTime + 150L
                try {
                    // Launched in the fragment's lifecycle scope on the main thread, because the
                    // RecyclerView must be touched there.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(scrollDelay)
                        binding.recyclerViewTodayTasks.smoothScrollToPosition(0)
                    }
                } catch (e: Exception) {
                    try {
                        CrashlyticsManager.logException(e)
                        AppLogger.logException(e)
                    } catch (e2: Exception) {
                        AppLogger.logException(e2)
                        CrashlyticsManager.logException(e2)
                    }
                }
            }
        }
    }

    /**
     * Asks for the notification permission at most once while
     * `AppFlags.notificationPermissionAsked` stays set. It asks only when notifications are off,
     * Android is 13 or later, reminders are on, `retroCount` is above zero and the permission is
     * not granted.
     */
    internal fun requestNotificationPermissionIfNeeded() {
        // Set by either path below, so a second call returns here.
        if (AppFlags.notificationPermissionAsked) {
            return
        }
        val context = requireContext()
        // `POST_NOTIFICATIONS` is a runtime permission only from API 33 (TIRAMISU), so older
        // versions never get here.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            val preferences = Preferences
            if (preferences.areRemindersEnabled && preferences.retroCount > 0 &&
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When the system asks for a rationale, the app shows a snackbar that leads to the
                // app's notification settings instead of the system dialog.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    AppFlags.notificationPermissionAsked = true
                    Snackbar.make(
                        binding.root,
                        getString(R.string.notification_permission_request),
                        Snackbar.LENGTH_LONG
                    )
                        .setAction(getString(R.string.settings)) {
                            // Opens this app's notification settings page, selected by its package
                            // name.
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                            startActivity(intent)
                        }
                        .show()
                    // No system dialog follows the snackbar.
                    return
                }
                // The flag is set before launching, so a repeated call while the dialog is open
                // does not ask twice.
                AppFlags.notificationPermissionAsked = true
                // Does nothing when `onCreate` returned before registering the launcher.
                notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Before onboarding nothing is set up, not even the permission launcher.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppLogger.log("Fragment lifecycle: TodayFragment.onCreate, uuid: $instanceId")
        val preferences = Preferences
        if (!preferences.onboardingPassed)
            return

        // The Activity Result API needs registration before the fragment is started, which is why
        // this happens here and not in `onCreateView`.
        if (notificationPermissionLauncher == null) {
            notificationPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        }

        if (com.bumptech.glide.c_2.p())
            preferences.userEmail = null

        // Account state follows whether an email is still stored after the check above.
        AuthManager.hasAccount = preferences.userEmail != null

        // A signed-in user's uid goes to Crashlytics as the user id and is also stored in
        // `Preferences.userId`.
        val signedUser = app.startup2.AppHelper.getCurrentUser()
        if (signedUser != null) {
            val uid = signedUser.uid
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(uid)
            preferences.userId = signedUser.uid
            AppLogger.log("userId: " + signedUser.uid)
        }
    }

    /**
     * Builds the view only once and returns the same root on later calls. The observers, analytics
     * event, ticker and refresh are set up again on each call, because they are tied to the new
     * view lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        AppLogger.log("Fragment lifecycle: TodayFragment.onCreateView \ud83c\udd95, uuid: $instanceId")
        CrashlyticsManager.logMessage("TodayFragment.onCreateView called!")

        // Before onboarding an empty layout is returned and none of the fields below are
        // initialised.
        if (!Preferences.onboardingPassed) {
            return TodayFragmentEmptyBinding.inflate(inflater, container, false).root
        }
        // The binding survives `onDestroyView`, so this branch runs once per fragment instance.
        if (!::binding.isInitialized) {
            binding = TodayFragmentBinding.inflate(inflater, container, false)

            val statsViewModel = allTasksStatsViewModel
            val tasksStats = statsViewModel.allTasksStats
            // Attached with `observeForever`, so it is never removed with a lifecycle; the check
            // prevents adding it again.
            if (!tasksStats.hasObservers())
                tasksStats.observeForever(todayStatsObserver)

            // A swipe on a future day is refused; any other swipe is registered as progress.
            val onTaskSwiped = { viewHolder: MoodTemplateViewHolder, position: Int, targetPosition: Int ->
                if (!preventFutureAction(viewHolder)) {
                    registerProgress(viewHolder, position, targetPosition)
                }
            }
            // Swipe handling is attached to the list before the adapter is set, and the adapter
            // receives the same helper so rows can be closed.
            itemTouchHelperExtension = ItemTouchExtension(SwipeTranslationCallback(onTaskSwiped))
            itemTouchHelperExtension.attachToRecyclerView(binding.recyclerViewTodayTasks)

            // The row handlers reach this fragment through the holder.
            val adapter = TasksInDayAdapter(binding, itemTouchHelperExtension, requireActivity(), TodayFragmentHolder(this))
            // Kept in a field so other code can reach the adapter later.
            tasksInDayAdapter = adapter
            binding.recyclerViewTodayTasks.adapter = adapter
            binding.recyclerViewTodayTasks.layoutManager = LinearLayoutManager(context)
            // Keeps no views of type 0 in the pool, so those rows are not taken from the pool for
            // reuse.
            binding.recyclerViewTodayTasks.recycledViewPool.setMaxRecycledViews(0, 0)

            // The today button and the waves are tinted from theme attributes, so they follow the
            // active theme.
            binding.textViewToday.setBackgroundTintColor(
                getThemeColor(
                    requireActivity(),
                    R.attr.today_button_bg_in_today_screen
                )
            )
            binding.textViewToday.setTextColor(
                getThemeColor(
                    requireActivity(),
                    R.attr.today_button_text_in_today_screen
                )
            )

            binding.viewWave1.setBackgroundTintColor(
                getThemeColor(
                    requireActivity(),
                    R.attr.colorPrimaryDark
                )
            )

            binding.viewWave2.setBackgroundTintColor(
                getThemeColor(
                    requireActivity(),
                    R.attr.main_screen_wave_2_tint_color
                )
            )

            binding.viewWave3.setBackgroundTintColor(
                getThemeColor(
                    requireActivity(),
                    R.attr.main_screen_wave_2_tint_color
                )
            )

            // The view brought to the front last is drawn on top: wave 1 is over wave 2, and wave
            // 2 is over wave 3.
            binding.viewWave3.bringToFront()
            binding.viewWave2.bringToFront()
            binding.viewWave1.bringToFront()

            // Only one day can be selected. Dates outside the current month are shown only when
            // decorated, and the calendar's own title bar is hidden because the selected-day text
            // is used instead.
            binding.calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE
            binding.calendarView.showOtherDates = MaterialCalendarView.SHOW_DECORATED_DISABLED
            binding.calendarView.setTopbarVisible(false)
            binding.calendarView.setWeekDayTextGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)

            // Days can be chosen from this fixed start date up to 60 days after today.
            val minimumDate = toCalendarDay(toDay(CalendarDay(1, 8, 2020).toLocalDate().date))
            val maximumDate = toCalendarDay(today().plusDays(60L))
            // The week starts on the day set in `Preferences`, which is also used by
            // `onDateSelected` to find the start of the current week.
            binding.calendarView.state().edit()
                .setFirstDayOfWeek(Preferences.firstDayInWeek.toDayOfWeek())
                .setMinimumDate(minimumDate)
                .setMaximumDate(maximumDate)
                .commit()

            // Each day the user taps goes through `onDateSelected`.
            binding.calendarView.setOnDateChangedListener { _, date, _ ->
                onDateSelected(date.date)
            }

            // Moves the calendar up by a third of its height; e.g. a height of 300 px gives a top
            // margin of -100.
            calendarTopOffset?.let {
                binding.calendarView.updateLayoutParams<RelativeLayout.LayoutParams> {
                    // The offset is negative, so the icons and the today button are brought to the
                    // front to stay over the calendar.
                    topMargin = -it / 3
                }
                binding.layoutTopLeftIconsHolder.bringToFront()
                binding.textViewToday.bringToFront()
            } ?: run {
                // The height is known only after layout, so it is measured in a posted runnable
                // and stored for later views.
                binding.calendarView.post {
                    val height = binding.calendarView.height
                    calendarTopOffset = height
                    binding.calendarView.updateLayoutParams<RelativeLayout.LayoutParams> {
                        topMargin = -height / 3
                    }
                    binding.layoutTopLeftIconsHolder.bringToFront()
                    binding.textViewToday.bringToFront()
                }
            }

            // Opens on today, which also sets `selectedDay` and so triggers the first load of the
            // list.
            selectToday()

            updateTipsIcon()

            updateWhatsNewIcon()

            binding.layoutWeeklyCalendar.bringToFront()

            // Posted so that the snackbar can find a laid-out root.
            binding.root.post { requestNotificationPermissionIfNeeded() }

            // Tied to this fragment's lifecycle: back closes the activity while this screen is
            // active.
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        requireActivity().finish()
                    }
                }
            )

            // Clicks go through the safe-click helper used by every button here.
            binding.textViewToday.setOnSafeClickListener {
                selectToday()
            }

            // The selected day switches the calendar between its week and its month.
            binding.textViewSelectedDay.setOnSafeClickListener {
                updateCalendarSelection()
            }

            binding.imageViewChat.setOnSafeClickListener {
                (requireActivity() as MainActivity).openChat()
            }

            binding.imageViewTips.setOnSafeClickListener {
                (requireActivity() as MainActivity).showTips()
            }

            binding.imageViewWhatsNew.setOnSafeClickListener {
                (requireActivity() as MainActivity).showNewFeature()
            }

            binding.imageViewPremium.setOnSafeClickListener {
                (requireActivity() as MainActivity).openPremium()
            }

        } else {
            // The kept root may still be a child of the container it was last attached to.
            AppLogger.log("Fragment lifecycle: TodayFragment.onCreateView - Return cached view")
            // The kept view may still hang in the container of its last creation.
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }

        // Logged on every view creation, including the reuse of a kept view.
        FirebaseEngageEvents.logEvent(
            CustomEvent.TODAY_SCREEN_APPEARED.eventName,
            EventParamLogger.emptyParams
        )
        // Removed before observing, because LiveData throws when the same observer is added again
        // with a different lifecycle owner.
        try {
            val todayStats = allTasksStatsViewModel.completionStats
            todayStats.removeObserver(todayStatsObserver)
            todayStats.observe(viewLifecycleOwner, todayStatsObserver)
        } catch (e: Exception) {
            AppLogger.logException(e)
            CrashlyticsManager.logException(e)
        }

        val scheduleChanges = tasksViewModel.scheduleChanges
        // Same removal as above, so only the new view's lifecycle owns this observer.
        scheduleChanges.removeObserver(scheduleChangesObserver)
        scheduleChanges.observe(viewLifecycleOwner, scheduleChangesObserver)

        val model = tasksViewModel
        // `Transformations.map` builds a new LiveData that recomputes the day's items each time
        // `selectedDay` changes.
        val selectedDayTasks = Transformations.map(model.selectedDay) { day -> model.tasksOfDay(day) }
        selectedDayTasks.removeObserver(selectedDayTasksObserver)
        selectedDayTasks.observe(viewLifecycleOwner, selectedDayTasksObserver)

        // The icons can change while the screen is open, so they are refreshed on each tick and
        // not only on resume.
        ticker = startTicker(appScope()) {
            updateTipsIcon()
            updateWhatsNewIcon()
            TodayClickHandler(this, TodayClickHandler.PREMIUM).updatePremiumIcon(true)
        }

        val scope = viewLifecycleOwner.lifecycleScope
        // Runs once the view reaches STARTED, so the list is refreshed each time a view is
        // created.
        scope.launchWhenStarted {
            tasksViewModel.refreshTodayTasks()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("Fragment lifecycle: TodayFragment.onDestroy \u2620\ufe0f")

        CrashlyticsManager.logMessage("TodayFragment.onDestroy called!")

        if (!Preferences.onboardingPassed) {
            return
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log("Fragment lifecycle: TodayFragment.onDestroyView")

        // Stopped before the onboarding check, because the ticker is started even when the view is
        // reused.
        stopTicker(ticker)

        if (!Preferences.onboardingPassed) {
            return
        }
        CrashlyticsManager.logMessage("TodayFragment.onDestroyView called!")
    }

    /**
     * Before onboarding the status bar and icons are left unchanged.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.log("Fragment lifecycle: TodayFragment.onResume")

        if (!Preferences.onboardingPassed) {
            return
        }
        //this is to set status bar color as transparent
        requireActivity().window.run {
            // The translucent flag is cleared and `systemUiVisibility` is reset to 0, so that the
            // status bar colour set next is drawn as given.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = 0
        }

        // The status bar takes the theme's `colorPrimaryDark`, the same colour as the first wave.
        StatusBarHelper.setColor(
            requireActivity(),
            getThemeColor(
                requireActivity(),
                R.attr.colorPrimaryDark
            )
        )

        (activity as MainActivity).onTodayScreenResumed()

        updateTipsIcon()

        updateWhatsNewIcon()

        TodayClickHandler(this, TodayClickHandler.PREMIUM).updatePremiumIcon(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.log("TodayFragment.onViewCreated $this, ${hashCode()}")

        Preferences.onboardingPassed
    }

    /**
     * Shows a message and closes the swiped item when the action belongs to a future day.
     */
    fun preventFutureAction(viewHolder: MoodTemplateViewHolder): Boolean = rejectFutureAction(viewHolder.item.day)

    /** The same for a row's action (done, skip, undo). */
    fun rejectFutureAction(taskItem: TodayTaskDataItem): Boolean = rejectFutureAction(taskItem.taskDataItem.day)

    /**
     * A day counts as future when it compares greater than today; today and past days are allowed.
     */
    private fun rejectFutureAction(day: CalendarDay): Boolean {
        // Example: with today as the 10th, the 11th compares greater and is refused, while the
        // 10th passes.
        if (day.compareTo(today()) > 0) {
            val activity = requireActivity()
            val message = getString(R.string.you_can_not_make_future_action)
            val cancel = getString(R.string.cancel)
            HabitDialogs.showMessage(activity, message, cancel)
            // Closes the swiped row so that it does not stay open behind the message.
            itemTouchHelperExtension.resetDelayed(resetDelayMillis)
            // True tells the caller to stop; the progress is not registered.
            return true
        }
        return false
    }

    /** A day picked in the calendar (or today). */
    fun onDateSelected(date: LocalDate) {
        AppLogger.log("selectedDate is: $date")

        // The value written to `selectedDay` drives the mapped LiveData, which reloads the list
        // through `selectedDayTasksObserver`.
        val day = toDay(date)
        tasksViewModel.selectedDay.value = day
        // The selected-day text switches the calendar mode when clicked.
        binding.textViewSelectedDay.text = day.displayName
        val textViewToday = binding.textViewToday
        // INVISIBLE keeps the button's space, so the header does not shift when it appears again.
        if (day.isToday()) {
            textViewToday.visibility = View.INVISIBLE
        } else {
            textViewToday.visibility = View.VISIBLE
        }

        // Redrawn because two of the six decorators depend on the selected day.
        updateCalendarDecorations(tasksViewModel.tasks.value, tasksViewModel.schedules.value)
        val preferences = Preferences
        val firstDayOfWeek = preferences.firstDayInWeek
        val today = today()
        // first day of the current week
        val weekStart = if (firstDayOfWeek != today.dayInWeek) {
            // Counts the days back to the start of the week. For example, if today's ordinal is 2
            // and the first day's ordinal is 5, then (2 - 5 + 7) % 7 = 3 days back.
            today.minusDays(((today.dayInWeek.ordinal - firstDayOfWeek.ordinal + 7) % 7).toLong())
        } else {
            today
        }
        // Only a day before the start of the current week counts, and only while `retroCount` is
        // still positive.
        if (day.compareTo(weekStart) < 0 && preferences.retroCount > 0) {
            // The tips icon is refreshed because the tips shown can depend on this count.
            preferences.deductOnceEverySelectionToRetroCount()
            updateTipsIcon()
        }
    }

    /**
     * Moves the calendar and the list to today.
     */
    fun selectToday() {
        AppLogger.log("selectedDate is:" + binding.calendarView.selectedDate)

        val today = today()
        val date = toCalendarDay(today)

        // The visible page changes 100 ms later, while the selection is set at once.
        binding.calendarView.postDelayed(
            { binding.calendarView.currentDate = date },
            100
        )

        binding.calendarView.selectedDate = date

        // Called directly, so the list and header are updated without waiting for a calendar
        // callback.
        onDateSelected(today.toLocalDate().date)
    }

    /**
     * Switches the calendar between one week and the whole month, keeping the selected day in
     * view.
     */
    fun updateCalendarSelection() {
        val calendarView: MaterialCalendarView = binding.calendarView
        // Any mode other than WEEKS switches to WEEKS.
        val mode = if (calendarView.calendarMode == CalendarMode.WEEKS) CalendarMode.MONTHS else CalendarMode.WEEKS
        calendarView.state().edit().setCalendarDisplayMode(mode).commit()
        // After the mode change, the page that holds the selected day is shown; with no selection
        // the current page stays.
        calendarView.selectedDate?.let { calendarView.currentDate = it }
        // Keeps these views drawn over the calendar after its size changes.
        binding.frontView1.bringToFront()
        binding.frontView2.bringToFront()
    }

    /**
     * Replaces every calendar decoration. There are six decorators: a day where some items were
     * done, a day where all were done, and a day with none, each in an unselected and a selected
     * version.
     */
    fun updateCalendarDecorations(tasks: List<*>?, schedules: List<*>?) {
        // Until both tasks and schedules are loaded, the old decorations stay.
        if (tasks == null) return
        if (schedules == null) return

        val baseColor =
            getThemeColor(
                requireActivity(),
                R.attr.calendar_completed_day_color
            )
        val selectedRingColor = getThemeColor(
            requireActivity(),
            R.attr.today_horizontal_calendar_selected_day_indicator
        )

        // The old decorators are removed first, so repeated calls do not stack them.
        binding.calendarView.removeDecorators()

        // Before any day is chosen, today is used as the selected day.
        val selectedDay = tasksViewModel.selectedDay.value ?: today()
        AppLogger.log("selectedDay = $selectedDay")

        // The drawable for partly done days uses the SKIPPED look. The `true` variants add the
        // selected-day ring colour.
        val partialDayDecorationSkipped = createDayDecorationDrawable(DayDecorationState.SKIPPED, false, baseColor, selectedRingColor)
        binding.calendarView.addDecorators(
            TasksDecorator(tasks, schedules, selectedDay, false, DayState.SOME, partialDayDecorationSkipped)
        )
        val partialDayDecorationForSelection = createDayDecorationDrawable(DayDecorationState.SKIPPED, true, baseColor, selectedRingColor)
        binding.calendarView.addDecorators(
            TasksDecorator(tasks, schedules, selectedDay, true, DayState.SOME, partialDayDecorationForSelection)
        )
        val completeDayDecoration = createDayDecorationDrawable(DayDecorationState.COMPLETED, false, baseColor, selectedRingColor)
        binding.calendarView.addDecorators(
            TasksDecorator(tasks, schedules, selectedDay, false, DayState.ALL, completeDayDecoration)
        )
        val completeDayDecorationForSelection = createDayDecorationDrawable(DayDecorationState.COMPLETED, true, baseColor, selectedRingColor)
        binding.calendarView.addDecorators(
            TasksDecorator(tasks, schedules, selectedDay, true, DayState.ALL, completeDayDecorationForSelection)
        )
        val noDayDecoration = createDayDecorationDrawable(DayDecorationState.NONE, false, baseColor, selectedRingColor)
        binding.calendarView.addDecorators(
            TasksDecorator(tasks, schedules, selectedDay, false, DayState.NONE, noDayDecoration)
        )
        val noDayDecorationForSelection = createDayDecorationDrawable(DayDecorationState.NONE, true, baseColor, selectedRingColor)
        binding.calendarView.addDecorators(
            TasksDecorator(tasks, schedules, selectedDay, true, DayState.NONE, noDayDecorationForSelection)
        )

        // Forces the calendar to apply the new decorators and redraw.
        binding.calendarView.invalidateDecorators()
    }

    /**
     * Hides the tips icon when no tip is visible; otherwise it colours the icon with the theme
     * colour of the first visible tip.
     */
    fun updateTipsIcon() {
        val tips = tipsToBeDisplayed()
        if (tips.isEmpty()) {
            binding.imageViewTips.hide()
            return
        }
        binding.imageViewTips.visibility = View.VISIBLE

        // Only the first tip decides the colour.
        val smartTip = tips.first()
        val color = getThemeColor(requireActivity(), smartTip.colorAttr)
        val drawable = IconicsDrawable(requireContext(), TaskIcon.INFO_CIRCLE.iconicFullName)
        drawable.apply { colorInt = color }
        binding.imageViewTips.setImageDrawable(drawable)
    }

    /**
     * Shows the bullhorn icon in the colour of the feature from `newFeatureToDisplay`, or hides it
     * when there is none.
     */
    fun updateWhatsNewIcon() {
        val feature = newFeatureToDisplay()

        // Errors while showing the icon are only logged, so the icon may stay visible without a
        // new drawable.
        if (feature != null) {
            try {
                binding.imageViewWhatsNew.visibility = View.VISIBLE

                val iconColor = getThemeColor(
                    requireActivity(),
                    feature.iconAttrResId
                )

                val drawable = IconicsDrawable(
                    requireContext(),
                    TaskIcon.BULLHORN.iconicFullName
                )

                drawable.apply { colorInt = iconColor }

                binding.imageViewWhatsNew.setImageDrawable(
                    drawable
                )
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        } else {
            binding.imageViewWhatsNew.hide()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Adds [count] repetitions of the row's habit on its day (of [repetitionCount] in all): the
         * row closes and the progress is saved once it has closed.
         */
        @JvmStatic
        fun registerCompletion(fragment: TodayFragment, taskItem: TodayTaskDataItem, repetitionCount: Int, count: Int) {
            // Logs the amount registered out of the total repetitions for the task's name.
            AppLogger.log("register $count of $repetitionCount for ${taskItem.taskDataItem.task.name}")
            // The row is closed first and the progress is saved in the coroutine launched next.
            fragment.itemTouchHelperExtension.resetDelayed(fragment.resetDelayMillis)
            // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
            // destroyed.
            fragment.lifecycleScope.launch { TodayRefreshCoroutine(fragment, taskItem, count) }
        }

        /**
         * Static entry point for callers that hold only the fragment; all the checks above still
         * apply.
         */
        @JvmStatic
        fun requestNotificationPermission(fragment: TodayFragment) = fragment.requestNotificationPermissionIfNeeded()
    }

}

/** The app's day of a date. */
private fun toDay(date: LocalDate): CalendarDay = AppUtils.toCalendarDay(CalendarDate.fromDate(date))

/** The calendar view's day of an app day. */
private fun toCalendarDay(day: CalendarDay): CalendarViewDay = CalendarViewDay.from(day.year, day.month, day.day)
