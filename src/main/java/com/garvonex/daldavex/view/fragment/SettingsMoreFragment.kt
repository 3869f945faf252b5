/*
 * Builds the "more settings" screen. It checks that the inflated layout has every view it needs,
 * then wires those views into a FragmentSettingsMoreBinding. It brings the three switches and
 * three completed-task options into line with the values in Preferences and colours them from the
 * activity theme. Clicks and switch changes go to small handler objects, which receive integer
 * codes. The host is assumed to be MainActivity, which both sets the bottom spacer and shows the
 * bottom bar on resume.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.RelativeLayout
import app.coroutine.core.animateFrames
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.value.LottieValueCallback
import com.airbnb.lottie.LottieAnimationView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.view.activity.MainActivity
import app.binding.FragmentSettingsMoreBinding
import app.ui.handlers.SettingsMoreClickHandler
import app.ui.handlers.SettingsRowClickListener
import app.ui.handlers.SettingsSwitchListener
import app.ui.handlers.SwitchCheckListener
import app.ui.handlers.UniqueIdFragment
import com.mikepenz.iconics.IconicsDrawable
import app.coroutine.core.tintSwitch
import app.ui.resources.AppUtils
import app.coroutine.core.setOnClick as setOnClickAction

/**
 * The fragment must be hosted by MainActivity, because onCreateView and onResume both cast
 * activity to it and would throw ClassCastException under any other host.
 */
class SettingsMoreFragment : UniqueIdFragment() {

