/*
 * Builds the screen for creating or editing one mood entry: it inflates the layout, checks that
 * each expected view exists, bundles them into a binding and then wires clicks, text input and a
 * state observer. Whether the screen edits depends only on the moodId navigation argument, which
 * sets the title and the delete action's visibility. Clicks go to handler objects that get this
 * fragment and an integer code, so they can read and change its public fields and its view model.
 * The feelings and activities lists expand and collapse through two flags that
 * updateExpandableSections reads, so the flags must be changed before that method runs.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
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
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.TaskColor
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.MoodViewModel
import com.mikepenz.iconics.view.IconicsImageView
import com.garvonex.daldavex.view.custom.DayPickerView
import app.binding.FragmentMoodBinding
import com.garvonex.daldavex.app.App
import app.model.MoodItemAdapter
import app.ui.handlers.NewMoodClickListener
import app.ui.handlers.NewMoodClickHandler
import app.ui.handlers.NewMoodFragmentArgs
import app.ui.handlers.NewMoodFragmentRef
import app.ui.handlers.NewMoodFragmentWrapper
import app.ui.handlers.NewMoodViewModelProvider
import app.ui.handlers.ExpandIconStyleLambda
import app.ui.handlers.UniqueIdFragment
import observers.MoodDataObserver
import app.coroutine.core.ViewUtils
import app.ui.resources.AppUtils
import com.mikepenz.iconics.IconicsDrawable
import android.view.inputmethod.InputMethodManager

/**
 * Fields are public and handlers receive the fragment itself, so the click, observer and adapter
 * callbacks can change its state directly.
 */
class NewMoodFragment : UniqueIdFragment() {

    /**
     * Assigned in onCreateView; reading it earlier, including through clearFocusAndHideKeyboard,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMoodBinding
    /**
     * Gives the getter the JVM name moodViewModel, so it cannot share a signature with the public
     * getViewModel() declared further down.
     */
    @get:JvmName("moodViewModel")
    private val viewModel: MoodViewModel by viewModels(factoryProducer = NewMoodViewModelProvider(this, 1))
    /**
     * Both adapters are created in the two initialize methods; the feelings adapter gets a
     * NewMoodFragmentWrapper and the activities adapter a NewMoodFragmentRef.
     */
    lateinit var feelingsAdapter: MoodItemAdapter
    lateinit var activitiesAdapter: MoodItemAdapter
    /**
     * Set in onCreateView from whether a mood id was passed in.
     */
    var isEditing = false
    var isPendingSave = false
    val disabledAlpha = 0.2f
    /**
     * Icon identifiers for IconicsDrawable: caret-up marks an expanded section, caret-down a
     * collapsed one.
     */
    val caretUpIcon = "faw-caret-up"
    val caretDownIcon = "faw-caret-down"

    /**
     * Plain JVM fields with no accessors; both start true, so both lists are open the first time
     * updateExpandableSections runs.
     */
    @JvmField
    var feelingsExpanded = true
    @JvmField
    var activitiesExpanded = true


