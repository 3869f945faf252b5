/*
 * Builds the screen for creating or editing a habit task. onCreateView inflates the layout and
 * collects its views into a NewTaskBinding. It then sets the title and logs a screen event
 * depending on whether a task id was passed, and fills a six-column icon grid. Next it reshapes
 * the layout according to the flags of the passed TaskTemplate, orders the weekday labels from the
 * user's first day of the week, and finally attaches the task observer and every click, text and
 * change listener. The hidden-state fields and islamicFormulaView are set during that setup and by
 * the hide helpers. The helpers and saveTaskAndUpdateUi all go through binding, so they are only
 * usable after onCreateView has run.
 */
package com.garvonex.daldavex.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.custom.DayPickerView
import com.garvonex.daldavex.view.custom.RemindersView
import com.garvonex.daldavex.view.custom.TaskUnitPickerView
import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel
import com.garvonex.daldavex.viewmodel.TaskViewModel
import com.mikepenz.iconics.view.IconicsImageView
import com.mikhaellopez.circularimageview.CircularImageView
import app.model.TaskIconAdapter
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import customview.FunctionClickListener
import app.menu.IslamicContentPickerView
import app.binding.NewTaskBinding
import app.coroutine.core.placeBelow as alignBelow
import app.coroutine.core.alignLeftOf
import app.coroutine.core.alignRightOf
import app.coroutine.core.alignTop
import app.coroutine.core.dp
import app.coroutine.core.hide as gone
import app.coroutine.core.hide
import app.coroutine.core.setOnClick as onClick
import app.coroutine.core.setTopMargin
import app.coroutine.core.show
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import observer.TaskStateObserver
import app.ui.handlers.NewTaskClickHandler
import app.ui.handlers.NewTaskClickListener
import app.ui.handlers.NewTaskFragmentArgs
import app.ui.handlers.NewTaskTextWatcher
import app.ui.handlers.SwitchCheckListener
import app.ui.handlers.NewTaskFragmentHolder as TaskIconSelectionHandler
import app.ui.handlers.UniqueIdFragment
import app.ui.resources.AppUtils

class NewTaskFragment : UniqueIdFragment() {
    /**
     * Assigned once in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException, which also applies to every helper method below.
     */
    lateinit var binding: NewTaskBinding
    /**
     * True when the navigation arguments carry a non-null taskId, false for a brand-new habit; set
     * once per onCreateView.
     */
    var isEditing = false
    /**
     * Set to true only when the template has special UI but no goal section; nothing in this class
     * resets it to false.
     */
    var goalSectionHidden = false
    /**
     * Set to true only when the template has special UI and no goal switch, at the moment the
     * switch is hidden.
     */
    var goalSwitchHidden = false
    /**
     * Set to true by hideRepeatOptions, whichever template branch calls it.
     */
    var repeatOptionsHidden = false
    /**
     * Set to true by hideTimeOfDayOptions.
     */
    var timeOfDayHidden = false
    /**
     * Set to true when the template lets the user change the repetition count with a single goal
     * unit; the unit picker views are hidden in that case.
     */
    var repetitionChangeableWithOneUnit = false
    /**
     * Stays null unless the template offers several selectable formulas; when created it is added
     * to the scroll content and later receives a content-change listener.
     */
    var islamicFormulaView: IslamicContentPickerView? = null
    /**
     * Read lazily from the fragment's arguments on first access; the navArgs delegate throws if
     * the fragment has no arguments.
     */
    val args: NewTaskFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the task being edited lives as long as this fragment instance
     * and is not shared with other screens.
     */
    val taskViewModel: TaskViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so the same instance is shared with other fragments of that
     * activity.
     */
    val statsViewModel: AllTasksStatsViewModel by activityViewModels()

