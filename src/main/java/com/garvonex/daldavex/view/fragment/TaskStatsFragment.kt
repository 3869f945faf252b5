/*
 * Shows the statistics screen for one habit or one-time task: it inflates the stats layout, checks
 * that each expected child view exists and wires them into a TaskStatsBinding. The task arrives
 * either as a one-shot hand-off in AppState.pendingAction or later through the fragment-scoped
 * TaskViewModel, and each arrival is stored in the task field and then passed to bindTask, which
 * paints titles, colors, icons and cards. Streaks, calendar marks and the completion ring come
 * from the activity-scoped AllTasksStatsViewModel, while daily progress feeds the completion graph
 * and showLetUsStart, which adds a lazily inflated prompt to the root once and then shows or hides
 * it. setupCalendar runs before the observers are registered, and onDestroyView resets rootView,
 * isCalendarSetUp and the pending hand-off so a recreated view starts fresh.
 */
package com.garvonex.daldavex.view.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager.AppTheme
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.custom.TaskCompletionGraphView
import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel
import com.garvonex.daldavex.viewmodel.TaskViewModel
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.mikepenz.iconics.view.IconicsImageView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.ramijemli.percentagechartview.PercentageChartView
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout
import org.threeten.bp.format.DateTimeFormatter
import app.binding.TaskStatsBinding
import app.backup.AppState
import app.backup.FirebaseEngageEvents
import app.helpers.AppFactory
import androidx.core.graphics.ColorUtils
import android.graphics.Color
import com.mikepenz.iconics.IconicsDrawable
import app.logging.AppLogger
import app.calc.Task2
import datetime.toCalendarDay
import app.rx.internal.FragmentScopes
import app.ui.handlers.TaskStatsFragmentArgs
import app.ui.handlers.UniqueIdFragment
import app.ui.handlers.FragmentHost
import app.ui.handlers.TaskStatsClickHandler
import app.ui.handlers.TaskStatsObserver2
import app.ui.resources.AppUtils
import app.coroutine.core.removeFromParent as detach
import app.coroutine.core.hide
import app.coroutine.core.setOnSafeClickListener as setSafeOnClickListener
import app.coroutine.core.swapPositions
import java.util.Locale
import android.graphics.drawable.LayerDrawable
import app.calc.TaskEntry
import app.coroutine.core.ViewUtils
import app.coroutine.core.bottomMargin
import app.datastore.internal.ClickDispatcher
import com.garvonex.daldavex.model.enums.TaskStateInDay

class TaskStatsFragment : UniqueIdFragment(), FragmentHost {

    /**
     * Scoped to this fragment, so each stats screen gets its own TaskViewModel, built by the
     * fragment's default factory.
     */
    val taskViewModel by viewModels<TaskViewModel>(factoryProducer = { defaultViewModelProviderFactory })
    /**
     * Activity-scoped, so the same stats instance is shared with other fragments of the activity;
     * NewInstanceFactory builds it through its no-argument constructor.
     */
    private val allTasksStatsViewModel by activityViewModels<AllTasksStatsViewModel>(factoryProducer = { ViewModelProvider.NewInstanceFactory() })
    lateinit var binding: TaskStatsBinding
    /**
     * Navigation arguments read through navArgs; they supply taskId for the completion ring and
     * isOnTimeTask for the first layout choice.
     */
    val stateViewModel : TaskStatsFragmentArgs by navArgs()
    private val tasksViewModel by activityViewModels<TasksViewModel>(factoryProducer = { ViewModelProvider.NewInstanceFactory() })
    /**
     * The task on screen, set from AppState.pendingAction or from each non-null TaskViewModel.task
     * update; bindTask reads its color from this field, so it must be non-null before bindTask
     * runs.
     */
    var task: Task2? = null
    /**
     * Starts from the navigation argument and is replaced by Task2.isParticularDay on every
     * bindTask call.
     */
    var isOneTimeTask = false
    /**
     * True once setupCalendar has run for the current view; cleared in onDestroyView so bindTask
     * can set up the next view's calendar.
     */
    var isCalendarSetUp = false
    /**
     * Produces the month label as an abbreviated month name plus a four-digit year, in the default
     * locale; used for both the first label and each month change.
     */
    val monthFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
    /**
     * The let-us-start prompt, inflated at most once per view by showLetUsStart and detached in
     * onDestroyView.
     */
    var rootView: View? = null
    @JvmField val calendarMinHeight = 80
    @JvmField var cachedFlag: Boolean? = null
    /** The app bar's scroll range, cached by AppBarOffsetListener (its branch 0). */
    @JvmField var lastState = 0
    private var lastOffset = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the fragment framework attaches the view returned at
        // the end.
        val view: View = inflater.inflate(R.layout.fragment_task_stats, container, false)

