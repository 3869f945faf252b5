/*
 * Observes a list and acts on it by kind. With kind 0 the items go to the fragment's tasks adapter
 * as completion ratios. With any other kind the screen switches between the task list and an
 * empty-state view. The empty-state view is inflated only when no child of layoutContentHolder
 * carries its tag, so later empty updates reuse it. When it is created, both strokes of its Lottie
 * arrow are tinted with the rounded_button_cta_color theme color. The caller must supply elements
 * that match the kind, because the casts are unchecked.
 */
package app.ui.handlers

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieProperty
import daldavex.viewmodel.TaskCompletionRatio
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.garvonex.daldavex.R
import com.garvonex.daldavex.databinding.LayoutHabitsNoHabitsAtAllBinding
import com.garvonex.daldavex.view.fragment.TasksFragment
import app.calc.Task2
import app.coroutine.core.ViewUtils
import app.ui.resources.AppUtils

/**
 * Shows the tasks and arranges the layout depending on the current state.
 */
class TasksObserver(
    private val fragment: TasksFragment,
    private val kind: Int
) : Observer<List<Any>> {
    /**
     * Generics are erased at runtime, so a list with the wrong element type passes these casts and
     * only fails when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: List<Any>) {
        when (kind) {
            0 -> fragment.tasksAdapter.setItems(value as List<TaskCompletionRatio>)
            else -> arrangeLayout(value as List<Task2>)
        }
    }

    private fun arrangeLayout(tasks: List<Task2>) {
        val layout = fragment.binding.layoutContentHolder
        var statsContainerEmptyDataText: View? = null
        // Only direct children are scanned, and the loop stops at the first one whose tag equals
        // the string resource. A null result means no empty-state view is present yet.
        for (index in 0 until layout.childCount) {
            val child = layout.getChildAt(index)
            if (child.tag == fragment.getString(R.string.layout_empty_stats_no_habits_tag)) {
                statsContainerEmptyDataText = child
                break
            }
        }
        if (tasks.isEmpty()) {
            if (statsContainerEmptyDataText == null) {
                // Inflating with attachToRoot false lets the view be added below with its own
                // RelativeLayout params that center it in the holder.
                val b = LayoutHabitsNoHabitsAtAllBinding.bind(
                    LayoutInflater.from(fragment.context).inflate(
                        R.layout.layout_habits_no_habits_at_all,
                        fragment.binding.layoutContentHolder,
                        false
                    )
                )
                statsContainerEmptyDataText = b.root
                // RelativeLayout positioning rules refer to sibling views by id, so the new view
                // needs one before other views can be placed relative to it.
                val generatedViewId = View.generateViewId()
                statsContainerEmptyDataText.id = generatedViewId
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                fragment.binding.layoutContentHolder.addView(statsContainerEmptyDataText, layoutParams)
                // Each key path names a layer, group and stroke in the arrow animation. This one
                // and the arrow-head path below get the same theme color.
                val arrowKeyPath = KeyPath("Layer 5 Outlines", "Group 1", "Stroke 1")
                val arrowColor = AppUtils.getActivityThemeColor(
                    fragment.context as Activity,
                    R.attr.rounded_button_cta_color
                )
                b.arrowAnimation.addValueCallback(
                    arrowKeyPath,
                    LottieProperty.STROKE_COLOR,
                    LottieValueCallback(arrowColor)
                )
                val arrowHeadKeyPath = KeyPath("Layer 4 Outlines", "Group 1", "Stroke 1")
                val arrowHeadColor = AppUtils.getActivityThemeColor(
                    fragment.context as Activity,
                    R.attr.rounded_button_cta_color
                )
                b.arrowAnimation.addValueCallback(
                    arrowHeadKeyPath,
                    LottieProperty.STROKE_COLOR,
                    LottieValueCallback(arrowHeadColor)
                )
            }
            // The view is made visible again because a previous non-empty update may have hidden
            // it. bringToFront raises it above its siblings in drawing order.
            ViewUtils.hide(fragment.binding.recyclerViewAllTasks)
            statsContainerEmptyDataText?.visibility = View.VISIBLE
            statsContainerEmptyDataText?.bringToFront()
            // The non-null assertion holds because the view was either found by the scan or
            // created just above.
            ViewUtils.placeBelow(fragment.binding.spaceBottom, statsContainerEmptyDataText!!)
            val textViewCrateFirstHabit =
                statsContainerEmptyDataText.findViewById<View>(R.id.textViewCreateFirstHabit)!!
            // The click action is set again on every empty update, including when the view is
            // reused.
            ViewUtils.setOnClickAction(
                textViewCrateFirstHabit,
                TasksFragmentClickHandler(fragment, 3)
            )
        } else {
            // The empty-state view stays in the layout and is only hidden, so a later empty list
            // reuses it instead of inflating another.
            if (statsContainerEmptyDataText != null) {
                ViewUtils.hide(statsContainerEmptyDataText)
            }
            fragment.binding.recyclerViewAllTasks.visibility = View.VISIBLE
            // With tasks present, spaceBottom is placed below the task list and shown.
            ViewUtils.placeBelow(fragment.binding.spaceBottom, fragment.binding.recyclerViewAllTasks)
            fragment.binding.spaceBottom.visibility = View.VISIBLE
        }
    }
}
