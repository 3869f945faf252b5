/*
 * Builds the statistics screen, which switches between a habits panel and a moods panel inside one
 * fragment. The first onCreateView inflates the layout, checks that each expected view exists,
 * wires the views into a StatsFragmentBinding, gives the cards separately mutated backgrounds and
 * attaches click handlers. Later calls on the same instance reuse that binding and its view tree.
 * Every onCreateView call observes LiveData from two fragment-scoped view models against the
 * current view lifecycle and starts a suggestions loader. updateModeViews reads screenMode to pick
 * the visible panel and the tab styling, and in moods mode writes a date range into the moods view
 * model.
 */
package com.garvonex.daldavex.view.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexboxLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager.AppTheme
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.custom.AllTasksCompletionGraphView
import com.garvonex.daldavex.view.custom.MoodPerDayOfWeekGraphView
import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel
import com.garvonex.daldavex.viewmodel.MoodsStatsViewModel
import com.garvonex.daldavex.viewmodel.MoodsStatsViewModel.MoodStatsMode
import com.mikepenz.iconics.view.IconicsImageView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.CalendarDay as CalendarViewDay
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import colors.CardColors
import app.helpers.AppFactory
import app.binding.StatsFragmentBinding
import app.calendar.CalendarDay
import app.calendar.MoodTemplateUtils
import app.ui.handlers.AllStatsCallback
import app.ui.handlers.AllStatsClickListener
import app.ui.handlers.AllStatsSuggestionsLoader
import app.ui.handlers.AllStatsObserver
import app.ui.handlers.UniqueIdFragment
import app.ui.resources.AppUtils
import app.logging.AppLogger
import observers.ObserverAdapter
import org.threeten.bp.format.DateTimeFormatter
import stats.DateRange
import app.coroutine.core.ViewUtils

/**
 * The binding is cached on the instance and is never cleared in onDestroyView. A fragment that is
 * detached and re-attached therefore gets the same view tree back instead of a fresh inflation.
 * instanceId, inherited from UniqueIdFragment, tags each lifecycle log line so the logs of
 * separate instances can be told apart.
 */
class AllStatsFragment : UniqueIdFragment(), app.ui.handlers.FragmentHost {
    /**
     * The two panels of the screen. updateModeViews maps each value to one visible ScrollView and
     * one highlighted section tab.
     */
    enum class StatsScreenMode {
        HABITS,
        MOODS
    }

    /**
     * Assigned only inside the first onCreateView. updateModeViews, the observers and the click
     * handlers all read it, so none of them may run before that first call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: StatsFragmentBinding
    /**
     * Starts as HABITS, so the first updateModeViews call during view creation shows the habits
     * panel. It is public and read only in updateModeViews. A change to it takes effect on screen
     * only after updateModeViews runs again.
     */
    var screenMode: StatsScreenMode = StatsScreenMode.HABITS
    /**
     * Formats the month label above the calendar as the abbreviated month name followed by the
     * four-digit year. It uses the default locale.
     */
    val monthYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")

