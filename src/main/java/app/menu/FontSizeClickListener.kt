/*
 * Handles clicks in a ZikirSettingView's option rows, chosen by the action code. Code 0 treats the
 * clicked view as one of five font-size TextViews, restyles that group so only the clicked one
 * looks selected, stores the matching ZikirFontSizeLevel in Preferences and fires
 * onFontSizeChanged. Code 1 only passes the view to ViewUtils.dismiss. Any other code does the
 * same restyle over the two number-format TextViews, stores whether the Hindi one was clicked, and
 * fires the same callback.
 */
package app.menu

import android.view.View
import android.widget.TextView
import app.coroutine.core.ViewUtils
import app.graphics.DrawableUtils
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.enums.ZikirFontSizeLevel

class FontSizeClickListener(private val _this: ZikirSettingView, private val action: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // The cast throws ClassCastException if this listener is attached to a view that
                // is not a TextView. The cast view is then compared against the binding's views by
                // reference, since View does not override equals.
                val selectedTextView = view as TextView
                val binding = _this.binding
                val fontSizeTextViews = listOf(
                    binding.small,
                    binding.medium,
                    binding.large,
                    binding.xLarge,
                    binding.xxLarge
                )
                // tint all background and reset all text color for all font size textviews
                for (view1 in fontSizeTextViews) {
                    // Each view is restyled on every click, so the previous selection is cleared
                    // without being tracked. mutate() gives each background its own drawable
                    // state, so tinting one item does not recolor others that share the same
                    // drawable resource.
                    if (view1 == selectedTextView) {
                        // tint and change color for selected view
                        DrawableUtils.tint(
                            view1.background.mutate(),
                            _this.selectedItemColor
                        )
                        view1.setTextColor(_this.selectedItemTextColor)
                    } else {
                        //tint and change color for unselected views
                        DrawableUtils.tint(
                            view1.background.mutate(),
                            _this.unselectedItemColor
                        )
                        view1.setTextColor(_this.unselectedItemTextColor)
                    }
                }
                // map selected view to its font size level
                var fontSizeLevel = ZikirFontSizeLevel.LARGE
                // If the clicked view is none of the five, the LARGE default set above is what
                // gets stored. For example, a click on binding.xLarge ends with X_LARGE.
                if (selectedTextView == binding.small) {
                    fontSizeLevel = ZikirFontSizeLevel.SMALL
                } else if (selectedTextView == binding.medium) {
                    fontSizeLevel = ZikirFontSizeLevel.MEDIUM
                } else if (selectedTextView == binding.large) {
                    fontSizeLevel = ZikirFontSizeLevel.LARGE
                } else if (selectedTextView == binding.xLarge) {
                    fontSizeLevel = ZikirFontSizeLevel.X_LARGE
                } else if (selectedTextView == binding.xxLarge) {
                    fontSizeLevel = ZikirFontSizeLevel.XX_LARGE
                }
                // The preference is written before onFontSizeChanged runs, so a listener that
                // reads Preferences sees the new level.
                Preferences.zikirFontSizeLevel = fontSizeLevel
                _this.onFontSizeChanged?.invoke()
            }
            1 -> {
                ViewUtils.dismiss(_this)
            }
            else -> {
                // save whether hindi numbers are used
                val selectedTextViewForZikirCurrentNumberOfDays = view as TextView
                val binding = _this.binding
                val zikirCurrentNumberOfDayTextViews = listOf<TextView>(
                    binding.arabicNumbers,
                    binding.hindiNumbers
                )
                // tint all background and reset all text color for all number format textviews
                for (tv in zikirCurrentNumberOfDayTextViews) {
                    if (tv == selectedTextViewForZikirCurrentNumberOfDays) {
                        // tint and change color for selected view
                        DrawableUtils.tint(
                            tv.background.mutate(),
                            _this.selectedItemColor
                        )
                        tv.setTextColor(_this.selectedItemTextColor)
                    } else {
                        //tint and change color for unselected views
                        DrawableUtils.tint(
                            tv.background.mutate(),
                            _this.unselectedItemColor
                        )
                        tv.setTextColor(_this.unselectedItemTextColor)
                    }
                }
                // True only when the clicked view is hindiNumbers. A click on arabicNumbers, or on
                // any other view, stores false.
                val useHindiNumber =
                    selectedTextViewForZikirCurrentNumberOfDays == binding.hindiNumbers
                Preferences.zikirUseHindiNumbers = useHindiNumber
                // The number-format change is reported through the same onFontSizeChanged callback
                // used for font size.
                _this.onFontSizeChanged?.invoke()
            }
        }
    }
}
