/*
 * Builds an overlay from an inflated layout that holds five theme labels, and keeps them in
 * binding. A missing required child makes construction throw NullPointerException with that ID's
 * name. applyTheme records the given selection colours, paints the chosen AppTheme's label with
 * them and paints the other four with theme colours. setThemeChangeListener wires one shared
 * handler to all five labels.
 */
package app.menu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.backup.ActionIdClickListener
import app.binding.LayoutThemePickerBinding
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.ThemeManager.AppTheme
import app.coroutine.core.ViewUtils
import app.graphics.DrawableUtils
import app.ui.resources.AppUtils
import androidx.viewbinding.ViewBindings

/**
 * An overlay that lets the user pick the app theme.
 */
class ThemePickerView(activity: FragmentActivity) : RelativeLayout(activity, null, 0) {

    /**
     * Both are null until applyTheme first stores its i and i2 here.
     */
    var selectionColor: Int? = null
    var textSelectionColor: Int? = null
    /**
     * Assigned once in init. Holds layoutContent and the five theme labels.
     */
    val binding: LayoutThemePickerBinding

    init {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_theme_picker, this, false)
        // Inflated with attachToRoot false and added by hand before bindViews searches its
        // children.
        addView(view)
        binding = bindViews(view)
    }

    private fun bindViews(view: View): LayoutThemePickerBinding {
        // Names the missing child by its full resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // imageViewThemePicker and textViewTitle are required to exist, but the binding does not
        // keep them.
        val imageViewThemePicker =
            ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewThemePicker) ?: throw missingView(R.id.imageViewThemePicker)
        val layoutContent = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutContent) ?: throw missingView(R.id.layoutContent)
        val textViewClassic = ViewBindings.findChildViewById<TextView>(view, R.id.textViewClassic) ?: throw missingView(R.id.textViewClassic)
        val textViewDark = ViewBindings.findChildViewById<TextView>(view, R.id.textViewDark) ?: throw missingView(R.id.textViewDark)
        val textViewDarkBlue = ViewBindings.findChildViewById<TextView>(view, R.id.textViewDarkBlue) ?: throw missingView(R.id.textViewDarkBlue)
        val textViewPink = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_pink) ?: throw missingView(R.id.text_view_pink)
        val textViewPurple = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_purple) ?: throw missingView(R.id.text_view_purple)
        val textViewTitle = ViewBindings.findChildViewById<TextView>(view, R.id.textViewTitle) ?: throw missingView(R.id.textViewTitle)

        val binding = LayoutThemePickerBinding(
            layoutContent, textViewClassic, textViewDark, textViewDarkBlue,
            textViewPink, textViewPurple
        )
        tag = AppUtils.getString2(R.string.theme_picker_view_tag)
        // A click inside the clickable layoutContent is consumed there and does not reach the
        // root's listener.
        setOnClickListener(ActionIdClickListener(16))
        layoutContent.setOnClickListener(ActionIdClickListener(17))
        return binding
    }

    fun applyTheme(appTheme: AppTheme, i: Int, i2: Int) {
        selectionColor = i
        textSelectionColor = i2
        val activity = context as Activity
        // Each theme maps to one label plus the other four. LIGHT is shown by textViewClassic.
        // Example: PINK paints textViewPink with i and i2 and resets textViewDarkBlue,
        // textViewDark, textViewClassic and textViewPurple.
        val (selectedView, unselectedViews) = when (appTheme) {
            AppTheme.DARK_BLUE -> binding.textViewDarkBlue to listOf(
                binding.textViewDark, binding.textViewClassic, binding.textViewPurple, binding.textViewPink
            )
            AppTheme.PURPLE -> binding.textViewPurple to listOf(
                binding.textViewDarkBlue, binding.textViewDark, binding.textViewClassic, binding.textViewPink
            )
            AppTheme.LIGHT -> binding.textViewClassic to listOf(
                binding.textViewDark, binding.textViewDarkBlue, binding.textViewPurple, binding.textViewPink
            )
            AppTheme.PINK -> binding.textViewPink to listOf(
                binding.textViewDarkBlue, binding.textViewDark, binding.textViewClassic, binding.textViewPurple
            )
            AppTheme.DARK -> binding.textViewDark to listOf(
                binding.textViewDarkBlue, binding.textViewClassic, binding.textViewPurple, binding.textViewPink
            )
        }
        // mutate keeps the tint from spreading to views sharing this drawable.
        DrawableUtils.tint(selectedView.background.mutate(), i)
        selectedView.setTextColor(i2)
        // Unselected labels use popup_unselected_item and popup_unselected_item_text from the
        // activity theme.
        for (unselectedView in unselectedViews) {
            DrawableUtils.tint(
                unselectedView.background.mutate(),
                AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item)
            )
            unselectedView.setTextColor(
                AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item_text)
            )
        }
    }

    fun setThemeChangeListener(changeListener: (AppTheme) -> Unit) {
        // One ActionLambda is shared by all five theme labels.
        val view = androidx.navigation.ActionLambda(13, this, changeListener)
        ViewUtils.setClickListener(binding.textViewClassic, view)
        ViewUtils.setClickListener(binding.textViewDark, view)
        ViewUtils.setClickListener(binding.textViewDarkBlue, view)
        ViewUtils.setClickListener(binding.textViewPurple, view)
        ViewUtils.setClickListener(binding.textViewPink, view)
    }

    companion object {
        const val TAG_KEY = 0
    }
}