        // Looks up a child of the inflated layout and fails with the view's resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws as soon as the layout lacks the id; lookups whose result is dropped
        // serve only that check.
        val appBarLayout = findRequired<AppBarLayout>(R.id.appBarLayout)
        val calendarView = findRequired<MaterialCalendarView>(R.id.calendarView)
        findRequired<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)
        val completionRateCircularView = findRequired<PercentageChartView>(R.id.completionRateCircularView)
        val imageViewBack = findRequired<ImageView>(R.id.imageViewBack)
        findRequired<IconicsImageView>(R.id.imageViewBestStreak)
        val imageViewCalendarInfo = findRequired<IconicsImageView>(R.id.imageViewCalendarInfo)
        findRequired<IconicsImageView>(R.id.imageViewCurrentStreak)
        findRequired<IconicsImageView>(R.id.imageViewCurrentStreakInfo)
        val imageViewEdit = findRequired<IconicsImageView>(R.id.imageViewEdit)
        val imageViewIcon = findRequired<IconicsImageView>(R.id.imageViewIcon)
        val imageViewIconInsideProgress = findRequired<IconicsImageView>(R.id.imageViewIconInsideProgress)
        val imageViewMore = findRequired<IconicsImageView>(R.id.imageViewMore)
        val imageViewNext = findRequired<IconicsImageView>(R.id.imageViewNext)
        val imageViewNotificationIcon = findRequired<IconicsImageView>(R.id.imageViewNotificationIcon)
        val imageViewPrevious = findRequired<IconicsImageView>(R.id.imageViewPrevious)
        findRequired<IconicsImageView>(R.id.imageViewRepetitionIcon)
        findRequired<IconicsImageView>(R.id.imageViewStartingDay)
        findRequired<IconicsImageView>(R.id.imageViewStopped)
        findRequired<IconicsImageView>(R.id.imageViewTotalCompletedUnitValue)
        findRequired<IconicsImageView>(R.id.imageViewTotalTimeDone)
        val layoutBestStreak = findRequired<RelativeLayout>(R.id.layoutBestStreak)
        val layoutCalendar = findRequired<RelativeLayout>(R.id.layoutCalendar)
        // The layout's root must be a CoordinatorLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as CoordinatorLayout
        val layoutCurrentStreak = findRequired<RelativeLayout>(R.id.layoutCurrentStreak)
        findRequired<RelativeLayout>(R.id.layoutHeader)
        val layoutIconWithProgress = findRequired<RelativeLayout>(R.id.layoutIconWithProgress)
        val layoutOneTimeTaskInfoHolder = findRequired<RelativeLayout>(R.id.layoutOneTimeTaskInfoHolder)
        findRequired<RelativeLayout>(R.id.layoutScrollViewContent)
        val layoutStartingDay = findRequired<RelativeLayout>(R.id.layoutStartingDay)
        val layoutStoppedHabit = findRequired<RelativeLayout>(R.id.layoutStoppedHabit)
        val layoutTaskInfo = findRequired<RelativeLayout>(R.id.layoutTaskInfo)
        val layoutTotalCompletedUnitValue = findRequired<RelativeLayout>(R.id.layoutTotalCompletedUnitValue)
        val layoutTotalTimesDone = findRequired<RelativeLayout>(R.id.layoutTotalTimesDone)
        val layoutTotalTimesDoneBestStreakWrapper = findRequired<RelativeLayout>(R.id.layoutTotalTimesDoneBestStreakWrapper)
        val scrollView = findRequired<NestedScrollView>(R.id.scrollView)
        findRequired<Space>(R.id.separatorBestStreak)
        findRequired<Space>(R.id.space1)
        val taskCompletionGraphView = findRequired<TaskCompletionGraphView>(R.id.taskCompletionGraphView)
        findRequired<TextView>(R.id.textViewBestStreakDescription)
        val textViewBestStreakValue = findRequired<TextView>(R.id.textViewBestStreakValue)
        val textViewBestStreakValueUnit = findRequired<TextView>(R.id.textViewBestStreakValueUnit)
        findRequired<TextView>(R.id.textViewCurrentStreakDescription)
        val textViewCurrentStreakDescription2 = findRequired<TextView>(R.id.textViewCurrentStreakDescription2)
        val textViewCurrentStreakUnit = findRequired<TextView>(R.id.textViewCurrentStreakUnit)
        val textViewCurrentStreakValue = findRequired<TextView>(R.id.textViewCurrentStreakValue)
        findRequired<TextView>(R.id.textViewHabitIsStopped)
        val textViewHabitIsStoppedDescription = findRequired<TextView>(R.id.textViewHabitIsStoppedDescription)
        val textViewOneTimeTaskDescription = findRequired<TextView>(R.id.textViewOneTimeTaskDescription)
        val textViewOneTimeTaskName = findRequired<TextView>(R.id.textViewOneTimeTaskName)
        val textViewReminders = findRequired<TextView>(R.id.textViewReminders)
        val textViewSelectedMonth = findRequired<TextView>(R.id.textViewSelectedMonth)
        val textViewStartingDayDescription = findRequired<TextView>(R.id.textViewStartingDayDescription)
        val textViewStartingDayDescription2 = findRequired<TextView>(R.id.textViewStartingDayDescription2)
        val textViewStartingDayValue = findRequired<TextView>(R.id.textViewStartingDayValue)
        val textViewStartingDaysUnit = findRequired<TextView>(R.id.textViewStartingDaysUnit)
        val textViewTaskRepetition = findRequired<TextView>(R.id.textViewTaskRepetition)
        val textViewTaskTitle = findRequired<TextView>(R.id.textViewTaskTitle)
        val textViewTitle = findRequired<TextView>(R.id.textViewTitle)
        val textViewTotalCompletedUnitValueDescription = findRequired<TextView>(R.id.textViewTotalCompletedUnitValueDescription)
        val textViewTotalCompletedUnitValueDescription2 = findRequired<TextView>(R.id.textViewTotalCompletedUnitValueDescription2)
        val textViewTotalCompletedUnitValueUnit = findRequired<TextView>(R.id.textViewTotalCompletedUnitValueUnit)
        val textViewTotalCompletedUnitValueValue = findRequired<TextView>(R.id.textViewTotalCompletedUnitValueValue)
        findRequired<TextView>(R.id.textViewTotalTimesDoneDescription)
        val textViewTotalTimesDoneValue = findRequired<TextView>(R.id.textViewTotalTimesDoneValue)
        findRequired<Toolbar>(R.id.toolbar)
        findRequired<View>(R.id.viewSeparator1)

        // The coordinator root is passed in two argument positions, so both slots refer to the
        // same view.
        binding = TaskStatsBinding(
            root, appBarLayout, calendarView, completionRateCircularView,
            imageViewBack, imageViewCalendarInfo, imageViewEdit, imageViewIcon, imageViewIconInsideProgress,
            imageViewMore, imageViewNext, imageViewNotificationIcon, imageViewPrevious, layoutBestStreak,
            layoutCalendar, root, layoutCurrentStreak, layoutIconWithProgress,
            layoutOneTimeTaskInfoHolder, layoutStartingDay, layoutStoppedHabit, layoutTaskInfo,
            layoutTotalCompletedUnitValue, layoutTotalTimesDone, layoutTotalTimesDoneBestStreakWrapper, scrollView,
            taskCompletionGraphView, textViewBestStreakValue, textViewBestStreakValueUnit, textViewCurrentStreakDescription2, textViewCurrentStreakUnit,
            textViewCurrentStreakValue, textViewHabitIsStoppedDescription, textViewOneTimeTaskDescription, textViewOneTimeTaskName, textViewReminders,
            textViewSelectedMonth, textViewStartingDayDescription, textViewStartingDayDescription2, textViewStartingDayValue, textViewStartingDaysUnit,
            textViewTaskRepetition, textViewTaskTitle, textViewTitle, textViewTotalCompletedUnitValueDescription, textViewTotalCompletedUnitValueDescription2,
            textViewTotalCompletedUnitValueUnit, textViewTotalCompletedUnitValueValue, textViewTotalTimesDoneValue
        )
        // The argument decides only the first layout; bindTask later overrides the flag from the
        // task itself.
        isOneTimeTask = stateViewModel.isOnTimeTask
        // A task handed over through the shared AppState is taken once and cleared, so a later
        // stats view does not reuse it; holding it here lets bindTask run at the end of this
        // method before the LiveData delivers.
        val stateTask = AppState.pendingAction
        if (stateTask != null) {
            task = stateTask
            AppState.pendingAction = null
        }

        // Chooses between the full stats (scroll view and task info) and the one-time task card.
        // bindTask can only switch to the full stats, so for a one-time task this branch is what
        // keeps the stats hidden.
        if (!isOneTimeTask) {
            binding.scrollView.visibility = View.VISIBLE
            binding.layoutTaskInfo.visibility = View.VISIBLE
            binding.layoutOneTimeTaskInfoHolder.hide()
            binding.textViewOneTimeTaskName.hide()
            binding.textViewOneTimeTaskDescription.hide()
        } else {
            binding.scrollView.hide()
            binding.layoutTaskInfo.hide()
            binding.layoutOneTimeTaskInfoHolder.visibility = View.VISIBLE
            binding.textViewOneTimeTaskName.visibility = View.VISIBLE
            binding.textViewOneTimeTaskDescription.visibility = View.VISIBLE
        }

        // Runs before the observers, so the month label and the month-change rebinding are in
        // place when the first task arrives.
        setupCalendar()

        // Null updates are ignored, so the last shown task stays on screen; the field is assigned
        // before bindTask because bindTask reads it.
        taskViewModel.task.observe(viewLifecycleOwner) { updatedTask ->
            if (updatedTask != null) {
                task = updatedTask
                bindTask(updatedTask)
            }
        }
        taskViewModel.totalTimesDone.observe(viewLifecycleOwner) { binding.textViewTotalTimesDoneValue.text = it.toString() }
        taskViewModel.totalCompletedUnitValue.observe(viewLifecycleOwner) {
            binding.textViewTotalCompletedUnitValueValue.text = it.toString()
        }
        // Read once per view and handed to the stats observer, which keeps this day for the view's
        // life; showLetUsStart reads the day afresh on each call.
        val today = AppFactory.today()
        // A null list counts as empty; while the task field is still null, both the graph and the
        // prompt skip this emission.
        taskViewModel.progresses.observe(viewLifecycleOwner) { completions ->
            task?.let { binding.taskCompletionGraphView.setTaskProgress(it, completions ?: emptyList()) }
            task?.let { showLetUsStart(it, completions ?: emptyList()) }
        }
        // The streaks, the calendar's day marks and the start card, from the habit's computed stats
        allTasksStatsViewModel.stats.observe(viewLifecycleOwner, TaskStatsObserver2(this, today))
        // The completion rate in the ring around the icon; a rate under 1% but above 0 shows as 1%
        allTasksStatsViewModel.streakStats.observe(viewLifecycleOwner) { ratios ->
            ratios.firstOrNull { it.task.id == stateViewModel.taskId }?.let {
                // For example a ratio of 0.4 becomes 1, while 0 and 37.5 pass through unchanged;
                // the ring animates to the value, and when no entry has the navigation taskId the
                // ring keeps its previous value.
                binding.completionRateCircularView.setProgress(if (it.completionRatio > 0 && it.completionRatio < 1) 1f else it.completionRatio, true)
            }
        }

        // Collapsed means the app bar has scrolled its full range: with a range of 300 px an
        // offset of -300 shows the toolbar title, while -299 keeps it INVISIBLE so it still holds
        // its space.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val collapsed = -verticalOffset >= appBar.totalScrollRange
            binding.textViewTitle.visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
        })

        binding.imageViewBack.setSafeOnClickListener {
            findNavController().popBackStack()
        }

        // Paging the calendar changes its month, which fires the month-changed listener from
        // setupCalendar, so the label and the task binding follow.
        binding.imageViewPrevious.setOnClickListener {
            binding.calendarView.goToPrevious()
        }

        binding.imageViewNext.setOnClickListener {
            binding.calendarView.goToNext()
        }

        // The taps go through TaskStatsClickHandler: 1 the completion-rate info, 2 the streak
        // info, 3 edit, 4 the calendar info, 9 more options (stop or resume, reset, delete).
        binding.layoutIconWithProgress.setSafeOnClickListener(TaskStatsClickHandler(this, 1))

        binding.layoutCurrentStreak.setSafeOnClickListener(TaskStatsClickHandler(this, 2))

        binding.imageViewEdit.setSafeOnClickListener(TaskStatsClickHandler(this, 3))

        binding.imageViewCalendarInfo.setSafeOnClickListener(TaskStatsClickHandler(this, 4))

        binding.imageViewMore.setSafeOnClickListener(TaskStatsClickHandler(this, 9))

        FirebaseEngageEvents.logEvent(CustomEvent.HABIT_STATS_SCREEN_APPEARED.eventName) { }

        // Binds a task taken from AppState at once; without one, binding waits for the first
        // TaskViewModel emission.
        task?.let { bindTask(it) }

        return binding.root
    }

    /**
     * Detaching the prompt is guarded so that a failure is only logged and the rest of the reset
     * still runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            rootView?.let { it.detach() }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        // Clearing these lets the next view inflate a new prompt and set up its own calendar.
        rootView = null
        isCalendarSetUp = false
        // Clears any task still waiting in AppState so it is not bound to a later view.
        AppState.pendingAction = null
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).onFragmentResumed()
    }

    /**
     * Each card needs its own drawable: mutate() gives this one its own state, so setColor on one
     * card does not recolor other drawables loaded from the same resource. Throws if the resource
     * is missing or is not a GradientDrawable.
     */
    fun createCardBackground(): GradientDrawable {
        return AppUtils.getDrawable(R.drawable.enter_habit_name_edit_text_background)!!.mutate() as GradientDrawable
    }

    fun setupCalendar() {
        binding.calendarView.setSelectionMode(1)
        binding.calendarView.setShowOtherDates(4)
        // The library's own title bar is hidden; this layout shows the month in
        // textViewSelectedMonth and pages with the previous and next icons.
        binding.calendarView.setTopbarVisible(false)

        // The week starts on the day stored in Preferences; commit applies the edited state to the
        // calendar.
        binding.calendarView.state().edit()
            .setFirstDayOfWeek(Preferences.firstDayInWeek.toDayOfWeek())
            .commit()
        // Every month change relabels and rebinds the whole task, including its colors and cards.
        binding.calendarView.setOnMonthChangedListener { _, calendarDay ->
            binding.textViewSelectedMonth.text = monthFormatter.format(calendarDay.date)

            task?.let { bindTask(it) }
        }

        // Sets the label for the month shown at first, since the listener fires only on later
        // changes.
        binding.textViewSelectedMonth.text = monthFormatter.format(binding.calendarView.currentDate.date)
        binding.calendarView.setSelectionColor(App.appContext().getColor(R.color.too_close_to_transparent))
        // Date taps trigger nothing beyond the calendar's own selection.
        binding.calendarView.setOnDateChangedListener { _, _, _ -> }
        isCalendarSetUp = true
    }

    /**
     * Precondition: the task field must already be set, because the ring gradient and the bell
     * tint read this.task rather than the parameter; each caller in this class sets or checks the
     * field first.
     */
    fun bindTask(task: Task2) {
        isOneTimeTask = task.isParticularDay
        // Only switches to the full layout; a one-time task keeps whatever onCreateView chose. The
        // calendar is set up here if this view has not done it yet.
        if (!isOneTimeTask) {
            binding.scrollView.visibility = View.VISIBLE
            binding.layoutTaskInfo.visibility = View.VISIBLE
            binding.layoutOneTimeTaskInfoHolder.hide()
            binding.textViewOneTimeTaskName.hide()
            binding.textViewOneTimeTaskDescription.hide()

            if (!isCalendarSetUp)
                setupCalendar()
        }

        val color = this.task!!.color.color(requireActivity())
        // normalColor is the task color blended 10% toward black; lighterColor raises HSL
        // lightness by 0.05, capped at 1, so 0.50 becomes 0.55 and 0.98 becomes 1.0.
        val normalColor = ColorUtils.blendARGB(color, Color.BLACK, .1f)
        val hsl = FloatArray(3).also { ColorUtils.colorToHSL(color, it) }
        var lightness = hsl[2] + .05f
        if (lightness > 1f) lightness = 1f
        val lighterColor = ColorUtils.HSLToColor(
            floatArrayOf(hsl[0], hsl[1], if (0f < lightness) lightness else 0f)
        )

        // Linear gradient (type 0) at 90 degrees, no explicit color positions
        binding.completionRateCircularView.setGradientColors(0, intArrayOf(normalColor, lighterColor), null, 90f)

        // Alpha 100 of 255, about 39% opacity, for the unfilled part of the ring.
        binding.completionRateCircularView.setBackgroundBarColor(ColorUtils.setAlphaComponent(color, 100))

        binding.textViewTaskTitle.text = task.name
        binding.textViewTitle.text = task.name

        // The stopped card fills the string resource with the start and stop days, formatted with
        // Locale.ROOT.
        if (task.isStopped()) {
            binding.layoutStoppedHabit.visibility = View.VISIBLE
            val startingDate = task.startingDay.displayNameWithYear
            val stoppingDate = task.stoppedTime?.let { it.toCalendarDay().displayNameWithYear }
            val text = String.format(Locale.ROOT, getString(R.string.habit_is_stopped_more_details),startingDate, stoppingDate)
            binding.textViewHabitIsStoppedDescription.text = text
        } else {
            binding.layoutStoppedHabit.hide()
        }

        // A repetition that matches none of the three kinds leaves an empty label, replacing any
        // earlier text.
        val repeats = when {
            task.isDaily() -> task.describeWeekDays()
            task.isWeekly() -> task.weeklyRepetitionText()
            task.isMonthly() -> task.monthlyRepetitionText()
            else -> ""
        }

        binding.textViewTaskRepetition.text = repeats
        binding.textViewReminders.text = task.reminderText()

        // With at most one repetition the unit-total card is hidden and the calendar card swaps
        // places with the streak wrapper.
        if (task.repetitionCount <= 1) {
            binding.layoutTotalCompletedUnitValue.hide()
            binding.layoutCalendar.swapPositions(binding.layoutTotalTimesDoneBestStreakWrapper)
        }

        // Filled bell when the task has at least one time reminder, outline bell when the list is
        // null or empty.
        binding.imageViewNotificationIcon.setImageDrawable(IconicsDrawable(requireContext(), if (!task.timeReminders.isNullOrEmpty()) TaskIcon.BELL_FILLED.iconicFullName else TaskIcon.BELL.iconicFullName).apply {
            setTint(FragmentScopes.taskIconColor(this@TaskStatsFragment.task!!, requireActivity()))
        })

        binding.imageViewIcon.setImageDrawable(IconicsDrawable(requireContext(), task.icon.iconicFullName)
            .apply {
                setTint(task.color.color(requireActivity()))
            })

        // One tint shared by the edit, more and calendar-info icons.
        val iconColor = FragmentScopes.taskIconColor(task, requireActivity())

        binding.imageViewEdit.setImageDrawable(IconicsDrawable(requireContext(), TaskIcon.EDIT.iconicFullName)
            .apply { setTint(iconColor) })

        binding.imageViewMore.setImageDrawable(IconicsDrawable(requireContext(), TaskIcon.DOTS_VERTICAL.iconicFullName)
            .apply { setTint(iconColor) })

        binding.imageViewCalendarInfo.setImageDrawable(IconicsDrawable(requireContext(), TaskIcon.INFO_CIRCLE.iconicFullName)
            .apply { setTint(iconColor) })

        // A when expression over AppTheme must cover every value, so a new theme will not compile
        // until it is handled here. The light theme draws the inner icon at alpha 100 of 255; the
        // dark themes use the full task color.
        val pullState = when(Preferences.appTheme) {
            AppTheme.LIGHT -> ColorUtils.setAlphaComponent(task.color.color(requireActivity()), 100)
            AppTheme.DARK_BLUE, AppTheme.DARK, AppTheme.PURPLE, AppTheme.PINK -> task.color.color(requireActivity())
        }

        binding.imageViewIconInsideProgress.setImageDrawable(IconicsDrawable(requireContext(), task.icon.iconicFullName)
            .apply { setTint(pullState) })

        // Every card gets its own mutated background, so the differing colors stay independent.
        binding.layoutTotalCompletedUnitValue.background = createCardBackground().apply {
            setColor(FragmentScopes.primaryCardColor(requireActivity()))
        }

        binding.layoutStartingDay.background = createCardBackground().apply {
            setColor(FragmentScopes.primaryCardColor(requireActivity()))
        }

        binding.layoutCalendar.background = createCardBackground().apply {
            setColor(FragmentScopes.secondaryCardColor(requireActivity()))
        }

        binding.layoutCurrentStreak.background = createCardBackground().apply {
            setColor(FragmentScopes.currentStreakCardColor(requireActivity()))
        }

        binding.layoutBestStreak.background = createCardBackground().apply {
            setColor(FragmentScopes.bestStreakCardColor(requireActivity()))
        }

        binding.layoutTotalTimesDone.background = createCardBackground().apply {
            setColor(FragmentScopes.secondaryCardColor(requireActivity()))
        }

        // The graph's root card is looked up inside the custom view and throws if that id is
        // missing; the light theme takes its color from a theme attribute, the other themes from a
        // lighter variant of the task color.
        binding.taskCompletionGraphView.findViewById<ViewGroup>(R.id.layoutTasksCompletionGraphRoot)!!.background = createCardBackground().apply {
            setColor(
                when(Preferences.appTheme) {
                    AppTheme.LIGHT -> AppUtils.getActivityThemeColor(requireActivity(), R.attr.card_color_in_new_task_screen)
                    AppTheme.DARK_BLUE, AppTheme.DARK, AppTheme.PURPLE, AppTheme.PINK -> task.color.lighterColor(requireActivity())
                }
            )
        }
    }

    /**
     * The "let us start" prompt (rootView, added to the screen once and then shown or hidden): for
     * a habit that is done in the app or whose unit is time-related, and that is due and not
     * completed today; a tap opens its azkar counter or its timer (ClickDispatcher kind 14).
     */
    fun showLetUsStart(task: Task2, progress: List<TaskEntry>) {
        val template = task.taskTemplate
        // itemsOfDay is asked about this one task for today; singleOrNull gives null unless
        // exactly one item comes back, for example when the task has nothing due today, and the
        // prompt is then hidden.
        val today = TasksViewModel.itemsOfDay(listOf(task), progress, AppFactory.today()).taskDataItems.singleOrNull()
        // Shown only when the task can be done in the app or is measured in time, has an item
        // today, and that item is not COMPLETED; otherwise an existing prompt is hidden and
        // nothing is inflated.
        if (!((template != null && template.userCanAchieveTaskInApp()) || task.repetitionUnit.isTimeRelated) || today == null || today.taskStateInDay == TaskStateInDay.COMPLETED) {
            rootView?.hide()
            return
        }
        // Inflated without attaching and then added to the container once; later calls reuse
        // rootView, so one view never holds two prompts.
        val prompt = rootView ?: layoutInflater.inflate(R.layout.layout_let_us_start_this_habit, binding.layoutContainer, false)
            .also { rootView = it; binding.layoutContainer.addView(it) }
        prompt.visibility = View.VISIBLE
        // The last card stays above the prompt.
        binding.taskCompletionGraphView.bottomMargin(resources.getDimensionPixelSize(R.dimen.task_stats_last_view_bottom_margin_for_special_tasks))
        // requireViewById throws if the prompt layout lacks this id.
        val textView = prompt.requireViewById<TextView>(R.id.textViewLetUsStartWithHabit)
        ((textView.background.mutate() as LayerDrawable).findDrawableByLayerId(R.id.mainLayer) as GradientDrawable).setColor(task.color.color(requireActivity()))
        textView.setTextColor(task.color.textColor(requireActivity()))
        // The handler receives today's item computed above, so it acts on the day's state as of
        // this call.
        ViewUtils.setOnClickAction(textView, ClickDispatcher(task, this, today, 14))
    }

    companion object { const val DEFAULT_MODE = 0 }
}
