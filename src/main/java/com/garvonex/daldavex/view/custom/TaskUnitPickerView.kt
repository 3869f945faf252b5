/*
 * Builds a wrapping row of tappable chips, one per RepetitionUnit value in declaration order, each
 * showing the unit's name and carrying the unit in its tag. The view only lays the chips out;
 * setUnitChangeListener attaches one callback to every chip, and the caller reads the unit from
 * the tag of the view it receives.
 */
package com.garvonex.daldavex.view.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import app.binding.FlexboxOnlyBinding
import app.ui.resources.AppUtils
import app.coroutine.core.setOnClick as onClick
import com.google.android.flexbox.FlexboxLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.enums.RepetitionUnit

class TaskUnitPickerView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val binding: FlexboxOnlyBinding

    /**
     * Registers the callback on every chip that init added to layoutUnits; the clicked chip is
     * passed through, so its tag gives the RepetitionUnit.
     */
    fun setUnitChangeListener(changeListener: (View) -> Unit) {
        binding.layoutUnits.children.forEach { unit ->
            unit.onClick { changeListener(it) }
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_goal_unit_picker, this, false)
        addView(view)

        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // The image and title views are only checked for presence; layoutUnits is the only view
        // kept in the binding.
        ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            ?: throw missingView(R.id.imageView)
        val layoutUnits = ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.layoutUnits)
            ?: throw missingView(R.id.layoutUnits)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewTitle)
            ?: throw missingView(R.id.textViewTitle)
        binding = FlexboxOnlyBinding(layoutUnits)

        RepetitionUnit.values().toList().forEach { unit ->
            binding.layoutUnits.addView(
                (LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.layout_goal_unit_item,
                        binding.layoutUnits,
                        false
                    ) as TextView).apply {
                    // COUNT takes its label from a string resource, every other unit from its
                    // localized singular name.
                    text =
                        if (unit == RepetitionUnit.COUNT) AppUtils.getString2(R.string.count)
                        else unit.getLocalizedSingular()
                    this.tag = unit
                    // mutate gives this chip its own background state, so the tint does not change
                    // other views sharing the same drawable; the context must be an Activity for
                    // the colour lookup.
                    DrawableCompat.setTint(
                        this.background.mutate(),
                        AppUtils.getActivityThemeColor(context as Activity,
                            R.attr.popup_unselected_item)
                    )
                    setTextColor(
                        AppUtils
                            .getActivityThemeColor(
                                context,
                                R.attr.popup_unselected_item_text
                            )
                    )
                }
            )
        }

        onClick {}
    }
}
