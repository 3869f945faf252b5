/*
 * Runs a multi-step wheel-of-life survey. The user passes an intro screen, picks at least six life
 * areas, rates each picked area with a seek bar, views the results as a polar chart, and then
 * reaches a final screen that saves the answers and returns to the today screen. onCreateView
 * inflates and binds the views, resets the answers, and attaches the click and seek-bar listeners.
 * The companion's updateStage moves currentStage forward and then redraws whatever the new stage
 * needs. The answers live in stageValues (a score per stage) and the shared selectedAreas list (a
 * flag per wheel index). createQuery joins these two into one query, which feeds both the charts
 * and the saved data.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import androidx.navigation.ActionOnlyNavDirections
import app.binding.SurveyBinding
import com.airbnb.lottie.LottieAnimationView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartStackingType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.jem.renvodex.RubberSeekBar
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.AreaOfLife
import com.garvonex.daldavex.model.data.AreaOfLifeSatisfaction
import com.garvonex.daldavex.model.data.TaskColor
import com.garvonex.daldavex.model.data.WheelOfLifeAreaQuery
import com.garvonex.daldavex.view.activity.MainActivity
import app.backup.FirebaseEngageEvents
import app.backup.HabitDialogs
import windows.setEdgeToEdge
import app.backup.EventParamLogger
import app.calendar.AreaOfLifeSatisfactionMapper
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.CustomParam
import app.backup.ObjectListTypeTokenAlt
import app.backup.SharedInstances
import app.helpers.AppFactory
import androidx.core.graphics.drawable.DrawableCompat
import helpers.AppHelpers
import app.logging.AppLogger
import app.ui.resources.AppUtils
import app.ui.handlers.UniqueIdFragment
import app.ui.handlers.WheelOfLifeClickListener
import app.ui.handlers.WheelOfLifeLayoutUpdater
import app.ui.handlers.WheelOfLifeSeekBarListener
import app.ui.handlers.WheelOfLifeSurveyListener
import app.ui.handlers.WheelOfLifeSurveyRunnable
import app.coroutine.core.ViewUtils
import androidx.core.view.children

class WheelOfLifeSurveyFragment : UniqueIdFragment() {
    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SurveyBinding

    /**
     * Decides which of the five layouts is visible. onCreateView does not reset it, so a view
     * rebuilt for the same fragment instance opens at the stage it had reached.
     */
    @JvmField
    var currentStage = WheelOfLifeSurveyStage.INITIAL

    /**
     * Holds the seek-bar score of the stage on screen. updateStage reloads it from stageValues
     * each time an area stage opens.
     */
    @JvmField
    var currentValue = 0

    /**
     * Holds "#RRGGBB" strings built in onCreateView. When the result screen opens, updateStage
     * cuts it down to the number of selected areas.
     */
    var colors: List<String> = emptyList()

    /**
     * Holds the TextView children of listOfAreas in layout order. Position i in this list is also
     * selectedAreas[i] and the index tag on that view.
     */
    val areaViews = ArrayList<TextView>()

    /**
     * Maps every stage from allStages to its score, starting at 0. Insertion order follows
     * allStages, so iteration order stays stable.
     */
    @JvmField
    val stageValues = LinkedHashMap<WheelOfLifeSurveyStage, Int>()

    /**
     * Walks the stages in allStages order and keeps only those whose wheel index is selected and
     * that have an area. Each kept area gets its score, or 0 if no score is stored. For example,
     * if only selectedAreas[0] and selectedAreas[3] are true, the map holds two entries, in stage
     * order. Stages with no wheel index, such as INITIAL, are never selected. The query is keyed
     * by today's key.
     */
    fun createQuery(): WheelOfLifeAreaQuery {
        val today = AppFactory.today()

        val areaValues = LinkedHashMap<AreaOfLife, Int>()

        for (wheelOfLifeSurveyStage in WheelOfLifeSurveyStage.allStages()) {
            val wheelIndex = wheelOfLifeSurveyStage.getWheelIndex()
            // Assumes selectedAreas has an entry for every wheel index. onCreateView fills it with
            // ten entries.
            val selected = if (wheelIndex != null) selectedAreas[wheelIndex] else false

            if (selected) {
                val area = wheelOfLifeSurveyStage.getArea()
                if (area != null) {
                    areaValues[area] = stageValues[wheelOfLifeSurveyStage] ?: 0
                }
            }
        }

        return WheelOfLifeAreaQuery(today.key, areaValues)
    }

    /**
     * LIST_OF_AREAS refuses to move on while fewer than this many areas are selected.
     */
    val minSelectedAreas = 6

    /**
     * When false, the next updateSurveyCharts does a full draw. When true, it only refreshes the
     * series data. updateStage clears it on leaving the area list.
     */
    var chartDrawn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        CrashlyticsManager.logMessage("WheelOfLifeSurveyFragment.onCreateView called!")

        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        val view = inflater.inflate(R.layout.fragment_wheel_of_life_survey, container, false)

        // Every listed view has to be in the layout, the first missing one is reported
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val aaChartViewInResultLayout = findRequired<AAChartView>(R.id.aa_chart_view_in_result_layout)
        val aaChartViewInsideSurvey = findRequired<AAChartView>(R.id.aa_chart_view_inside_survey)
        val aaChartViewMeshInResultLayout = findRequired<AAChartView>(R.id.aa_chart_view_mesh_in_result_layout)
        val aaChartViewMeshInsideSurvey = findRequired<AAChartView>(R.id.aa_chart_view_mesh_inside_survey)
        val layoutAreaListToFocus = findRequired<RelativeLayout>(R.id.layoutAreaListToFocus)
        val layoutFinal = findRequired<RelativeLayout>(R.id.layoutFinal)
        val layoutInitial = findRequired<RelativeLayout>(R.id.layoutInitial)
        val layoutShowingWheel = findRequired<RelativeLayout>(R.id.layoutShowingWheel)
        val layoutSurvey = findRequired<RelativeLayout>(R.id.layoutSurvey)
        val listOfAreas = findRequired<RelativeLayout>(R.id.listOfAreas)
        // Views not handed to SurveyBinding are still looked up, only so that a layout missing one
        // of them fails here with the resource name.
        findRequired<LottieAnimationView>(R.id.lottieEmojiSatisfied)
        findRequired<LottieAnimationView>(R.id.lottieEmojiUnsatisfied)
        val lottieViewAreaListToFocus = findRequired<LottieAnimationView>(R.id.lottieViewAreaListToFocus)
        val lottieViewDone = findRequired<LottieAnimationView>(R.id.lottieViewDone)
        val lottieViewFinalizing = findRequired<LottieAnimationView>(R.id.lottieViewFinalizing)
        findRequired<LottieAnimationView>(R.id.lottieViewInitialRocket)
        val lottieViewLoading = findRequired<LottieAnimationView>(R.id.lottieViewLoading)
        val lottieViewQueryResultEmoji = findRequired<LottieAnimationView>(R.id.lottieViewQueryResultEmoji)
        val rubberSeekBar = findRequired<RubberSeekBar>(R.id.rubberSeekBar)
        findRequired<Space>(R.id.spaceBetweenV1AndV2)
        val textViewAreaListToFocusContinue = findRequired<TextView>(R.id.textViewAreaListToFocusContinue)
        findRequired<TextView>(R.id.textViewAreaListToFocusDescription)
        findRequired<TextView>(R.id.textViewAreaListToFocusTitle)
        findRequired<TextView>(R.id.textViewFinalizingTitle)
        findRequired<TextView>(R.id.textViewInitialDescription)
        findRequired<TextView>(R.id.textViewInitialTitle)
        val textViewNextInWheelOfLife = findRequired<TextView>(R.id.textViewNextInWheelOfLife)
        val textViewStartSurvey = findRequired<TextView>(R.id.textViewStartSurvey)
        val textViewSurveyAreaOfLifeName = findRequired<TextView>(R.id.textViewSurveyAreaOfLifeName)
        val textViewSurveyContinue = findRequired<TextView>(R.id.textViewSurveyContinue)
        val textViewSurveyQueryResult = findRequired<TextView>(R.id.textViewSurveyQueryResult)
        val textViewSurveyQuestionDrag = findRequired<TextView>(R.id.textViewSurveyQuestionDrag)
        findRequired<TextView>(R.id.textViewSurveyQuestionExamples)
        val textViewSurveyQuestionNumber = findRequired<TextView>(R.id.textViewSurveyQuestionNumber)
        findRequired<TextView>(R.id.textViewSurveyQuestionTitle)
        findRequired<TextView>(R.id.textViewV1)
        findRequired<TextView>(R.id.textViewV10)
        findRequired<TextView>(R.id.textViewV2)
        findRequired<TextView>(R.id.textViewV3)
        findRequired<TextView>(R.id.textViewV4)
        findRequired<TextView>(R.id.textViewV5)
        findRequired<TextView>(R.id.textViewV6)
        findRequired<TextView>(R.id.textViewV7)
        findRequired<TextView>(R.id.textViewV8)
        findRequired<TextView>(R.id.textViewV9)
        findRequired<TextView>(R.id.textViewWheelOfLifeDescription)
        findRequired<TextView>(R.id.textViewWheelOfLifeDescription2)
        val textViewWheelOfLifeTitle = findRequired<TextView>(R.id.textViewWheelOfLifeTitle)
        findRequired<TextView>(R.id.textViewWheelOfLifeTitleInsideSurvey)

        // The cast requires the layout's root to be a RelativeLayout, or it throws
        // ClassCastException. The arguments must follow the SurveyBinding constructor's order,
        // since several share a type and a swap would still compile.
        binding = SurveyBinding(
            view as RelativeLayout,
            aaChartViewInResultLayout,
            aaChartViewInsideSurvey,
            aaChartViewMeshInResultLayout,
            aaChartViewMeshInsideSurvey,
            layoutAreaListToFocus,
            layoutFinal,
            layoutInitial,
            layoutShowingWheel,
            layoutSurvey,
            listOfAreas,
            lottieViewAreaListToFocus,
            lottieViewDone,
            lottieViewFinalizing,
            lottieViewLoading,
            lottieViewQueryResultEmoji,
            rubberSeekBar,
            textViewAreaListToFocusContinue,
            textViewNextInWheelOfLife,
            textViewStartSurvey,
            textViewSurveyAreaOfLifeName,
            textViewSurveyContinue,
            textViewSurveyQueryResult,
            textViewSurveyQuestionDrag,
            textViewSurveyQuestionNumber,
            textViewWheelOfLifeTitle
        )

        // Clears the answers so that each new view starts with every score at zero.
        stageValues.clear()

        currentValue = 0

        // The activity resolves the ten task colors below. Index i uses the name "color" + (i %
        // count + 1); for example, with eight TaskColor values, index 9 gives "color2". For an
        // opaque color, toHexString yields eight digits ffRRGGBB, and substring(2) drops the alpha
        // pair.
        val hostActivity = requireActivity()

        // one "#RRGGBB" chart color per area, cycling through the task colors
        colors = (0..9).map { index ->
            val color = TaskColor.fromNormalizedName("color" + (index % TaskColor.values().size + 1)).color(hostActivity)

            "#" + Integer.toHexString(color).substring(2)
        }

        // selectedAreas lives in the companion, so every instance shares it. It is refilled here
        // with one false per area, which is ten, the same count as colors.
        selectedAreas.clear()
        repeat(10) {
            selectedAreas.add(false)
        }

        areaViews.clear()
        // Only TextView children count, so non-text children do not shift the indexes.
        for (c in binding.listOfAreas.children) {
            if (c is TextView) {
                areaViews.add(c)
            }
        }

        // The tag stores each button's index. Every button starts with the unselected style,
        // because all flags were just set to false.
        areaViews.forEachIndexed { index, view ->
            view.setTag(R.id.survey_area_of_life_interest_index, index)

            styleAreaButton(view, selectedAreas[index])
        }

        // Gives every stage a starting score of zero, so lookups in stageValues find an entry for
        // each stage.
        for (stage in WheelOfLifeSurveyStage.allStages()) {
            stageValues[stage] = 0
        }

        // Shows only the layout that matches currentStage before the first frame is drawn.
        updateLayoutVisibility()

        // post puts the updater on the view's message queue, so it runs after this method returns
        // and the view is attached.
        binding.textViewSurveyQuestionNumber.post(WheelOfLifeLayoutUpdater(0, this))

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // While it is active, back always goes to the today screen, whatever the stage.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavHostFragment.findNavController(this@WheelOfLifeSurveyFragment)
                        .navigate(R.id.action_fragmentWheelOfLifeSurvey_to_fragmentToday)
                }
            }
        )

        // Each area button gets its own index. The four action buttons share one listener class
        // and differ by the number passed in (0 to 3).
        areaViews.forEachIndexed { index, view -> view.setOnClickListener(WheelOfLifeClickListener(index, this)) }
        ViewUtils.setOnClickAction(binding.textViewAreaListToFocusContinue, WheelOfLifeSurveyListener(0, this))
        ViewUtils.setOnClickAction(binding.textViewStartSurvey, WheelOfLifeSurveyListener(1, this))
        ViewUtils.setOnClickAction(binding.textViewNextInWheelOfLife, WheelOfLifeSurveyListener(2, this))
        ViewUtils.setOnClickAction(binding.textViewSurveyContinue, WheelOfLifeSurveyListener(3, this))
        binding.rubberSeekBar.setOnRubberSeekBarChangeListener(WheelOfLifeSeekBarListener(this))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        CrashlyticsManager.logMessage("WheelOfLifeSurveyFragment.onDestroyView called!")
    }

    /**
     * The cast assumes the host is MainActivity, or it throws ClassCastException. The bottom bar
     * is hidden and edge-to-edge is set again on every resume, because other screens may have
     * changed them.
     */
    override fun onResume() {
        super.onResume()

        (activity as MainActivity).hideBottomBar()

        val finalWindow = requireActivity().window

        finalWindow.setEdgeToEdge()
    }

    companion object {
        /**
         * Holds one flag per wheel index, true when that area is picked. Being static, it outlives
         * any one fragment instance and is shared by all of them.
         */
        @JvmField
        val selectedAreas = ArrayList<Boolean>()

        /**
         * A state machine. INITIAL goes to LIST_OF_AREAS. LIST_OF_AREAS checks the minimum, then
         * moves to nextStage. WHEEL_RESULT_SCREEN goes to FINAL. FINAL saves the answers and
         * leaves. Area stages move to nextStage, and a null nextStage falls back to
         * WHEEL_RESULT_SCREEN. Every path except the early returns then refreshes the charts, the
         * seek bar, the prompts and the visible layout for the new stage.
         */
        fun updateStage(fragment: WheelOfLifeSurveyFragment) {
            when (fragment.currentStage) {
                WheelOfLifeSurveyStage.INITIAL -> {
                    fragment.currentStage = WheelOfLifeSurveyStage.LIST_OF_AREAS
                }

                WheelOfLifeSurveyStage.LIST_OF_AREAS -> {
                    // For example, with five areas picked and a minimum of six, a dialog appears
                    // and the method returns before any UI refresh, so the stage stays the same.
                    if (countSelectedAreas() < fragment.minSelectedAreas) {
                        HabitDialogs.showMessage(
                            fragment.requireActivity(),
                            fragment.getString(R.string.you_should_select_n_areas_at_least),
                            fragment.getString(R.string.cancel)
                        )

                        return
                    }

                    fragment.currentStage =
                        fragment.currentStage.nextStage() ?: WheelOfLifeSurveyStage.WHEEL_RESULT_SCREEN

                    // Forces the survey charts to do a full draw the first time an area stage
                    // opens.
                    fragment.chartDrawn = false
                }

                WheelOfLifeSurveyStage.WHEEL_RESULT_SCREEN ->
                    fragment.currentStage = WheelOfLifeSurveyStage.FINAL

                // Builds the query and appends it to the saved queries. It logs one event per
                // rated area, stores the whole list as JSON in Preferences, logs a completion
                // event, and navigates to the today screen.
                WheelOfLifeSurveyStage.FINAL -> {
                    // store values into savedQueries

                    val value = fragment.createQuery()

                    val savedQueries = AppHelpers.savedQueries()

                    val list = savedQueries.toMutableList()
                    list.add(value)

                    // Sends one event per selected area, named after that area. The event carries
                    // the score bucket from AreaOfLifeSatisfactionMapper and the raw score as
                    // text.
                    for (entry in value.mapOfAreasSatisfaction) {
                        val satisfaction = AreaOfLifeSatisfactionMapper.fromScore(entry.value ?: 0)

                        FirebaseEngageEvents.logEvent(
                            when (entry.key) {
                                AreaOfLife.HOME -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_HOME
                                AreaOfLife.FAMILY -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_FAMILY
                                AreaOfLife.FRIENDS -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_FRIENDS
                                AreaOfLife.HEALTH -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_HEALTH
                                AreaOfLife.MENTAL_HEALTH -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_MENTAL_HEALTH
                                AreaOfLife.CAREER -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_CAREER
                                AreaOfLife.FINANCE -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_FINANCE
                                AreaOfLife.SPIRITUAL -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_SPIRITUAL
                                AreaOfLife.EDUCATION -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_EDUCATION
                                AreaOfLife.SELF_CARE -> CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_SELF_CARE
                            }.eventName,

                            { params ->
                                params.param(CustomParam.AREA_OF_LIFE_SATISFACTION_ID.parameterName, satisfaction.normalizedString)
                                params.param(CustomParam.AREA_OF_LIFE_SATISFACTION_VALUE.parameterName, entry.value.toString())
                            }
                        )
                    }

                    // Turns each query into its flattened form, which is what gets serialized with
                    // the ObjectListTypeTokenAlt type.
                    val toMutableList = list.map { obj -> obj.toWheelOfLifeAreaQueryFlattened() }

                    val queries = ArrayList(toMutableList)

                    var listOfObjectsToJsonString: String? =
                        SharedInstances.sharedInstance.toJson(
                            /*src =*/ queries,
                            /*typeOfSrc =*/ ObjectListTypeTokenAlt().type
                        )

                    // A null or empty JSON result is stored as null rather than as an empty
                    // string.
                    if (listOfObjectsToJsonString.isNullOrEmpty()) {
                        listOfObjectsToJsonString = null
                    }

                    Preferences.wheelOfLifeQueries = listOfObjectsToJsonString

                    FirebaseEngageEvents.logEvent(
                        CustomEvent.WHEEL_OF_LIFE_FIRST_TIME_FILLED.eventName,
                        EventParamLogger.emptyParams
                    )

                    // Navigation can throw, for example IllegalArgumentException when the action
                    // is not reachable from the current destination. It is logged to both loggers
                    // instead of crashing, and the fragment stays on screen.
                    try {
                        NavHostFragment.findNavController(fragment).navigate(
                            ActionOnlyNavDirections(
                                R.id.action_fragmentWheelOfLifeSurvey_to_fragmentToday
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.logException(e)

                        CrashlyticsManager.logException(e)
                    }

                    // Returns early so that the stage-refresh code below does not run after
                    // navigation has started.
                    return
                }

                else ->
                    fragment.currentStage =
                        fragment.currentStage.nextStage() ?: WheelOfLifeSurveyStage.WHEEL_RESULT_SCREEN
            }

            // When the result screen opens, it builds the query from the current answers and draws
            // the labelled polar chart plus the mesh overlay with a full draw, in the same area
            // order.
            if (fragment.currentStage == WheelOfLifeSurveyStage.WHEEL_RESULT_SCREEN) {
                fragment.binding.aaChartViewInResultLayout.post(WheelOfLifeLayoutUpdater(1, fragment))

                val createWheelOfLifeAreaQueryFragment = fragment.createQuery()

                val areas =
                    ArrayList(
                        createWheelOfLifeAreaQueryFragment
                            .mapOfAreasSatisfaction
                            .map { (areaOfLife, value) ->
                                Pair(
                                    first = areaOfLife.localName,
                                    second = value
                                )
                            }
                    )

                // For example, with seven areas picked, the first seven of the ten colors are
                // kept. The cut is stored back into fragment.colors, so it persists.
                fragment.colors = fragment.colors.take(areas.size)

                val renderedAreas = ArrayList(areas.map { it.first })

                val renderedAreaValues =
                    ArrayList(areas.map { value -> value.second })

                drawChart(
                    aaChartView = fragment.binding.aaChartViewInResultLayout,

                    isMesh = false,

                    colors = fragment.colors,

                    areas = renderedAreas,

                    areaValues = renderedAreaValues,

                    isRefreshOnly = false
                )

                // Has the same data as the chart above. The mesh variant differs only in that its
                // x-axis labels are hidden.
                drawChart(
                    aaChartView = fragment.binding.aaChartViewMeshInResultLayout,

                    isMesh = true,

                    colors = fragment.colors,

                    areas = renderedAreas,

                    areaValues = renderedAreaValues,

                    isRefreshOnly = false
                )
            }

            // On an area stage, it redraws the survey charts, loads that stage's stored score into
            // currentValue and the seek bar, and then shows either the result prompt or the drag
            // hint.
            if (fragment.currentStage.isAreaStage()) {
                fragment.updateSurveyCharts()

                fragment.currentValue = fragment.stageValues[fragment.currentStage] ?: 0

                fragment.binding.rubberSeekBar.setCurrentValue(fragment.currentValue)

                // Stages in stagesWithPrompt show the continue button and the satisfaction text.
                // All other stages show the drag hint and hide the result text and emoji.
                if (fragment.stagesWithPrompt.contains(fragment.currentStage)) {
                    fragment.binding.textViewSurveyQuestionDrag.setVisibility(View.INVISIBLE)
                    fragment.binding.textViewSurveyContinue.setVisibility(View.VISIBLE)
                    fragment.showQueryResult()
                } else {
                    fragment.binding.textViewSurveyQuestionDrag.setVisibility(View.VISIBLE)
                    fragment.binding.textViewSurveyQuestionDrag.text =
                        fragment.getString(R.string.drag_to_select_your_satisfaction)
                    fragment.binding.textViewSurveyContinue.setVisibility(View.INVISIBLE)

                    ViewUtils.hide(fragment.binding.textViewSurveyQueryResult)
                    ViewUtils.hide(fragment.binding.lottieViewQueryResultEmoji)
                }

                // The text reads "<question number> / <selected count>", for example "3 / 7" with
                // seven areas picked.
                val questionNumber = fragment.currentStage.getQuestionNumber()

                val maxIndex = countSelectedAreas()

                fragment.binding.textViewSurveyQuestionNumber.setText("$questionNumber / $maxIndex")
            }

            fragment.updateLayoutVisibility()
            // On FINAL, it starts the finalizing animation and schedules
            // WheelOfLifeSurveyRunnable(0) to run 2000 ms later on the loading view's queue.
            if (fragment.currentStage == WheelOfLifeSurveyStage.FINAL) {
                fragment.binding.lottieViewFinalizing.playAnimation()
                fragment.binding.lottieViewLoading.postDelayed(WheelOfLifeSurveyRunnable(0, fragment), 2000)
            }
        }

        /**
         * Counts the true flags in selectedAreas. An empty list gives 0.
         */
        fun countSelectedAreas(): Int {
            var count = 0

            for (value in selectedAreas) {
                if (value) {
                    count++
                }
            }

            return count
        }

        /**
         * The unselected style replaces the background with a plain color. The selected style
         * tints the existing background drawable, which must be non-null. mutate() keeps that tint
         * from spreading to other views that share the same drawable state.
         */
        fun styleAreaButton(
            view: TextView,
            selected: Boolean
        ) {
            if (!selected) {
                try {
                    view.setBackgroundColor(
                        AppUtils.getColor(R.color.survey_area_of_life_interest_button_unselected_background_color)
                    )

                    view.setTextColor(
                        AppUtils.getColor(R.color.survey_area_of_life_interest_button_unselected_text_color)
                    )
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            } else {
                DrawableCompat.setTint(
                    view.background.mutate(),
                    AppUtils.getColor(R.color.survey_area_of_life_interest_button_selected_background_color)
                )

                view.setTextColor(AppUtils.getColor(R.color.survey_area_of_life_interest_button_selected_text_color))
            }
        }

        /**
         * Builds a polar column chart, which draws as a wheel, from parallel lists of names,
         * scores and colors. It then either draws the full chart or only pushes the new series.
         * The refresh path passes just the series array, so changes to categories, colors or axis
         * styles show up only after a full draw.
         */
        fun drawChart(
            aaChartView: AAChartView,
            isMesh: Boolean,
            colors: List<String>,
            areas: List<String>,
            areaValues: List<Int?>,
            isRefreshOnly: Boolean
        ) {
            val aaChartModel = AAChartModel()
                .chartType(AAChartType.Column)
                .polar(true)
                .stacking(AAChartStackingType.False)
                .dataLabelsEnabled(false) // set data label disabled.

                .yAxisMin(0f)
                .yAxisMax(100f)
                .yAxisAllowDecimals(true)
                .yAxisVisible(false)

                .xAxisLabelsEnabled(false)

            // called before each use of the chart's "#DDDDDD" color

            aaChartModel
                .axesTextColor("#DDDDDD")
                .margin(listOf(0f, 45f, 0f, 45f).toTypedArray())

            // Both variants get a transparent background, so the two views can be stacked. Only
            // the labelled variant shows area names around the wheel.
            if (!isMesh) {
                aaChartModel
                    .xAxisLabelsEnabled(true)
                    .backgroundColor("#00000000")
            } else {
                aaChartModel
                    .xAxisLabelsEnabled(false)
                    .backgroundColor("#00000000")
            }

            // Categories and data are matched by position. Both lists come from the same query
            // map, so index i of one belongs with index i of the other.
            aaChartModel.categories(areas.toTypedArray())

            aaChartModel.colorsTheme(colors.toTypedArray<Any>()) // set colors

            // colorByPoint gives each column the next color from colorsTheme. With an empty name
            // and no legend, the tooltip shows only the point's category and its value with a " %"
            // suffix.
            val aaSeriesElement = AASeriesElement()
                .type(AAChartType.Column)
                .name("")
                .data(areaValues.toTypedArray<Any?>())
                .showInLegend(false)
                .colorByPoint(true)
                .borderWidth(0f)
                .tooltip(
                    AATooltip()
                        .enabled(true)
                        .headerFormat("<span style=\\\"font-size=10px;\\\">{point.key}</span><br/>")
                        .valueSuffix(" %")
                )

            val aaSeriesElementArray = arrayOf(
                aaSeriesElement
            )

            aaChartModel.series(aaSeriesElementArray) // set the AASeriesElements

            // The model is converted to AAOptions so the x-axis line, the grid widths and the
            // label style can be set, since the model builder does not expose them.
            val aaOptions = aaChartModel.aa_toAAOptions()

            aaOptions
                .xAxis
                ?.let {
                    it.gridLineColor("#DDDDDD")
                    it.lineColor("#DDDDDD")
                    it
                        .lineWidth(2f)
                        .gridLineWidth(2f)
                }

            val aaStyle = AAStyle()
            aaStyle
                .color("#DDDDDD")
                .fontWeight(AAChartFontWeightType.Bold)
                .fontSize(10)

            // Assumes the converted options have an x axis with labels. If either is missing, the
            // !! throws NullPointerException.
            aaOptions.xAxis?.labels!!.style(aaStyle)

            if (isRefreshOnly) {
                aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(
                    /*seriesArray =*/ aaSeriesElementArray
                )
            } else {
                aaChartView.aa_drawChartWithChartOptions(/*aaOptions =*/ aaOptions)
            }
        }
    }

    /**
     * Holds the stages whose satisfaction result and continue button appear when the stage opens.
     * Being a set, a stage added twice is kept once.
     */
    @JvmField
    val stagesWithPrompt = LinkedHashSet<WheelOfLifeSurveyStage>()

    /**
     * Shows the text and emoji for the current stage's score.
     */
    fun showQueryResult() {
        binding.textViewSurveyQueryResult.setVisibility(View.VISIBLE)

        binding.lottieViewQueryResultEmoji.setVisibility(View.VISIBLE)

        val value = stageValues[currentStage] ?: 0

        // Maps the 0–100 score linearly onto emoji frames 0–73 and truncates. For example, 50
        // gives 36.5, which becomes frame 36, and 100 gives frame 73.
        val n = (value.toFloat() / 100f * 73).toInt()

        binding.lottieViewQueryResultEmoji.setFrame(n)

        val satisfaction = AreaOfLifeSatisfactionMapper.fromScore(value)

        // The when is exhaustive over AreaOfLifeSatisfaction, so a new level would have to be
        // handled here before this compiles.
        val text = when (satisfaction) {
            AreaOfLifeSatisfaction.DISSATISFIED -> AppUtils.getString2(R.string.satisfaction_level_2_dissatisfied)
            AreaOfLifeSatisfaction.NEUTRAL -> AppUtils.getString2(R.string.satisfaction_level_3_neutral)
            AreaOfLifeSatisfaction.SATISFIED -> AppUtils.getString2(R.string.satisfaction_level_4_satisfied)
            AreaOfLifeSatisfaction.VERY_DISSATISFIED -> AppUtils.getString2(R.string.satisfaction_level_1_very_dissatisfied)
            AreaOfLifeSatisfaction.VERY_SATISFIED -> AppUtils.getString2(R.string.satisfaction_level_5_very_satisfied)
        }

        binding.textViewSurveyQueryResult.setText(text)
    }

    /**
     * Shows exactly one of the five layouts and hides the other four. Every area stage falls into
     * the else branch and uses layoutSurvey.
     */
    fun updateLayoutVisibility() {
        val layoutToShow = when (currentStage) {
            WheelOfLifeSurveyStage.INITIAL -> binding.layoutInitial
            WheelOfLifeSurveyStage.LIST_OF_AREAS -> binding.layoutAreaListToFocus
            WheelOfLifeSurveyStage.WHEEL_RESULT_SCREEN -> binding.layoutShowingWheel
            WheelOfLifeSurveyStage.FINAL -> binding.layoutFinal
            else -> binding.layoutSurvey
        }

        val layouts = listOf(
            binding.layoutInitial,
            binding.layoutAreaListToFocus,
            binding.layoutShowingWheel,
            binding.layoutFinal,
            binding.layoutSurvey
        )

        for (layout in layouts) {
            if (layout === layoutToShow) {
                ViewUtils.show(layout)
            } else {
                ViewUtils.hide(layout)
            }
        }

        // On the survey layout, it shows the current area's name, or an empty string if the stage
        // has no area.
        if (layoutToShow === binding.layoutSurvey) {
            val text = currentStage.getArea()?.localName ?: ""
            binding.textViewSurveyAreaOfLifeName.text = text
        }
    }

    /**
     * Redraws the inner survey chart and the mesh overlay from the scores entered so far. The
     * first call after chartDrawn is cleared does a full draw and posts
     * WheelOfLifeLayoutUpdater(2). Later calls only refresh the series.
     */
    fun updateSurveyCharts() {
        if (!chartDrawn) {
            binding.aaChartViewInsideSurvey.post(WheelOfLifeLayoutUpdater(2, this))
        }

        val createWheelOfLifeAreaQueryFragment = createQuery()

        val areaValues = ArrayList(
            createWheelOfLifeAreaQueryFragment
                .mapOfAreasSatisfaction
                .map { (areaOfLife, value) ->
                    Pair(
                        first = areaOfLife.localName,
                        second = value
                    )
                }
        )

        var areaValue: Int? = null

        // The block only logs the query JSON and the current area's score. getArea()!! throws on a
        // stage with no area, and any exception here is logged while areaValue stays null.
        try {
            val listOfObjectsToJsonString =
                SharedInstances.sharedInstance.toJson(
                    listOf(createWheelOfLifeAreaQueryFragment),
                    ObjectListTypeTokenAlt().type
                )

            AppLogger.log("listOfObjectsToJsonString = $listOfObjectsToJsonString")

            areaValue = createWheelOfLifeAreaQueryFragment.getByWheelOfLifeArea(currentStage.getArea()!!)

            AppLogger.log("value of curent area = $areaValue!!")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        // Cuts the colors down to the number of drawn areas, so color i goes with column i.
        val chartColors = colors.take(areaValues.size)

        val renderedAreas = ArrayList(areaValues.map { it.first })

        val renderedAreaValues = ArrayList(areaValues.map { it.second })

        AppLogger.log("areaValues = $renderedAreaValues")

        drawChart(
            aaChartView = binding.aaChartViewInsideSurvey,

            isMesh = false,

            colors = chartColors,

            areas = renderedAreas,

            areaValues = renderedAreaValues,

            isRefreshOnly = chartDrawn
        )

        if (areaValue == 0) {
            drawChart(
                aaChartView = binding.aaChartViewInsideSurvey,

                isMesh = false,

                colors = chartColors,

                areas = renderedAreas,

                areaValues = renderedAreaValues,

                isRefreshOnly = chartDrawn
            )
        }

        // Draws the mesh with the same data and the same refresh mode as the inner chart.
        drawChart(
            aaChartView = binding.aaChartViewMeshInsideSurvey,

            isMesh = true,

            colors = chartColors,

            areas = renderedAreas,

            areaValues = renderedAreaValues,

            isRefreshOnly = chartDrawn
        )

        // Moves the mesh chart to the top of its parent's drawing order, so it draws over the
        // inner chart.
        binding.aaChartViewMeshInsideSurvey.bringToFront()

        // Later calls refresh only until updateStage clears the flag on leaving the area list.
        chartDrawn = true
    }
}
