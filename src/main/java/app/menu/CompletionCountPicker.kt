/*
 * Builds a dismissible overlay that asks how many repetitions were completed and offers tappable
 * preset counts. The constructor inflates the layout, checks that the required views exist, wraps
 * them in a binding and fills the presets, choosing a small or an extended mode from maxCount.
 * Callers then attach behaviour: setSelectListener wires every preset and the continue label, and
 * setOnDismissListener replaces the background-tap handler. Each of these handlers removes the
 * picker from its parent before running the caller's code. In extended mode a caller can read a
 * typed number through enteredCount.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexboxLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.enums.RepetitionUnit
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import app.binding.FlexboxBinding2
import app.ui.resources.AppUtils
import app.coroutine.core.ViewUtils

/**
 * maxCount picks the layout, and repetitionUnit only supplies the title question here.
 */
class CompletionCountPicker(
    activity: FragmentActivity,
    private val maxCount: Int,
    var repetitionUnit: RepetitionUnit
) : RelativeLayout(activity) {

    private val binding: FlexboxBinding2
    /**
     * True only when maxCount is above 9, which is when the edit field and continue label are
     * shown next to the three presets.
     */
    private val hasExtendedValues: Boolean

    init {

        val view = LayoutInflater.from(activity).inflate(R.layout.layout_completion_count_picker, this, false)
        addView(view)

        // Each required view is looked up explicitly, so a layout missing an ID fails construction
        // at once with that ID's resource name in the message.
        val editText: EditText = view.findViewById<EditText>(R.id.editText)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.editText))
            )
        val questionImage: ImageView = view.findViewById<ImageView>(R.id.imageViewQuestion)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewQuestion))
            )
        val contentLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.layoutContent)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutContent))
            )
        val flexboxLayout: FlexboxLayout = view.findViewById<FlexboxLayout>(R.id.layoutSmallValues)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutSmallValues))
            )
        val labelText: TextView = view.findViewById<TextView>(R.id.textViewContinue)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewContinue))
            )
        val titleText: TextView = view.findViewById<TextView>(R.id.textViewTitle)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
            )

        binding = FlexboxBinding2(
            editText,
            questionImage,
            contentLayout,
            flexboxLayout,
            labelText,
            titleText
        )

        // A tap on the picker's own area, outside the content, detaches it from its parent until
        // setOnDismissListener replaces this handler.
        tag = AppUtils.getString2(R.string.task_completion_count_view_tag)
        setOnClickListener { (parent as? ViewGroup)?.removeView(this) }
        // Consumes clicks so they don't reach the background.
        contentLayout.setOnClickListener { }

        titleText.text = repetitionUnit.getLocalizedHowManyQuestion()
        // One of the two drawables is picked at random each time a picker is built.
        questionImage.setImageResource(
            listOf(R.drawable.progress, R.drawable.question)
                .shuffled()
                .first()
        )

        // Small mode offers one preset for each value from 1 to maxCount, so maxCount 4 gives 1,
        // 2, 3, 4; if maxCount is zero or negative the range is empty and no presets are added.
        if (maxCount <= 9) {
            flexboxLayout.visibility = VISIBLE

            hasExtendedValues = false

            for (index in 1..this.maxCount) {
                val valueTextView: TextView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_completion_count_item, binding.tagContainer, false) as TextView

                valueTextView.text = index.toString()
                // The Int tag carries the value, so a select listener can read the count from the
                // clicked view.
                valueTextView.tag = index

                // mutate() gives this item its own drawable state, so tinting it does not change
                // the shared background of the other inflated items.
                DrawableCompat.setTint(
                    valueTextView.background.mutate(),
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item)
                )
                valueTextView.setTextColor(AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item_text))
                binding.layoutSmallValues.addView(valueTextView)
            }
        } else {
            labelText.visibility = VISIBLE
            flexboxLayout.visibility = VISIBLE
            editText.visibility = VISIBLE

            hasExtendedValues = true

            // Extended mode offers three presets: maxCount 20 gives 1, 10 and 20, and maxCount 15
            // gives 1, 7 and 15 because of integer division. Since maxCount is at least 10 here,
            // the three values are always distinct.
            for (value: Int in listOf(1, this.maxCount / 2, this.maxCount)) {
                val valueTextView: TextView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_completion_count_item, binding.tagContainer, false) as TextView

                valueTextView.text = value.toString()
                valueTextView.tag = value

                DrawableCompat.setTint(
                    valueTextView.background.mutate(),
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item)
                )
                valueTextView.setTextColor(AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item_text))
                binding.layoutSmallValues.addView(valueTextView)
            }
        }
    }

    /**
     * Replaces the background-tap handler set in init, so dismissal still detaches the picker and
     * then runs block.
     */
    fun setOnDismissListener(block: () -> Unit) {
        val clickListener: OnClickListener = OnClickListener {
            (parent as? ViewGroup)?.removeView(this)
            block()
        }

        setOnClickListener(clickListener)
    }

    /** The count typed in the edit field, if it is a number. */
    val enteredCount: Int?
        get() = binding.inputEditText.text.toString().toIntOrNull()

    /**
     * Only the preset views already in the flexbox get this handler, and selectValueListener
     * receives the clicked view, whose tag holds its count.
     */
    fun setSelectListener(selectValueListener: (View) -> Unit) {
        for (view: View in binding.layoutSmallValues.children) {
            val clickListener: OnClickListener = OnClickListener {
                (parent as? ViewGroup)?.removeView(this)
                selectValueListener(view)
            }
            ViewUtils.setOnClickAction(view) { clickListener.onClick(it) }
        }

        // Here the listener receives the continue label, not a preset, so a caller can tell the
        // two cases apart by the view and read enteredCount for the typed value.
        ViewUtils.setOnClickAction(binding.textViewContinue) { view: View ->
            (parent as? ViewGroup)?.removeView(this)
            selectValueListener(view)
        }
    }
}