    /**
     * Read lazily from the fragment's arguments; a null moodId means a new mood is being created.
     */
    val navArgs by navArgs<NewMoodFragmentArgs>()
    val defaultColor = TaskColor.COLOR_7
    val timePickerDialogTag = "TimePickerDialog"

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Any view in the fragment's window can supply the token, and the save label is used here;
         * the 0 passes no hide flags.
         */
        @JvmStatic
        fun clearFocusAndHideKeyboard(fragment: NewMoodFragment) {
            fragment.binding.editTextNote.clearFocus()
            val app = App.instance
            (app.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(fragment.binding.textViewSave.windowToken, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        inflater.inflate(R.layout.fragment_new_mood, container, false).let { view ->
            // Every view of the layout must exist, as with a generated view binding
            fun findRequiredView(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

            val dayPickerView = findRequiredView(R.id.dayPickerView) as DayPickerView
            val editTextNote = findRequiredView(R.id.editTextNote) as EditText
            val imageViewActivitiesExpand = findRequiredView(R.id.imageViewActivitiesExpand) as IconicsImageView
            val imageViewBack = findRequiredView(R.id.imageViewBack) as ImageView
            // Lookups whose result is dropped still run the presence check, so a layout without
            // these ids fails here rather than later.
            findRequiredView(R.id.imageViewDateArrowDown) as IconicsImageView
            findRequiredView(R.id.imageViewDayCalendar) as IconicsImageView
            val imageViewFeelingsExpand = findRequiredView(R.id.imageViewFeelingsExpand) as IconicsImageView
            val imageViewMoodLevel1 = findRequiredView(R.id.imageViewMoodLevel1) as LottieAnimationView
            val imageViewMoodLevel2 = findRequiredView(R.id.imageViewMoodLevel2) as LottieAnimationView
            val imageViewMoodLevel3 = findRequiredView(R.id.imageViewMoodLevel3) as LottieAnimationView
            val imageViewMoodLevel4 = findRequiredView(R.id.imageViewMoodLevel4) as LottieAnimationView
            val imageViewMoodLevel5 = findRequiredView(R.id.imageViewMoodLevel5) as LottieAnimationView
            findRequiredView(R.id.imageViewTime) as IconicsImageView
            findRequiredView(R.id.imageViewTimeArrowDown) as IconicsImageView
            findRequiredView(R.id.layoutDateTime) as LinearLayout
            val layoutDay = findRequiredView(R.id.layoutDay) as RelativeLayout
            findRequiredView(R.id.layoutHeader) as RelativeLayout
            findRequiredView(R.id.layoutMoods) as LinearLayout
            // The inflated root itself must be a RelativeLayout; it goes into the binding twice,
            // as the root and as layoutRoot.
            val layoutRoot = view as RelativeLayout
            findRequiredView(R.id.layoutScrollViewContent) as RelativeLayout
            val layoutTime = findRequiredView(R.id.layoutTime) as RelativeLayout
            val recyclerViewActivities = findRequiredView(R.id.recyclerViewActivities) as RecyclerView
            val recyclerViewFeelings = findRequiredView(R.id.recyclerViewFeelings) as RecyclerView
            val scrollView = findRequiredView(R.id.scrollView) as ScrollView
            findRequiredView(R.id.spaceBottom) as Space
            findRequiredView(R.id.textViewAddNotes) as TextView
            val textViewChooseActivities = findRequiredView(R.id.textViewChooseActivities) as TextView
            val textViewChooseFeelings = findRequiredView(R.id.textViewChooseFeelings) as TextView
            val textViewDay = findRequiredView(R.id.textViewDay) as TextView
            val textViewDeleteMood = findRequiredView(R.id.textViewDeleteMood) as TextView
            findRequiredView(R.id.textViewHowDoYouFeel) as TextView
            val textViewSave = findRequiredView(R.id.textViewSave) as TextView
            val textViewSelectedMood = findRequiredView(R.id.textViewSelectedMood) as TextView
            val textViewTime = findRequiredView(R.id.textViewTime) as TextView
            val textViewTitle = findRequiredView(R.id.textViewTitle) as TextView
            val viewSeparatorBelowActivities = findRequiredView(R.id.viewSeparatorBelowActivities)
            val viewSeparatorBelowFeelings = findRequiredView(R.id.viewSeparatorBelowFeelings)
            findRequiredView(R.id.viewSeparatorBelowSelectedMood)

            // Arguments are positional, so their order must match the FragmentMoodBinding
            // constructor exactly.
            binding = FragmentMoodBinding(
                layoutRoot,
                dayPickerView,
                editTextNote,
                imageViewActivitiesExpand,
                imageViewBack,
                imageViewFeelingsExpand,
                imageViewMoodLevel1,
                imageViewMoodLevel2,
                imageViewMoodLevel3,
                imageViewMoodLevel4,
                imageViewMoodLevel5,
                layoutDay,
                layoutRoot,
                layoutTime,
                recyclerViewActivities,
                recyclerViewFeelings,
                scrollView,
                textViewChooseActivities,
                textViewChooseFeelings,
                textViewDay,
                textViewDeleteMood,
                textViewSave,
                textViewSelectedMood,
                textViewTime,
                textViewTitle,
                viewSeparatorBelowActivities,
                viewSeparatorBelowFeelings
            )
        }
        // For example, with moodId null the title reads new_mood and the delete label is hidden;
        // with any id it reads edit_mood and the label shows.
        isEditing = navArgs.moodId != null
        binding.textViewTitle.text = if (isEditing) getString(R.string.edit_mood) else getString(R.string.new_mood)
        // Only a mood being edited can be deleted.
        binding.textViewDeleteMood.isVisible = isEditing
        // These calls all read binding, so they must come after it is assigned above.
        initializeMoodFeelingsRecyclerView()
        initializeMoodActivitiesRecyclerView()
        updateExpandableSections()
        // The middle of the five mood levels starts out selected.
        binding.imageViewMoodLevel3.isSelected = true
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed, not
        // when the fragment is.
        viewModel.moodState.observe(
            viewLifecycleOwner,
            MoodDataObserver(this, 1)
        )
        // Each handler gets a distinct integer code; the same class serves the root, back, day,
        // delete, time and save actions.
        ViewUtils.setOnClickAction(binding.layoutRoot, NewMoodClickHandler(this, 2))
        ViewUtils.setOnClickAction(binding.imageViewBack, NewMoodClickHandler(this, 3))
        ViewUtils.setOnClickAction(binding.layoutDay, NewMoodClickHandler(this, 6))
        ViewUtils.setOnClickAction(binding.textViewDeleteMood, NewMoodClickHandler(this, 5))
        // The system back button runs the same code-3 handler on imageViewBack as tapping the back
        // arrow, and the callback goes away with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { NewMoodClickHandler(this@NewMoodFragment, 3)(binding.imageViewBack) }
        ViewUtils.setOnClickAction(binding.layoutTime, NewMoodClickHandler(this, 8))
        ViewUtils.setOnClickAction(binding.textViewSave, NewMoodClickHandler(this, 1))
        // Saving a day in the picker goes to the code-7 handler.
        binding.dayPickerView.setOnDaySavedListener(NewMoodClickHandler(this, 7))
        // The typed note goes into the mood that is saved.
        binding.editTextNote.doAfterTextChanged { text -> viewModel.moodState.value?.note = text.toString() }
        // One instance with code 9 serves all five mood-level views.
        val clickHandler = NewMoodClickHandler(this, 9)
        ViewUtils.setOnClickAction(binding.imageViewMoodLevel1, clickHandler)
        ViewUtils.setOnClickAction(binding.imageViewMoodLevel2, clickHandler)
        ViewUtils.setOnClickAction(binding.imageViewMoodLevel3, clickHandler)
        ViewUtils.setOnClickAction(binding.imageViewMoodLevel4, clickHandler)
        ViewUtils.setOnClickAction(binding.imageViewMoodLevel5, clickHandler)
        // The icon and the label of each section get their own listener codes, 0 and 1 for
        // feelings, 2 and 3 for activities.
        binding.imageViewFeelingsExpand.setOnClickListener(
            NewMoodClickListener(
                this,
                0
            )
        )
        binding.textViewChooseFeelings.setOnClickListener(
            NewMoodClickListener(
                this,
                1
            )
        )
        binding.imageViewActivitiesExpand.setOnClickListener(
            NewMoodClickListener(
                this,
                2
            )
        )
        binding.textViewChooseActivities.setOnClickListener(
            NewMoodClickListener(
                this,
                3
            )
        )
        return binding.root
    }

    /**
     * Runs on every resume, so the bar is hidden again after returning from another screen; the
     * cast requires the host to be MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
    }

    private fun initializeMoodFeelingsRecyclerView() {
        // The list grows with its content, the enclosing ScrollView does the vertical scrolling
        val layoutManager = object : FlexboxLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        // Items run in rows, centred both along the row and across it.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER
        layoutManager.alignItems = AlignItems.CENTER
        binding.recyclerViewFeelings.layoutManager = layoutManager
        // Needs an attached activity, since requireActivity throws otherwise.
        feelingsAdapter = MoodItemAdapter(requireActivity(), NewMoodFragmentWrapper(this))
        binding.recyclerViewFeelings.adapter = feelingsAdapter
    }

    /**
     * Same setup as the feelings list; only the callback object passed to the adapter differs.
     */
    private fun initializeMoodActivitiesRecyclerView() {
        val layoutManager = object : FlexboxLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.CENTER
        layoutManager.alignItems = AlignItems.CENTER
        binding.recyclerViewActivities.layoutManager = layoutManager
        activitiesAdapter = MoodItemAdapter(requireActivity(), NewMoodFragmentRef(this))
        binding.recyclerViewActivities.adapter = activitiesAdapter
    }

    /**
     * Public access to the view model for code holding the fragment, such as the handlers.
     */
    fun getViewModel() = viewModel

    /**
     * Redraws both sections from the current flags only, so calling it repeatedly with unchanged
     * flags gives the same result.
     */
    fun updateExpandableSections() {
        val context = requireActivity()

        val feelingsIcon = IconicsDrawable(context, if (feelingsExpanded) this.caretUpIcon else caretDownIcon)
        // The style lambda gets code 1 for the feelings icon and 0 for the activities icon.
        ExpandIconStyleLambda(context, 1)(feelingsIcon)
        binding.imageViewFeelingsExpand.setImageDrawable(feelingsIcon)

        // An expanded list is shown with the normal separator margin; a collapsed one is hidden
        // and its separator takes the collapsed-holder margin.
        if (feelingsExpanded) {
            binding.recyclerViewFeelings.setVisibility(View.VISIBLE)
            // toInt truncates the dimension value, e.g. 12.75 becomes 12 pixels.
            ViewUtils.setTopMargin(
                binding.viewSeparatorBelowFeelings,
                (AppUtils.getDimension2(R.dimen.activity_new_habit_separator_top_margin)).toInt()
            )
        } else {
            ViewUtils.hide(binding.recyclerViewFeelings)
            ViewUtils.setTopMargin(
                binding.viewSeparatorBelowFeelings,
                (AppUtils.getDimension2(R.dimen.new_mood_feelings_activities_collapsed_holder_view_margin_bottom)).toInt()
            )
        }

        val activitiesIcon = IconicsDrawable(
            context, if (activitiesExpanded) caretUpIcon else caretDownIcon)
        ExpandIconStyleLambda(context, 0)(activitiesIcon)
        binding.imageViewActivitiesExpand.setImageDrawable(activitiesIcon)

        // Mirrors the feelings branch above, using activitiesExpanded and the activities views.
        if (activitiesExpanded) {
            binding.recyclerViewActivities.setVisibility(View.VISIBLE)
            ViewUtils.setTopMargin(
                binding.viewSeparatorBelowActivities,
                (AppUtils.getDimension2(R.dimen.activity_new_habit_separator_top_margin)).toInt()
            )
        } else {
            ViewUtils.hide(binding.recyclerViewActivities)
            ViewUtils.setTopMargin(
                binding.viewSeparatorBelowActivities,
                (AppUtils.getDimension2(R.dimen.new_mood_feelings_activities_collapsed_holder_view_margin_bottom)).toInt()
            )
        }
    }
}