    /**
     * Assigned only in onCreateView. Reading it earlier, including through updateMascotIcon,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentSettingsMoreBinding

    /**
     * Passed to animateFrames for the selected completed-task option only. The two unselected
     * options get 1L instead.
     */
    val animationDuration = 200L

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The order matters: verify views, build the binding, normalise preferences, set switch states
     * and colours, then attach listeners. Listeners come last, so setting isChecked here does not
     * trigger them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_settings_more, container, false)
        // Fail with the name of the first view the layout lacks
        for (id in intArrayOf(
                R.id.imageViewBack,
                R.id.imageViewCompletedTasks,
                R.id.imageViewExtraDelight,
                R.id.imageViewSFXAfterAllHabitsCompletion,
                R.id.imageViewSFXAfterHabitCompletion,
                R.id.layoutCompletedTasksShowType,
                R.id.layoutExtraDelight,
                R.id.layoutHeader,
                R.id.layoutRootCard,
                R.id.layoutSFXAfterAllHabitsCompletion,
                R.id.layoutSFXAfterHabitCompletion,
                R.id.layoutScrollViewContent,
                R.id.scrollView,
                R.id.spaceBottom,
                R.id.switchCompatCompletedTasksHideThem,
                R.id.switchCompatCompletedTasksSeparateSection,
                R.id.switchCompatCompletedTasksShowThemNormally,
                R.id.switchCompatExtraDelight,
                R.id.switchCompatSFXAfterAllHabitsCompletion,
                R.id.switchCompatSFXAfterHabitCompletion,
                R.id.textViewCompletedTasks,
                R.id.textViewCompletedTasksHideThem,
                R.id.textViewCompletedTasksSeparateSection,
                R.id.textViewCompletedTasksShowThemNormally,
                R.id.textViewExtraDelight,
                R.id.textViewExtraDelightDescription,
                R.id.textViewSFXAfterAllHabitsCompletion,
                R.id.textViewSFXAfterAllHabitsCompletionDescription,
                R.id.textViewSFXAfterHabitCompletion,
                R.id.textViewSFXAfterHabitCompletionDescription,
                R.id.textViewTitle,
                R.id.viewSeparatorBelowExtraDelight,
                R.id.viewSeparatorBelowHideThem,
                R.id.viewSeparatorBelowSFXAfterAllHabitsCompletion,
                R.id.viewSeparatorBelowSFXAfterHabitCompletion,
                R.id.viewSeparatorBelowShowThemInSeparateSection)) {
            // getResourceName turns the id into its full resource name for the exception message.
            if (view.findViewById<View>(id) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
        // The root must be a RelativeLayout or this cast throws. Only a subset of the ids checked
        // above is passed, in the order the binding constructor expects.
        binding = FragmentSettingsMoreBinding(view as RelativeLayout,
                view.findViewById(R.id.imageViewBack),
                view.findViewById(R.id.imageViewExtraDelight),
                view.findViewById(R.id.layoutExtraDelight),
                view.findViewById(R.id.layoutSFXAfterAllHabitsCompletion),
                view.findViewById(R.id.layoutSFXAfterHabitCompletion),
                view.findViewById(R.id.spaceBottom),
                view.findViewById(R.id.switchCompatCompletedTasksHideThem),
                view.findViewById(R.id.switchCompatCompletedTasksSeparateSection),
                view.findViewById(R.id.switchCompatCompletedTasksShowThemNormally),
                view.findViewById(R.id.switchCompatExtraDelight),
                view.findViewById(R.id.switchCompatSFXAfterAllHabitsCompletion),
                view.findViewById(R.id.switchCompatSFXAfterHabitCompletion),
                view.findViewById(R.id.textViewCompletedTasksHideThem),
                view.findViewById(R.id.textViewCompletedTasksSeparateSection),
                view.findViewById(R.id.textViewCompletedTasksShowThemNormally))

        // If extra delight is off, both sound-effect flags are cleared before the switches read
        // them. For example, stored values (false, true, true) show all three switches unchecked
        // and are saved back as (false, false, false).
        if (!Preferences.extraDelightUponTaskCompletion) {
            Preferences.sfxAfterHabitCompletionEnabled = false
            Preferences.sfxAfterAllHabitCompletionInDayEnabled = false
        }

        // The spacer is 1.2 times the bottom bar height, truncated. For example, a 56 px bar gives
        // 67.2, which becomes 67 px, so the last row can scroll clear of the bar.
        binding.spaceBottom.layoutParams = binding.spaceBottom.layoutParams.apply {
            height = ((activity as MainActivity).getBottomBarHeight() * 1.2f).toInt()
        }

        // colorIntArray is reused for each switch, with each switch reading its own theme
        // attribute.
        var colorIntArray = AppUtils.getActivityThemeColor(requireActivity(), R.attr.settings_extra_delight)
        binding.switchCompatExtraDelight.tintSwitch(colorIntArray)
        val extraDelightUponTaskCompletion = Preferences.extraDelightUponTaskCompletion
        binding.switchCompatExtraDelight.isChecked = extraDelightUponTaskCompletion
        // This must run after binding is assigned, because updateMascotIcon writes into
        // binding.imageViewExtraDelight.
        updateMascotIcon(extraDelightUponTaskCompletion)

        colorIntArray = AppUtils.getActivityThemeColor(requireActivity(), R.attr.settings_sfx_after_completing_habit)
        binding.switchCompatSFXAfterHabitCompletion.tintSwitch(colorIntArray)
        binding.switchCompatSFXAfterHabitCompletion.isChecked = Preferences.sfxAfterHabitCompletionEnabled

        colorIntArray = AppUtils.getActivityThemeColor(requireActivity(), R.attr.settings_sfx_after_completing_all_habits_in_day)
        binding.switchCompatSFXAfterAllHabitsCompletion.tintSwitch(colorIntArray)
        binding.switchCompatSFXAfterAllHabitsCompletion.isChecked = Preferences.sfxAfterAllHabitCompletionInDayEnabled

        // Each of the three option animations gets its fill colour and stroke colour from the
        // settings_quote attribute. Only layers matching the given key path are recoloured.
        for (lottieView in listOf<LottieAnimationView>(binding.switchCompatCompletedTasksHideThem,
                binding.switchCompatCompletedTasksSeparateSection, binding.switchCompatCompletedTasksShowThemNormally)) {
            lottieView.addValueCallback(KeyPath("シェイプレイヤー 1",
                    "長方形 1", "塗り 1"), LottieProperty.COLOR, LottieValueCallback(AppUtils.getActivityThemeColor(activity, R.attr.settings_quote)))
            lottieView.addValueCallback(KeyPath("シェイプレイヤー 1",
                    "長方形 1", "線 1"), LottieProperty.STROKE_COLOR, LottieValueCallback(AppUtils.getActivityThemeColor(activity, R.attr.settings_quote)))
        }

        // Animate the option matching the stored show type (by declaration order) and reset the other two
        when (Preferences.completedTasksShowType.ordinal) {
            // With ordinal 0, the hide-them view gets (200, 30, 50) and the other two get (1, 0,
            // 1). Cases 1 and 2 move the same pattern to the separate-section and show-normally
            // views.
            0 -> {
                binding.switchCompatCompletedTasksHideThem.animateFrames(animationDuration, 30, 50)
                binding.switchCompatCompletedTasksSeparateSection.animateFrames(1L, 0, 1)
                binding.switchCompatCompletedTasksShowThemNormally.animateFrames(1L, 0, 1)
            }

            1 -> {
                binding.switchCompatCompletedTasksHideThem.animateFrames(1L, 0, 1)
                binding.switchCompatCompletedTasksSeparateSection.animateFrames(animationDuration, 30, 50)
                binding.switchCompatCompletedTasksShowThemNormally.animateFrames(1L, 0, 1)
            }

            2 -> {
                binding.switchCompatCompletedTasksHideThem.animateFrames(1L, 0, 1)
                binding.switchCompatCompletedTasksSeparateSection.animateFrames(1L, 0, 1)
                binding.switchCompatCompletedTasksShowThemNormally.animateFrames(animationDuration, 30, 50)
            }

            else -> {
            }
        }

        // SettingsMoreClickHandler is reused with the distinct codes 0 to 7 across this method and
        // updateMascotIcon, always with this fragment passed in.
        binding.imageViewBack.setOnClickAction(SettingsMoreClickHandler(this, 4))

        // Only the extra-delight switch listener receives the fragment. The two sound-effect
        // switches use SettingsSwitchListener with just a code (2 or 3).
        binding.switchCompatExtraDelight.setOnCheckedChangeListener(SwitchCheckListener(this, 1))

        // Each row also has its own click listener, with codes 0, 1 and 2 in top-to-bottom order,
        // separate from the switch inside it.
        binding.layoutExtraDelight.setOnClickListener(SettingsRowClickListener(this, 0))

        binding.switchCompatSFXAfterHabitCompletion.setOnCheckedChangeListener(SettingsSwitchListener(2))

        binding.layoutSFXAfterHabitCompletion.setOnClickListener(SettingsRowClickListener(this, 1))

        binding.switchCompatSFXAfterAllHabitsCompletion.setOnCheckedChangeListener(SettingsSwitchListener(3))

        binding.layoutSFXAfterAllHabitsCompletion.setOnClickListener(SettingsRowClickListener(this, 2))

        // Each completed-task option wires both its label and its animation view, each with a
        // separate code.
        binding.textViewCompletedTasksHideThem.setOnClickAction(SettingsMoreClickHandler(this, 5))

        binding.switchCompatCompletedTasksHideThem.setOnClickAction(SettingsMoreClickHandler(this, 6))

        binding.textViewCompletedTasksShowThemNormally.setOnClickAction(SettingsMoreClickHandler(this, 0))
        binding.switchCompatCompletedTasksShowThemNormally.setOnClickAction(SettingsMoreClickHandler(this, 1))

        binding.textViewCompletedTasksSeparateSection.setOnClickAction(SettingsMoreClickHandler(this, 2))
        binding.switchCompatCompletedTasksSeparateSection.setOnClickAction(SettingsMoreClickHandler(this, 3))

        // binding.root is the same view inflated above.
        return binding.root
    }

    /**
     * This runs on every resume, not only the first one, so the bottom bar is shown again after
     * returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomBar()
    }

    /**
     * Sets the extra-delight image to the wink icon when isEnabled is true and to the meh icon
     * when it is false. It needs both an attached context (requireContext throws otherwise) and an
     * initialised binding.
     */
    fun updateMascotIcon(isEnabled: Boolean) {

        val iconicFullName = if (isEnabled) TaskIcon.SMILE_WINK.iconicFullName
        else TaskIcon.MEH.iconicFullName
        IconicsDrawable(requireContext(), iconicFullName).let {

            // The handler with code 7 is passed to apply, so it runs with the drawable as receiver
            // before the drawable is placed in the image view.
            it.apply(SettingsMoreClickHandler(this, 7))
            binding.imageViewExtraDelight.setImageDrawable(it)
        }
    }
}