    /**
     * saveTask runs on the caller's dispatcher and must finish before navigation; navigation is
     * switched to Main because NavController must be used on the main thread. If saveTask throws,
     * the screen is not closed.
     */
    suspend fun saveTaskAndUpdateUi() {
        taskViewModel.saveTask()
        withContext(Dispatchers.Main) {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the root is later cast to RelativeLayout,
        // so the layout's root must be a RelativeLayout or a ClassCastException follows.
        val view = inflater.inflate(R.layout.fragment_new_task, container, false)

        // Looks up a view of the layout, failing on the first one that is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Lookups run in declaration order and the first missing id throws, naming that resource.
        // Lookups whose result is not stored only check that the view exists.
        val dayPickerView = findRequiredView<DayPickerView>(R.id.dayPickerView)
        val editTextDummyHidden = findRequiredView<EditText>(R.id.editTextDummyHidden)
        val editTextGoal = findRequiredView<EditText>(R.id.editTextGoal)
        val editTextName = findRequiredView<EditText>(R.id.editTextName)
        val imageViewBack = findRequiredView<ImageView>(R.id.imageViewBack)
        val imageViewCalendar = findRequiredView<IconicsImageView>(R.id.imageViewCalendar)
        val imageViewColor = findRequiredView<IconicsImageView>(R.id.imageViewColor)
        // The eight colour circles are checked here but not stored; later they are reached only as
        // children of layoutColors, where each gets the same click listener.
        findRequiredView<CircularImageView>(R.id.imageViewColor1)
        findRequiredView<CircularImageView>(R.id.imageViewColor2)
        findRequiredView<CircularImageView>(R.id.imageViewColor3)
        findRequiredView<CircularImageView>(R.id.imageViewColor4)
        findRequiredView<CircularImageView>(R.id.imageViewColor5)
        findRequiredView<CircularImageView>(R.id.imageViewColor6)
        findRequiredView<CircularImageView>(R.id.imageViewColor7)
        findRequiredView<CircularImageView>(R.id.imageViewColor8)
        val imageViewIcon = findRequiredView<IconicsImageView>(R.id.imageViewIcon)
        findRequiredView<IconicsImageView>(R.id.imageViewSelectDateArrow)
        findRequiredView<IconicsImageView>(R.id.imageViewStartingDayArrow)
        val imageViewStartingDayCalendar = findRequiredView<IconicsImageView>(R.id.imageViewStartingDayCalendar)
        findRequiredView<IconicsImageView>(R.id.imageViewUnitArrowDown)
        val layoutColors = findRequiredView<FlexboxLayout>(R.id.layoutColors)
        val layoutDailyRepetition = findRequiredView<RelativeLayout>(R.id.layoutDailyRepetition)
        val layoutDaysHolder = findRequiredView<LinearLayout>(R.id.layoutDaysHolder)
        val layoutGoalUnit = findRequiredView<RelativeLayout>(R.id.layoutGoalUnit)
        findRequiredView<RelativeLayout>(R.id.layoutHeader)
        val layoutMonthlyRepetition = findRequiredView<RelativeLayout>(R.id.layoutMonthlyRepetition)
        val layoutMonthlyRepetitionItemsHolder = findRequiredView<LinearLayout>(R.id.layoutMonthlyRepetitionItemsHolder)
        val layoutOneTimeInternal = findRequiredView<RelativeLayout>(R.id.layoutOneTimeInternal)
        val layoutOneTimeRepetition = findRequiredView<RelativeLayout>(R.id.layoutOneTimeRepetition)
        val layoutScrollViewContent = findRequiredView<RelativeLayout>(R.id.layoutScrollViewContent)
        val layoutStartingDay = findRequiredView<RelativeLayout>(R.id.layoutStartingDay)
        val layoutStartingDayInternal = findRequiredView<RelativeLayout>(R.id.layoutStartingDayInternal)
        val layoutTimeReminders = findRequiredView<RemindersView>(R.id.layoutTimeReminders)
        val layoutWeeklyRepetition = findRequiredView<RelativeLayout>(R.id.layoutWeeklyRepetition)
        val layoutWeeklyRepetitionItemsHolder = findRequiredView<LinearLayout>(R.id.layoutWeeklyRepetitionItemsHolder)
        val recyclerViewIcons = findRequiredView<RecyclerView>(R.id.recyclerViewIcons)
        val scrollView = findRequiredView<ScrollView>(R.id.scrollView)
        val spaceBetweenDailyAndWeekly = findRequiredView<Space>(R.id.spaceBetweenDailyAndWeekly)
        val spaceBetweenGoalValueAndUnit = findRequiredView<Space>(R.id.spaceBetweenGoalValueAndUnit)
        val spaceBetweenPartOfTimes = findRequiredView<Space>(R.id.spaceBetweenPartOfTimes)
        val switchCompatSetGoal = findRequiredView<SwitchCompat>(R.id.switchCompatSetGoal)
        val taskUnitPickerView = findRequiredView<TaskUnitPickerView>(R.id.taskUnitPickerView)
        val textViewAfternoon = findRequiredView<TextView>(R.id.textViewAfternoon)
        val textViewAnyTime = findRequiredView<TextView>(R.id.textViewAnyTime)
        val textViewColor = findRequiredView<TextView>(R.id.textViewColor)
        val textViewDaily = findRequiredView<TextView>(R.id.textViewDaily)
        // The seven day labels are checked but not stored; they are reached later through
        // layoutDaysHolder.children, both for their text and their click listeners.
        findRequiredView<TextView>(R.id.textViewDay1InWeek)
        findRequiredView<TextView>(R.id.textViewDay2InWeek)
        findRequiredView<TextView>(R.id.textViewDay3InWeek)
        findRequiredView<TextView>(R.id.textViewDay4InWeek)
        findRequiredView<TextView>(R.id.textViewDay5InWeek)
        findRequiredView<TextView>(R.id.textViewDay6InWeek)
        findRequiredView<TextView>(R.id.textViewDay7InWeek)
        val textViewEvening = findRequiredView<TextView>(R.id.textViewEvening)
        val textViewIcon = findRequiredView<TextView>(R.id.textViewIcon)
        val textViewMonthly = findRequiredView<TextView>(R.id.textViewMonthly)
        // The monthly items are reached later only through
        // layoutMonthlyRepetitionItemsHolder.children.
        findRequiredView<TextView>(R.id.textViewMonthlyRepeat1)
        findRequiredView<TextView>(R.id.textViewMonthlyRepeat2)
        findRequiredView<TextView>(R.id.textViewMonthlyRepeat3)
        findRequiredView<TextView>(R.id.textViewMonthlyRepeat4)
        findRequiredView<TextView>(R.id.textViewMonthlyRepeat5)
        findRequiredView<TextView>(R.id.textViewMonthlyRepeat6)
        val textViewMorning = findRequiredView<TextView>(R.id.textViewMorning)
        val textViewOnTheseDays = findRequiredView<TextView>(R.id.textViewOnTheseDays)
        val textViewOneTime = findRequiredView<TextView>(R.id.textViewOneTime)
        val textViewReminder = findRequiredView<TextView>(R.id.textViewReminder)
        val textViewRepeatHabit = findRequiredView<TextView>(R.id.textViewRepeatHabit)
        val textViewRepetitionUnit = findRequiredView<TextView>(R.id.textViewRepetitionUnit)
        val textViewSave = findRequiredView<TextView>(R.id.textViewSave)
        val textViewSelectedDate = findRequiredView<TextView>(R.id.textViewSelectedDate)
        val textViewSetGoal = findRequiredView<TextView>(R.id.textViewSetGoal)
        val textViewSetGoalDescription = findRequiredView<TextView>(R.id.textViewSetGoalDescription)
        val textViewStartingDay = findRequiredView<TextView>(R.id.textViewStartingDay)
        val textViewTitle = findRequiredView<TextView>(R.id.textViewTitle)
        val textViewWeekly = findRequiredView<TextView>(R.id.textViewWeekly)
        // The weekly items are reached later only through
        // layoutWeeklyRepetitionItemsHolder.children.
        findRequiredView<TextView>(R.id.textViewWeeklyRepeat1)
        findRequiredView<TextView>(R.id.textViewWeeklyRepeat2)
        findRequiredView<TextView>(R.id.textViewWeeklyRepeat3)
        findRequiredView<TextView>(R.id.textViewWeeklyRepeat4)
        findRequiredView<TextView>(R.id.textViewWeeklyRepeat5)
        findRequiredView<TextView>(R.id.textViewWeeklyRepeat6)
        val textViewWillDoItOn = findRequiredView<TextView>(R.id.textViewWillDoItOn)
        val textViewWillDoItThisTimeOnDay = findRequiredView<TextView>(R.id.textViewWillDoItThisTimeOnDay)
        val textViewWillStartOn = findRequiredView<TextView>(R.id.textViewWillStartOn)
        val textViewXDaysAMonth = findRequiredView<TextView>(R.id.textViewXDaysAMonth)
        val textViewXDaysAWeek = findRequiredView<TextView>(R.id.textViewXDaysAWeek)
        val viewSeparator1 = findRequiredView<View>(R.id.viewSeparator1)
        val viewSeparator2 = findRequiredView<View>(R.id.viewSeparator2)
        val viewSeparator3 = findRequiredView<View>(R.id.viewSeparator3)
        val viewSeparator4 = findRequiredView<View>(R.id.viewSeparator4)
        val viewSeparator5 = findRequiredView<View>(R.id.viewSeparator5)
        val viewSeparator6 = findRequiredView<View>(R.id.viewSeparator6)
        // Arguments are positional, so their order must match NewTaskBinding's constructor. Two
        // views of the same type given in swapped order would compile and silently bind the wrong
        // view.
        binding = NewTaskBinding(
            view as RelativeLayout,
            dayPickerView,
            editTextDummyHidden,
            editTextGoal,
            editTextName,
            imageViewBack,
            imageViewCalendar,
            imageViewColor,
            imageViewIcon,
            imageViewStartingDayCalendar,
            layoutColors,
            layoutDailyRepetition,
            layoutDaysHolder,
            layoutGoalUnit,
            layoutMonthlyRepetition,
            layoutMonthlyRepetitionItemsHolder,
            layoutOneTimeInternal,
            layoutOneTimeRepetition,
            layoutScrollViewContent,
            layoutStartingDay,
            layoutStartingDayInternal,
            layoutTimeReminders,
            layoutWeeklyRepetition,
            layoutWeeklyRepetitionItemsHolder,
            recyclerViewIcons,
            scrollView,
            spaceBetweenDailyAndWeekly,
            spaceBetweenGoalValueAndUnit,
            spaceBetweenPartOfTimes,
            switchCompatSetGoal,
            taskUnitPickerView,
            textViewAfternoon,
            textViewAnyTime,
            textViewColor,
            textViewDaily,
            textViewEvening,
            textViewIcon,
            textViewMonthly,
            textViewMorning,
            textViewOnTheseDays,
            textViewOneTime,
            textViewReminder,
            textViewRepeatHabit,
            textViewRepetitionUnit,
            textViewSave,
            textViewSelectedDate,
            textViewSetGoal,
            textViewSetGoalDescription,
            textViewStartingDay,
            textViewTitle,
            textViewWeekly,
            textViewWillDoItOn,
            textViewWillDoItThisTimeOnDay,
            textViewWillStartOn,
            textViewXDaysAMonth,
            textViewXDaysAWeek,
            viewSeparator1,
            viewSeparator2,
            viewSeparator3,
            viewSeparator4,
            viewSeparator5,
            viewSeparator6,
        )
        // A null taskId selects creation mode; any non-null id selects edit mode, which changes
        // both the title and the logged event.
        isEditing = args.taskId != null
        val title: String
        if (isEditing) {
            title = getString(R.string.edit_habit)
        } else {
            title = getString(R.string.new_habit)
        }
        // Creation and editing log different event names with different parameter sets, so the two
        // screens can be told apart in analytics.
        if (!isEditing) {
            FirebaseEngageEvents.logEvent(
                CustomEvent.NEW_HABIT_SCREEN_TO_CREATE_NEW_HABIT_APPEARED.eventName,
                EventParamLogger.NEW_HABIT_SCREEN_PARAMS
            )
        } else {
            FirebaseEngageEvents.logEvent(
                CustomEvent.NEW_HABIT_SCREEN_TO_EDIT_HABIT_APPEARED.eventName,
                EventParamLogger.EDIT_HABIT_SCREEN_PARAMS
            )
        }
        binding.textViewTitle.text = title
        // PLUS and ARROW_RIGHT are removed from the choices; enum values are unique, so each
        // remove drops exactly one entry.
        val icons = TaskIcon.values().toMutableList()
        icons.remove(TaskIcon.PLUS)
        icons.remove(TaskIcon.ARROW_RIGHT)
        // The span count of 6 must match the 6 icons per row used in the margin formula below.
        val gridLayoutManager = GridLayoutManager(context, 6)
        binding.recyclerViewIcons.layoutManager = gridLayoutManager
        // The handler is built with this fragment and passed to the adapter as its selection
        // callback.
        val iconSelectionHandler = TaskIconSelectionHandler(this)
        // Passed to the adapter as its default icon.
        val defaultIcon = TaskIcon.WALKING
        val activityMargin = AppUtils.getDimension2(R.dimen.activity_new_habit_horizontal_margin)
        val iconHeight = AppUtils.getDimension2(R.dimen.activity_new_habit_task_icon_holder_size)
        // Spread the free width of a row of 6 icons over 14 equal gaps
        val iconMargin = (resources.displayMetrics.widthPixels - 2 * activityMargin - 6 * iconHeight).toInt() / 14
        // iconMargin is used both as horizontal padding and as the adapter's margin. For example,
        // with a 1080 px wide screen, a 48 px activity margin and a 120 px icon holder: 1080 − 96
        // − 720 = 264, and 264 / 14 gives 18 after truncation. A screen narrower than six icons
        // plus margins yields a negative value.
        binding.recyclerViewIcons.setPadding(
            iconMargin, 6.dp, iconMargin, 6.dp
        )
        binding.recyclerViewIcons.adapter = TaskIconAdapter(
            requireContext(),
            icons,
            defaultIcon,
            iconMargin,
            iconSelectionHandler
        )
        // Every layout change in the block below depends on this template; templates without
        // special UI keep the layout exactly as inflated.
        val taskTemplate: TaskTemplate = args.taskTemplate
        if (taskTemplate.hasSpecialUIWhenCreateEditTask()) {
            // Without a goal section, all goal controls are hidden. `gone` and `hide` are the same
            // imported function under two names, so they behave identically throughout this file.
            if (!taskTemplate.hasGoalSection()) {
                val separatorAbove = binding.viewSeparator1
                goalSectionHidden = true
                listOf(
                    binding.textViewSetGoal,
                    binding.textViewSetGoalDescription,
                    binding.switchCompatSetGoal,
                    binding.spaceBetweenGoalValueAndUnit,
                    binding.editTextGoal,
                    binding.layoutGoalUnit
                ).forEach { it.hide() }
                // Hiding the views alone does not remove the space that RelativeLayout rules keep
                // for them. viewSeparator2 is therefore pulled up to the top of viewSeparator1
                // with zero margin and made transparent, so the sections below move up and no
                // second line shows.
                binding.viewSeparator2.alignTop(separatorAbove)
                binding.viewSeparator2.setTopMargin(0)
                binding.viewSeparator2.setBackgroundColor(Color.TRANSPARENT)
                // Islamic templates additionally lose the repeat options, collapsed onto
                // viewSeparator1, and the time-of-day options, collapsed onto viewSeparator4. The
                // days label then gets the "repeat it on these days" wording.
                if (taskTemplate.isIslamic()) {
                    hideRepeatOptions(afterView = binding.viewSeparator1)
                    binding.textViewOnTheseDays.setText(R.string.repeat_it_on_these_days)
                    hideTimeOfDayOptions(afterView = binding.viewSeparator4)
                }
            }
            // Checked independently of the goal section, so the switch can be hidden even when the
            // rest of the goal section stays visible.
            if (!taskTemplate.hasGoalSwitch()) {
                binding.switchCompatSetGoal.gone()
                goalSwitchHidden = true
            }
            // The picker gets a generated id so that other views can reference it in
            // RelativeLayout rules. It sits below viewSeparator1 and is stretched to that
            // separator's left and right edges.
            if (taskTemplate.isIslamicContentAndUserCanSelectItFromMultipleFormulas()) {
                islamicFormulaView = IslamicContentPickerView(requireActivity()).apply {
                    id = View.generateViewId()
                    binding.layoutScrollViewContent.addView(this)
                    alignBelow(binding.viewSeparator1)
                    alignRightOf(binding.viewSeparator1)
                    alignLeftOf(binding.viewSeparator1)
                }
            }
            if (taskTemplate.userCanChangeRepetitionInDayWithOnlyOneGoalUnit()) {
                repetitionChangeableWithOneUnit = true
                // The goal title is moved below the formula picker only if one was created;
                // otherwise it keeps its inflated position.
                islamicFormulaView?.let { binding.textViewSetGoal.alignBelow(it) }
                // The goal title is replaced with the unit's localized question text.
                binding.textViewSetGoal.text = taskTemplate.repetitionUnit.localizedHowManyDoYouWantToDo
                if (taskTemplate.hasGoalSwitch()) {
                    binding.textViewSetGoalDescription.hide()
                } else {
                    binding.textViewSetGoalDescription.gone()
                }
                // With a single goal unit, the unit row, its spacer and the unit picker are
                // hidden.
                binding.layoutGoalUnit.gone()
                binding.spaceBetweenGoalValueAndUnit.gone()
                binding.taskUnitPickerView.gone()
                // With the unit controls hidden, the goal field is anchored to viewSeparator1's
                // left edge instead.
                binding.editTextGoal.alignLeftOf(binding.viewSeparator1)
                // The goal section is still present in this branch, so the repeat options collapse
                // onto viewSeparator2 rather than viewSeparator1. If both Islamic branches run,
                // these calls come later, so their anchors are applied last.
                if (taskTemplate.isIslamic()) {
                    hideRepeatOptions(afterView = binding.viewSeparator2)
                    binding.textViewOnTheseDays.setText(R.string.repeat_it_on_these_days)
                    hideTimeOfDayOptions(afterView = binding.viewSeparator4)
                }
            }
            // Adds a separator line and a centred note below the reminders, both built in code
            // rather than taken from the inflated layout.
            if (taskTemplate.userCanAchieveTaskInApp()) {
                // The generated id lets the note below use this line as its RelativeLayout anchor.
                val separatorLineView = View(requireContext())
                separatorLineView.id = View.generateViewId()
                // The dimension is truncated to whole pixels for the layout height.
                val separatorHeight = AppUtils.getDimension2(R.dimen.activity_new_habit_separator_height).toInt()
                binding.layoutScrollViewContent.addView(
                    separatorLineView, RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        separatorHeight
                    )
                )
                separatorLineView.alignBelow(binding.layoutTimeReminders)
                separatorLineView.alignRightOf(binding.viewSeparator1)
                separatorLineView.alignLeftOf(binding.viewSeparator1)
                separatorLineView.setTopMargin(
                    AppUtils.getDimension2(R.dimen.activity_new_habit_can_read_azkar_from_app_top_margin).toInt()
                )
                separatorLineView.setBackgroundColor(
                    AppUtils.getActivityThemeColor(
                        requireActivity(), R.attr.new_habit_separator_color
                    )
                )
                // Inflated against the scroll content so XML layout params can be resolved, but
                // not attached yet; the layout's root must be a TextView or the cast throws.
                val textViewTemplateView = LayoutInflater.from(requireContext())
                    .inflate(
                        R.layout.layout_text_view_can_read_azkar_in_app,
                        binding.layoutScrollViewContent,
                        false
                    ) as TextView
                val textViewLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                // The WRAP_CONTENT params are applied only when the inflated view has no params of
                // its own.
                if (textViewTemplateView.layoutParams == null) {
                    textViewTemplateView.layoutParams = textViewLayoutParams
                }
                binding.layoutScrollViewContent.addView(textViewTemplateView)
                textViewTemplateView.alignBelow(separatorLineView)
                textViewTemplateView.alignRightOf(binding.viewSeparator1)
                textViewTemplateView.alignLeftOf(binding.viewSeparator1)
                // Text is centred, and the 1.2 line-spacing multiplier is applied with no extra
                // fixed spacing.
                textViewTemplateView.gravity = Gravity.CENTER
                textViewTemplateView.setLineSpacing(0F, 1.2F)
                // Templates with only Quran content get the Quran note; every other template that
                // reaches this point gets the azkar note.
                if (taskTemplate.isContainingQuranContentOnly()) {
                    textViewTemplateView.setText(R.string.you_can_read_quran_in_app)
                } else {
                    textViewTemplateView.setText(R.string.you_can_read_azkar_in_app)
                }
            }
        }
        // Order the week days so that they start from the user's first day of the week
        val daysInWeek = DayInWeek.values().toList()
        // The days from the first weekday to the end of the enum come first, followed by the days
        // before it. For example, with seven values and a first day of ordinal 2, the order is
        // ordinals 2, 3, 4, 5, 6, 0, 1.
        val orderedDaysInWeek = ArrayList<DayInWeek>()
        val firstDayInWeek = Preferences.firstDayInWeek
        orderedDaysInWeek.addAll(daysInWeek.filter { it.ordinal >= firstDayInWeek.ordinal })
        orderedDaysInWeek.addAll(daysInWeek.filter { it.ordinal < firstDayInWeek.ordinal })
        // Children are matched to days by index, so the holder must contain only TextViews and no
        // more children than DayInWeek has values; otherwise the cast or the list index throws.
        binding.layoutDaysHolder.children.forEachIndexed { index, child ->
            val dayTextView = child as TextView
            val abbreviation = orderedDaysInWeek[index].abbreviation1Char
            // Longer abbreviations get smaller text: 2 characters use 14dp, 3 use 13dp, and more
            // than 3 use 12dp. Abbreviations of 0 or 1 characters keep the layout's size. dp
            // values are converted to pixels, which is why the pixel unit is used.
            if (abbreviation.length == 2) {
                dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dp.toFloat())
            } else if (abbreviation.length == 3) {
                dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13.dp.toFloat())
            } else if (abbreviation.length > 3) {
                dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12.dp.toFloat())
            }
            dayTextView.text = abbreviation
            // Attaches the DayInWeek to the label under this tag key, next to its displayed text.
            dayTextView.setTag(R.id.new_habit_daily_day_in_week, orderedDaysInWeek[index])
        }
        binding.layoutTimeReminders.setFragmentManager(parentFragmentManager)
        // Bound to the view lifecycle, so the observer stops when the view is destroyed and is
        // registered again on every onCreateView.
        taskViewModel.editableTask.observe(viewLifecycleOwner, TaskStateObserver(this, 2))
        binding.imageViewBack.onClick(NewTaskClickHandler(this, 1))
        // The callback is enabled from creation and removed with the view lifecycle. A back press
        // only navigates up; it does not save the task.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )
        // Every listener from here on is built with this fragment and an integer. Their behaviour
        // is defined in those handler classes, so each fragment-and-number pair must be kept
        // together when rewiring views.
        binding.textViewSave.onClick(NewTaskClickHandler(this, 5))
        binding.editTextName.addTextChangedListener(NewTaskTextWatcher(this, 0))
        val colorClickHandler = NewTaskClickHandler(this, 8)
        // The colour icon and the colour label share one handler, each wrapped with a different
        // integer.
        binding.imageViewColor.setOnClickListener(FunctionClickListener(1, colorClickHandler))
        binding.textViewColor.setOnClickListener(FunctionClickListener(5, colorClickHandler))
        val colorItemClickListener = NewTaskClickListener(this, 7)
        // A single listener instance serves every child of the colour layout, including any circle
        // added to it in XML.
        binding.layoutColors.children.forEach { it.setOnClickListener(colorItemClickListener) }
        val iconClickHandler = NewTaskClickHandler(this, 10)
        binding.imageViewIcon.setOnClickListener(FunctionClickListener(6, iconClickHandler))
        binding.textViewIcon.setOnClickListener(FunctionClickListener(7, iconClickHandler))
        // Only attached when the formula picker was created above.
        islamicFormulaView?.setIslamicContentChangeListener(NewTaskClickHandler(this, 6))
        binding.switchCompatSetGoal.setOnCheckedChangeListener(SwitchCheckListener(this, 0))
        binding.editTextGoal.addTextChangedListener(NewTaskTextWatcher(this, 1))
        binding.layoutGoalUnit.setOnClickListener(NewTaskClickListener(this, 8))
        binding.taskUnitPickerView.setUnitChangeListener(NewTaskClickHandler(this, 7))
        binding.textViewDaily.setOnClickListener(NewTaskClickListener(this, 9))
        binding.textViewWeekly.setOnClickListener(NewTaskClickListener(this, 10))
        binding.textViewMonthly.setOnClickListener(NewTaskClickListener(this, 11))
        binding.textViewOneTime.setOnClickListener(NewTaskClickListener(this, 0))
        val dayInWeekClickHandler = NewTaskClickHandler(this, 9)
        // All day labels share one handler; each label can be told apart by the DayInWeek tag set
        // above.
        binding.layoutDaysHolder.children.forEach {
            it.setOnClickListener(FunctionClickListener(2, dayInWeekClickHandler))
        }
        val weeklyItemClickHandler = NewTaskClickHandler(this, 12)
        binding.layoutWeeklyRepetitionItemsHolder.children.forEach {
            it.setOnClickListener(FunctionClickListener(3, weeklyItemClickHandler))
        }
        val monthlyItemClickHandler = NewTaskClickHandler(this, 11)
        binding.layoutMonthlyRepetitionItemsHolder.children.forEach {
            it.setOnClickListener(FunctionClickListener(4, monthlyItemClickHandler))
        }
        binding.layoutOneTimeInternal.setOnClickListener(NewTaskClickListener(this, 1))
        binding.layoutStartingDayInternal.setOnClickListener(NewTaskClickListener(this, 2))
        // From here on, the day picker, the four time-of-day labels and the reminders view each
        // get their own handler.
        binding.dayPickerView.setOnDaySavedListener(NewTaskClickHandler(this, 0))
        binding.textViewAnyTime.setOnClickListener(NewTaskClickListener(this, 3))
        binding.textViewMorning.setOnClickListener(NewTaskClickListener(this, 4))
        binding.textViewAfternoon.setOnClickListener(NewTaskClickListener(this, 5))
        binding.textViewEvening.setOnClickListener(NewTaskClickListener(this, 6))
        binding.layoutTimeReminders.setOnTimeRemindersChangedListener(NewTaskClickHandler(this, 4))
        // Returns the same inflated view that was wrapped in the binding.
        return binding.root
    }

    /**
     * The hosting activity must be a MainActivity, or this cast throws on every resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).onNewTaskScreenResumed()
    }

    /**
     * Hides the icon grid and the colour layout, then re-anchors viewSeparator1 directly below the
     * colour layout. It needs binding, so it must only be called after onCreateView.
     */
    fun hideIconsAndColors() {
        binding.recyclerViewIcons.hide()
        binding.layoutColors.hide()
        binding.viewSeparator1.alignBelow(binding.layoutColors)
    }

    /**
     * Sets timeOfDayHidden and hides the six time-of-day views. It then collapses viewSeparator5
     * onto the top of afterView with zero margin and a transparent background, so the sections
     * anchored below it move up without a visible line.
     */
    fun hideTimeOfDayOptions(afterView: View) {
        timeOfDayHidden = true
        listOf(
            binding.textViewWillDoItThisTimeOnDay,
            binding.spaceBetweenPartOfTimes,
            binding.textViewAnyTime,
            binding.textViewMorning,
            binding.textViewAfternoon,
            binding.textViewEvening
        ).forEach { it.hide() }
        binding.viewSeparator5.alignTop(afterView)
        binding.viewSeparator5.setTopMargin(0)
        binding.viewSeparator5.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Sets repeatOptionsHidden and hides the six repeat views. It then collapses viewSeparator3
     * onto afterView the same way, so what follows it moves up into the freed space.
     */
    fun hideRepeatOptions(afterView: View) {
        repeatOptionsHidden = true
        listOf(
            binding.textViewRepeatHabit,
            binding.spaceBetweenDailyAndWeekly,
            binding.textViewDaily,
            binding.textViewWeekly,
            binding.textViewMonthly,
            binding.textViewOneTime
        ).forEach { it.hide() }
        binding.viewSeparator3.alignTop(afterView)
        binding.viewSeparator3.setTopMargin(0)
        binding.viewSeparator3.setBackgroundColor(Color.TRANSPARENT)
    }

    fun clearFocusAndHideKeyboard() {
        // Focus is first moved to the hidden dummy field so that clearing focus on the two visible
        // fields does not leave either of them focused.
        binding.editTextDummyHidden.requestFocus()
        binding.editTextGoal.clearFocus()
        binding.editTextName.clearFocus()
        // The input service is taken from the application instance, and the save button's window
        // token identifies which window's keyboard to close; flag 0 requests no special hiding
        // behaviour.
        val app: App = App.instance
        (app.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.textViewSave.windowToken, 0)
    }

    /**
     * Shows the starting-day row and its separator, then re-anchors the reminder title below
     * viewSeparator6 so it appears after the newly shown row.
     */
    fun showStartingDayReminder() {
        binding.layoutStartingDay.show()
        binding.viewSeparator6.show()
        binding.textViewReminder.alignBelow(binding.viewSeparator6)
    }
}