    /**
     * Both view models are scoped to this fragment through viewModels(). They outlive view
     * recreation and configuration changes, so re-observing them in each onCreateView call replays
     * their latest values into the views.
     */
    val allTasksViewModel: AllTasksStatsViewModel by viewModels()
    val moodsViewModel: MoodsStatsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("Fragment lifecycle: AllStatsFragment.onCreate")
    }

    /**
     * Inflation and one-time setup happen only on the first call for this instance. The part after
     * the if/else runs on every call, because LiveData observers bound to viewLifecycleOwner are
     * removed when each view lifecycle ends and must be attached again for the next one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.log("Fragment lifecycle: AllStatsFragment.onCreateView \uD83C\uDD95, uuid: $instanceId")
        // isInitialized on the lateinit property is the cache check. When the binding already
        // exists, the earlier root view is returned unchanged, along with its listeners,
        // backgrounds and calendar settings.
        if (!this::binding.isInitialized) {
            val inflatedView = inflater.inflate(R.layout.fragment_all_stats, container, false)

            // Every view of the layout must be present, otherwise binding fails with the missing ID
            fun <T : View> requiredView(id: Int): T =
                ViewBindings.findChildViewById<T>(inflatedView, id)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))

            // Many lookups like this one discard their result. They exist only to make inflation
            // fail fast, with the missing resource name in the exception, when the layout lacks a
            // view that is expected to be present.
            requiredView<Space>(R.id.MoodLevel1Level2Space)
            requiredView<Space>(R.id.MoodLevel4Level5Space)
            val calendarView = requiredView<MaterialCalendarView>(R.id.calendarView)
            requiredView<IconicsImageView>(R.id.imageViewBestStreak)
            val imageViewCalendarInfo = requiredView<IconicsImageView>(R.id.imageViewCalendarInfo)
            requiredView<IconicsImageView>(R.id.imageViewCurrentStreak)
            requiredView<IconicsImageView>(R.id.imageViewCurrentStreakInfo)
            val imageViewHappinessIndicator = requiredView<LottieAnimationView>(R.id.imageViewHappinessIndicator)
            requiredView<LottieAnimationView>(R.id.imageViewMoodLevel1)
            requiredView<LottieAnimationView>(R.id.imageViewMoodLevel2)
            val imageViewMoodLevel3 = requiredView<LottieAnimationView>(R.id.imageViewMoodLevel3)
            requiredView<LottieAnimationView>(R.id.imageViewMoodLevel4)
            requiredView<LottieAnimationView>(R.id.imageViewMoodLevel5)
            val imageViewMore = requiredView<IconicsImageView>(R.id.imageViewMore)
            requiredView<LottieAnimationView>(R.id.imageViewNegativeDaysMoodLevel1)
            requiredView<LottieAnimationView>(R.id.imageViewNegativeDaysMoodLevel2)
            val imageViewNext = requiredView<IconicsImageView>(R.id.imageViewNext)
            val imageViewNormalDaysMoodLevel3 = requiredView<LottieAnimationView>(R.id.imageViewNormalDaysMoodLevel3)
            requiredView<LottieAnimationView>(R.id.imageViewPositiveDaysMoodLevel4)
            requiredView<LottieAnimationView>(R.id.imageViewPositiveDaysMoodLevel5)
            val imageViewPrevious = requiredView<IconicsImageView>(R.id.imageViewPrevious)
            requiredView<IconicsImageView>(R.id.imageViewTotalTasksDone)
            requiredView<IconicsImageView>(R.id.imageViewTotalTimeDone)
            val layoutBestStreak = requiredView<RelativeLayout>(R.id.layoutBestStreak)
            val layoutCalendar = requiredView<RelativeLayout>(R.id.layoutCalendar)
            val layoutCurrentStreak = requiredView<RelativeLayout>(R.id.layoutCurrentStreak)
            val layoutFlexBoxTopActivities = requiredView<FlexboxLayout>(R.id.layoutFlexBoxTopActivities)
            val layoutFlexBoxTopFeelings = requiredView<FlexboxLayout>(R.id.layoutFlexBoxTopFeelings)
            val layoutFlexBoxWhatMakesYouHappy = requiredView<FlexboxLayout>(R.id.layoutFlexBoxWhatMakesYouHappy)
            requiredView<RelativeLayout>(R.id.layoutHappinessAndPositiveDaysWrapper)
            requiredView<Space>(R.id.layoutHappinessAndPositiveDaysWrapperSpace1)
            val layoutHappinessIndicator = requiredView<RelativeLayout>(R.id.layoutHappinessIndicator)
            requiredView<RelativeLayout>(R.id.layoutHeader)
            val layoutLayoutTopActivities = requiredView<ConstraintLayout>(R.id.layoutLayoutTopActivities)
            val layoutLayoutTopFeelings = requiredView<ConstraintLayout>(R.id.layoutLayoutTopFeelings)
            val layoutLayoutWhatMakesYouHappy = requiredView<ConstraintLayout>(R.id.layoutLayoutWhatMakesYouHappy)
            val layoutMoodCount = requiredView<ConstraintLayout>(R.id.layoutMoodCount)
            val layoutNegativeDays = requiredView<RelativeLayout>(R.id.layoutNegativeDays)
            requiredView<RelativeLayout>(R.id.layoutNormalAndNegativeDaysWrapper)
            requiredView<Space>(R.id.layoutNormalAndNegativeDaysWrapperSpace1)
            val layoutNormalDays = requiredView<RelativeLayout>(R.id.layoutNormalDays)
            val layoutPositiveDays = requiredView<RelativeLayout>(R.id.layoutPositiveDays)
            requiredView<RelativeLayout>(R.id.layoutScrollViewContent)
            requiredView<ConstraintLayout>(R.id.layoutScrollViewMoodsContent)
            val layoutSuggestedHabitsBasedOnMood = requiredView<RelativeLayout>(R.id.layout_suggested_habits_based_on_mood)
            val layoutTotalTasksDone = requiredView<RelativeLayout>(R.id.layoutTotalTasksDone)
            val layoutTotalTimesDone = requiredView<RelativeLayout>(R.id.layoutTotalTimesDone)
            requiredView<RelativeLayout>(R.id.layoutTotalTimesDoneBestStreakWrapper)
            val layoutWheelOfLife = requiredView<RelativeLayout>(R.id.layoutWheelOfLife)
            val moodGraph = requiredView<MoodPerDayOfWeekGraphView>(R.id.moodPerDayOfWeekGraphView)
            // The inflated root itself must be a ConstraintLayout. If it is not, this cast throws
            // ClassCastException before the binding is built.
            val rootLayout = inflatedView as ConstraintLayout
            val scrollViewHabitsStats = requiredView<ScrollView>(R.id.scrollViewHabitsStats)
            val scrollViewMoodsStats = requiredView<ScrollView>(R.id.scrollViewMoodsStats)
            requiredView<Space>(R.id.separatorBestStreak)
            requiredView<Space>(R.id.space1)
            val spaceBottom = requiredView<Space>(R.id.spaceBottom)
            val spaceBottomInMoods = requiredView<Space>(R.id.spaceBottomInMoods)
            val allTasksGraph = requiredView<AllTasksCompletionGraphView>(R.id.taskCompletionGraphView)
            requiredView<TextView>(R.id.textViewBestStreakDescription)
            val textViewBestStreakValue = requiredView<TextView>(R.id.textViewBestStreakValue)
            val textViewBestStreakValueUnit = requiredView<TextView>(R.id.textViewBestStreakValueUnit)
            requiredView<TextView>(R.id.textViewCurrentStreakDescription)
            requiredView<TextView>(R.id.textViewCurrentStreakDescription2)
            val textViewCurrentStreakUnit = requiredView<TextView>(R.id.textViewCurrentStreakUnit)
            val textViewCurrentStreakValue = requiredView<TextView>(R.id.textViewCurrentStreakValue)
            val textViewHabitSection = requiredView<TextView>(R.id.textViewHabitSection)
            requiredView<TextView>(R.id.textViewHappinessIndicatorDescription)
            val textViewHappinessIndicatorValue = requiredView<TextView>(R.id.textViewHappinessIndicatorValue)
            requiredView<TextView>(R.id.textViewMoodCount)
            val textViewMoodLevel1Count = requiredView<TextView>(R.id.textViewMoodLevel1Count)
            val textViewMoodLevel2Count = requiredView<TextView>(R.id.textViewMoodLevel2Count)
            val textViewMoodLevel3Count = requiredView<TextView>(R.id.textViewMoodLevel3Count)
            val textViewMoodLevel4Count = requiredView<TextView>(R.id.textViewMoodLevel4Count)
            val textViewMoodLevel5Count = requiredView<TextView>(R.id.textViewMoodLevel5Count)
            val textViewMoodsSection = requiredView<TextView>(R.id.textViewMoodsSection)
            requiredView<TextView>(R.id.textViewNegativeDaysDescription)
            val textViewNegativeDaysValue = requiredView<TextView>(R.id.textViewNegativeDaysValue)
            requiredView<TextView>(R.id.textViewNormalDaysDescription)
            val textViewNormalDaysValue = requiredView<TextView>(R.id.textViewNormalDaysValue)
            requiredView<TextView>(R.id.textViewPositiveDaysDescription)
            val textViewPositiveDaysValue = requiredView<TextView>(R.id.textViewPositiveDaysValue)
            val textViewSelectedMonth = requiredView<TextView>(R.id.textViewSelectedMonth)
            requiredView<TextView>(R.id.textViewSuggestedHabits)
            requiredView<TextView>(R.id.textViewSuggestedHabitsDescription)
            requiredView<TextView>(R.id.textViewTitle)
            requiredView<TextView>(R.id.textViewTopActivities)
            val textViewTopActivitiesEmpty = requiredView<TextView>(R.id.textViewTopActivitiesEmpty)
            requiredView<TextView>(R.id.textViewTopFeelings)
            val textViewTopFeelingsEmpty = requiredView<TextView>(R.id.textViewTopFeelingsEmpty)
            requiredView<TextView>(R.id.textViewTotalAwesomeDaysDescription)
            requiredView<TextView>(R.id.textViewTotalAwesomeDaysTitle)
            val textViewTotalAwesomeDaysUnit = requiredView<TextView>(R.id.textViewTotalAwesomeDaysUnit)
            val textViewTotalAwesomeDaysValue = requiredView<TextView>(R.id.textViewTotalAwesomeDaysValue)
            requiredView<TextView>(R.id.textViewTotalTimesDoneDescription)
            val textViewTotalTimesDoneValue = requiredView<TextView>(R.id.textViewTotalTimesDoneValue)
            requiredView<TextView>(R.id.textViewWhatMakesYouHappy)
            val textViewWhatMakesYouHappyEmpty = requiredView<TextView>(R.id.textViewWhatMakesYouHappyEmpty)
            requiredView<TextView>(R.id.textViewWheelOfLife)
            requiredView<TextView>(R.id.textViewWheelOfLifeDescription)
            requiredView<View>(R.id.viewSeparator1)

            // The arguments are positional, so their order must match the constructor parameter
            // order of StatsFragmentBinding exactly. Two views of the same type passed in swapped
            // order would compile, but they would be bound to the wrong properties.
            binding = StatsFragmentBinding(
                rootLayout,
                calendarView,
                imageViewCalendarInfo,
                imageViewHappinessIndicator,
                imageViewMoodLevel3,
                imageViewMore,
                imageViewNext,
                imageViewNormalDaysMoodLevel3,
                imageViewPrevious,
                layoutBestStreak,
                layoutCalendar,
                layoutCurrentStreak,
                layoutFlexBoxTopActivities,
                layoutFlexBoxTopFeelings,
                layoutFlexBoxWhatMakesYouHappy,
                layoutHappinessIndicator,
                layoutLayoutTopActivities,
                layoutLayoutTopFeelings,
                layoutLayoutWhatMakesYouHappy,
                layoutMoodCount,
                layoutNegativeDays,
                layoutNormalDays,
                layoutPositiveDays,
                layoutSuggestedHabitsBasedOnMood,
                layoutTotalTasksDone,
                layoutTotalTimesDone,
                layoutWheelOfLife,
                moodGraph,
                scrollViewHabitsStats,
                scrollViewMoodsStats,
                spaceBottom,
                spaceBottomInMoods,
                allTasksGraph,
                textViewBestStreakValue,
                textViewBestStreakValueUnit,
                textViewCurrentStreakUnit,
                textViewCurrentStreakValue,
                textViewHabitSection,
                textViewHappinessIndicatorValue,
                textViewMoodLevel1Count,
                textViewMoodLevel2Count,
                textViewMoodLevel3Count,
                textViewMoodLevel4Count,
                textViewMoodLevel5Count,
                textViewMoodsSection,
                textViewNegativeDaysValue,
                textViewNormalDaysValue,
                textViewPositiveDaysValue,
                textViewSelectedMonth,
                textViewTopActivitiesEmpty,
                textViewTopFeelingsEmpty,
                textViewTotalAwesomeDaysUnit,
                textViewTotalAwesomeDaysValue,
                textViewTotalTimesDoneValue,
                textViewWhatMakesYouHappyEmpty
            )
            // Day taps select nothing, and the built-in title bar is hidden.
            // textViewSelectedMonth, which the listener and the post block below keep updated,
            // serves as the month label instead.
            binding.calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_NONE
            binding.calendarView.showOtherDates = MaterialCalendarView.SHOW_DEFAULTS
            binding.calendarView.setTopbarVisible(false)

            // The week start comes from the user's preference. It is converted with toDayOfWeek
            // and applied through the calendar's state editor, which takes effect only on commit.
            binding.calendarView.state().edit()
                .setFirstDayOfWeek(Preferences.firstDayInWeek.toDayOfWeek())
                .commit()

            // Keeps the label in step with whatever month the calendar shows after any later month
            // change.
            binding.calendarView.setOnMonthChangedListener { _, date -> binding.textViewSelectedMonth.text = monthYearFormatter.format(date.date) }
            // Deferred with post so that it runs on the UI thread after the current setup
            // finishes. It then writes today's month into the label and moves the calendar to
            // today.
            binding.calendarView.post {
                val today = CalendarViewDay.today()
                binding.textViewSelectedMonth.text = monthYearFormatter.format(today.date)
                binding.calendarView.currentDate = today
            }
            // At this point screenMode is still HABITS unless it was changed earlier, so this call
            // shows the habits panel and highlights its tab. The moods branch, which sets a date
            // range, does not run here in that case.
            updateModeViews()

            // Each card needs its own drawable from createCardDrawable. Because each one is
            // mutated, setColor on one card does not recolor the others that were loaded from the
            // same resource. Some cards take a theme attribute color, and others take a color from
            // CardColors.
            val moodCountBackground = createCardDrawable()
            moodCountBackground.setColor(
                AppUtils.getActivityThemeColor(requireActivity(), R.attr.card_color_in_new_task_screen))
            binding.layoutMoodCount.background = moodCountBackground

            val happinessBackground = createCardDrawable()
            happinessBackground.setColor(
                AppUtils.getActivityThemeColor(requireActivity(), R.attr.card_color_in_new_task_screen))
            binding.layoutHappinessIndicator.background = happinessBackground

            val positiveDaysBackground = createCardDrawable()
            positiveDaysBackground.setColor(CardColors.getBad_daysColor(requireActivity()))
            binding.layoutPositiveDays.background = positiveDaysBackground

            val normalDaysBackground = createCardDrawable()
            normalDaysBackground.setColor(CardColors.getNormal_daysColor(requireActivity()))
            binding.layoutNormalDays.background = normalDaysBackground

            val negativeDaysBackground = createCardDrawable()
            negativeDaysBackground.setColor(
                AppUtils.getActivityThemeColor(requireActivity(), R.attr.card_color_in_new_task_screen))
            binding.layoutNegativeDays.background = negativeDaysBackground

            val moodPerDayOfWeekBackground = createCardDrawable()
            moodPerDayOfWeekBackground.setColor(
                AppUtils.getActivityThemeColor(requireActivity(), R.attr.card_color_in_new_task_screen))
            // The mood graph is a custom view whose inner root is looked up by id. The !! throws
            // NullPointerException if that inner view is missing, and the background is set on the
            // inner layout rather than on the graph view itself.
            binding.moodGraph.findViewById<ViewGroup>(R.id.layoutMoodPerDayOfWeedRoot)!!.background = moodPerDayOfWeekBackground

            val whatMakesYouHappyBackground = createCardDrawable()
            whatMakesYouHappyBackground.setColor(
                AppUtils.getActivityThemeColor(requireActivity(), R.attr.card_color_in_new_task_screen))
            binding.layoutLayoutWhatMakesYouHappy.background = whatMakesYouHappyBackground

            val topActivitiesBackground = createCardDrawable()
            topActivitiesBackground.setColor(CardColors.getMoodGoodColor(requireActivity()))
            binding.layoutLayoutTopActivities.background = topActivitiesBackground

            val topFeelingsBackground = createCardDrawable()
            topFeelingsBackground.setColor(CardColors.getMoodAverageColor(requireActivity()))
            binding.layoutLayoutTopFeelings.background = topFeelingsBackground

            val totalTasksDoneBackground = createCardDrawable()
            totalTasksDoneBackground.setColor(CardColors.getCurrent_streakColor(requireActivity()))
            binding.layoutTotalTasksDone.background = totalTasksDoneBackground

            val calendarBackground = createCardDrawable()
            calendarBackground.setColor(CardColors.getBad_daysColor(requireActivity()))
            binding.layoutCalendar.background = calendarBackground

            val currentStreakBackground = createCardDrawable()
            currentStreakBackground.setColor(CardColors.getNormal_daysColor(requireActivity()))
            binding.layoutCurrentStreak.background = currentStreakBackground

            val bestStreakBackground = createCardDrawable()
            bestStreakBackground.setColor(CardColors.getMoodGoodColor(requireActivity()))
            binding.layoutBestStreak.background = bestStreakBackground

            val totalTimesDoneBackground = createCardDrawable()
            totalTimesDoneBackground.setColor(CardColors.getBad_daysColor(requireActivity()))
            binding.layoutTotalTimesDone.background = totalTimesDoneBackground

            val allTasksGraphRoot = createCardDrawable()
            allTasksGraphRoot.setColor(CardColors.getMoodAverageColor(requireActivity()))
            // Same approach as the mood graph: the completion graph's inner root layout receives
            // the card background, and the lookup throws if that layout is absent.
            binding.allTasksGraph.findViewById<ViewGroup>(R.id.layoutAllTasksCompletionGraphRoot)!!.background = allTasksGraphRoot

            // Clears only the left and right padding of the wheel-of-life card and keeps its top
            // and bottom padding as defined in the layout.
            binding.layoutWheelOfLife.setPadding(0, binding.layoutWheelOfLife.paddingTop, 0, binding.layoutWheelOfLife.paddingBottom)

            // Both level-3 mood animations get the same filter, one in the mood count row and one
            // in the normal-days card.
            MoodTemplateUtils.addMouthColorFilter(binding.imageViewMoodLevel3)
            MoodTemplateUtils.addMouthColorFilter(binding.imageViewNormalDaysMoodLevel3)

            // Assumes the host activity is MainActivity, and the cast throws ClassCastException
            // otherwise. The spacer is 2.7 times the bar height, truncated by toInt. For example,
            // a 56 px bar gives 151.2, which becomes 151 px.
            val bottomBarHeight: Int = (activity as MainActivity).getBottomBarHeight()
            val spacerHeight: Int = (bottomBarHeight * 2.7f).toInt()

            // The bottom spacers in both scroll views get the same height, so the last content in
            // either panel can scroll clear of the bottom bar.
            binding.spaceBottom.updateLayoutParams { height = spacerHeight }
            binding.spaceBottomInMoods.updateLayoutParams { height = spacerHeight }

            // Registered with the fragment's lifecycle, so the callback stays for every view of
            // this instance and is removed automatically when the fragment is destroyed.
            // Back returns to the Today tab, as the bottom bar's Today item does.
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as MainActivity).navigateToId(R.id.fragmentToday)
                }
            })

            // Click handlers are attached once, together with the cached view. Each handler
            // receives this fragment, and the integer argument is passed through to the handler
            // unchanged.
            ViewUtils.setOnClickAction(binding.textViewHabitSection, HabitsModeClickHandler(this))
            ViewUtils.setOnClickAction(binding.textViewMoodsSection, MoodsModeClickHandler(this))
            binding.imageViewNext.setOnClickListener(AllStatsClickListener(this, 0))
            binding.imageViewPrevious.setOnClickListener(AllStatsClickListener(this, 1))
            ViewUtils.setOnClickAction(binding.layoutCurrentStreak, AllStatsCallback(this, 0))
            ViewUtils.setOnClickAction(binding.imageViewCalendarInfo, AllStatsCallback(this, 1))
            ViewUtils.setOnClickAction(binding.imageViewMore, AllStatsCallback(this, 4))
        } else
            AppLogger.log("Fragment lifecycle: AllStatsFragment.onCreateView - Return cached view")

        // Sits outside the cache check, so the event is logged on every onCreateView call,
        // including calls that return the cached view.
        FirebaseEngageEvents.logEvent(CustomEvent.ALL_STATS_SCREEN_APPEARED.eventName, EventParamLogger.emptyParams)

        // Each observer receives this fragment and is bound to the current viewLifecycleOwner. It
        // stops when this view lifecycle is destroyed, which is why the registration is repeated
        // on every call.
        allTasksViewModel.taskStats.observe(viewLifecycleOwner, AllStatsObserver(this, 2))
        allTasksViewModel.streakStats.observe(viewLifecycleOwner, AllStatsObserver(this, 1))
        allTasksViewModel.completionStats.observe(viewLifecycleOwner, AllStatsObserver(this, 0))

        // Each mood LiveData is observed through an ObserverAdapter that wraps an AllStatsCallback
        // for this fragment. The integers are passed to the adapter and the callback as they
        // stand.
        moodsViewModel.moodCounts.observe(viewLifecycleOwner, ObserverAdapter(5, AllStatsCallback(this, 7)))
        moodsViewModel.moodAverages.observe(viewLifecycleOwner, ObserverAdapter(3, AllStatsCallback(this, 5)))
        moodsViewModel.streaks.observe(viewLifecycleOwner, ObserverAdapter(6, AllStatsCallback(this, 13)))
        moodsViewModel.distribution.observe(viewLifecycleOwner, ObserverAdapter(4, AllStatsCallback(this, 11)))
        moodsViewModel.trend.observe(viewLifecycleOwner, ObserverAdapter(10, AllStatsCallback(this, 12)))
        moodsViewModel.topMoods.observe(viewLifecycleOwner, ObserverAdapter(2, AllStatsCallback(this, 6)))
        moodsViewModel.summary.observe(viewLifecycleOwner, ObserverAdapter(7, AllStatsCallback(this, 8)))
        moodsViewModel.chart.observe(viewLifecycleOwner, ObserverAdapter(8, AllStatsCallback(this, 9)))
        moodsViewModel.insights.observe(viewLifecycleOwner, ObserverAdapter(9, AllStatsCallback(this, 10)))

        // launchWhenStarted suspends the loader until the view lifecycle reaches STARTED. The
        // coroutine is cancelled when that view lifecycle is destroyed, and a new one is launched
        // for each new view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AllStatsSuggestionsLoader(this@AllStatsFragment).load() }

        // On both the first call and later calls this is the same root view, held by the cached
        // binding.
        return binding.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("Fragment lifecycle: AllStatsFragment.onDestroy \u2620\uFE0F")
    }

    /**
     * The binding is kept here, so the next onCreateView returns the same view tree instead of
     * inflating again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log("Fragment lifecycle: AllStatsFragment.onDestroyView")
    }

    /**
     * Runs each time the fragment becomes visible, so the bottom bar reappears even if another
     * screen hid it. Like onCreateView, it assumes the host activity is MainActivity.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.log("Fragment lifecycle: AllStatsFragment.onResume")
        (activity as MainActivity).showBottomBar()
    }

    /**
     * Loads the shared card shape and calls mutate so that the returned drawable has its own
     * state, which lets each caller recolor it independently. The !! throws if the resource cannot
     * be loaded, and the cast throws if the resource is not a GradientDrawable.
     */
    fun createCardDrawable(): GradientDrawable {
        val drawable = AppUtils.getDrawable(R.drawable.enter_habit_name_edit_text_background)!!
        return drawable.mutate() as GradientDrawable
    }

    /**
     * Makes the visible panel, the tab tints, the text colors and the info icons match screenMode.
     * It reads binding, so it must run only after the first onCreateView has created that binding.
     */
    fun updateModeViews() {
        // Both tab backgrounds are tinted from these two theme colors. The selected tab gets the
        // first color and the other tab gets the second.
        val selectedBackgroundColor: Int = AppUtils.getActivityThemeColor(requireActivity(), R.attr.status_habits_or_mood_selected)
        val unselectedBackgroundColor: Int = AppUtils.getActivityThemeColor(requireActivity(), R.attr.card_color_in_new_task_screen)
        AppUtils.getActivityThemeColor(requireActivity(), R.attr.text_on_card_color_in_new_task_screen)
        // The two branches are mirror images: one ScrollView becomes visible and the other is
        // hidden, and the tab tint and text colors swap. imageViewMore is hidden in both modes.
        when (screenMode) {
            StatsScreenMode.HABITS -> {
                binding.scrollViewHabitsStats.visibility = View.VISIBLE
                ViewUtils.hide(binding.scrollViewMoodsStats)
                // mutate before tinting gives this background its own state, so the tint does not
                // spread to other views that share the same drawable resource.
                DrawableCompat.setTint(binding.textViewHabitSection.background.mutate(), selectedBackgroundColor)
                binding.textViewHabitSection.setTextColor(AppUtils.getActivityThemeColor(requireActivity(), R.attr.stats_habits_moods_text_color_selected))
                DrawableCompat.setTint(binding.textViewMoodsSection.background.mutate(), unselectedBackgroundColor)
                binding.textViewMoodsSection.setTextColor(AppUtils.getActivityThemeColor(requireActivity(), R.attr.stats_habits_moods_text_color_unselected))
                ViewUtils.hide(binding.imageViewMore)
                // The calendar info icon shows only in habits mode, and the moods branch hides it.
                binding.imageViewCalendarInfo.visibility = View.VISIBLE
            }

            // Before showing the moods panel, this branch computes the first and last day of the
            // current period and assigns them, with the mode, to the view model's statsModeInput.
            StatsScreenMode.MOODS -> {
                val model: MoodsStatsViewModel = moodsViewModel
                val mode: MoodStatsMode = MoodStatsMode.YEARLY
                // The range runs from the first day of the current month or year to its last day
                if (mode == MoodStatsMode.MONTHLY) {
                    val today = AppFactory.today()
                    val month = today.month
                    val year = today.year
                    val start = CalendarDay(1, month, year)
                    // December is the only month whose next month falls in the following year. For
                    // month 12 of year Y, the next start is day 1 of month 1 of Y+1. For month 4,
                    // it is day 1 of month 5 of the same year.
                    val nextMonthStart = if (month == 12)
                        CalendarDay(1, 1, year + 1)
                    else
                        CalendarDay(1, month + 1, year)
                    // Stepping back one day from the next period's first day gives the last day
                    // without a per-month length table. For example, day 1 of month 3 minus one
                    // day gives the last day of month 2, which is 28 or 29 depending on the year.
                    val lastDay = nextMonthStart.minusDays(1)
                    model.statsModeInput.value = DateRange(mode, start, lastDay)
                } else {
                    val today = AppFactory.today()
                    val year = today.year
                    val start = CalendarDay(1, 1, year)
                    // The same technique applied to a whole year: day 1 of month 1 of Y+1 minus
                    // one day gives day 31 of month 12 of year Y.
                    val lastDay = CalendarDay(1, 1, year + 1).minusDays(1)
                    model.statsModeInput.value = DateRange(mode, start, lastDay)
                }

                // The panel switch and tab styling follow the range assignment in this branch. The
                // order mirrors the habits branch, with the opposite views shown and hidden.
                binding.scrollViewMoodsStats.visibility = View.VISIBLE
                ViewUtils.hide(binding.scrollViewHabitsStats)
                DrawableCompat.setTint(binding.textViewMoodsSection.background.mutate(), selectedBackgroundColor)
                binding.textViewMoodsSection.setTextColor(AppUtils.getActivityThemeColor(requireActivity(), R.attr.stats_habits_moods_text_color_selected))
                DrawableCompat.setTint(binding.textViewHabitSection.background.mutate(), unselectedBackgroundColor)
                binding.textViewHabitSection.setTextColor(AppUtils.getActivityThemeColor(requireActivity(), R.attr.stats_habits_moods_text_color_unselected))
                ViewUtils.hide(binding.imageViewCalendarInfo)
                ViewUtils.hide(binding.imageViewMore)
            }
        }
    }
}
