/*
 * Builds a popup view that lists every Language as a tinted TextView inside a flexbox, and tags
 * each item with its Language. The constructor inflates the layout, checks its required children,
 * fills the flexbox and sets a tag on the view. selectLanguage restyles the items by comparing
 * their tags with the chosen language. setLanguageChangeListener attaches one click handler per
 * item. Both methods work on the children created in init.
 */
package app.menu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.backup.CallbackDispatcher
import app.backup.LanguageUtils
import app.binding.FlexboxBinding
import app.coroutine.core.ViewUtils
import app.graphics.DrawableUtils
import app.model.TaskActionLambda
import app.ui.resources.AppUtils
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.Language

class LanguagePickerView(activity: FragmentActivity) :
    RelativeLayout(activity) {
    /**
     * Wraps only the flexbox that holds the language items.
     */
    val binding: FlexboxBinding

    init {
        val inflater = LayoutInflater.from(activity)
        // attachToRoot is false and addView follows, so the inflated root becomes this
        // RelativeLayout's child.
        val view = inflater.inflate(R.layout.layout_language_picker, this, false)
        addView(view)

        // The image and title views are only checked for presence and their results are discarded.
        // A layout that lacks either one fails here with NullPointerException.
        requireChildView<ImageView>(view, R.id.imageView)
        val layout: FlexboxLayout = requireChildView(view, R.id.layoutLanguages)
        requireChildView<TextView>(view, R.id.textViewTitle)
        binding = FlexboxBinding(layout)
        tag = AppUtils.getString2(R.string.lang_picker_view_tag)

        val language = LanguageUtils.currentAppLanguage()

        for (lang in Language.values()) {
            val textView = LayoutInflater.from(
                activity
            ).inflate(R.layout.layout_language_item, binding.flexbox, false) as TextView
            textView.text = lang.getLocalName()
            // The tag holds the Language itself, and selectLanguage casts it back. Every flexbox
            // child must therefore be a TextView tagged with a Language.
            textView.tag = lang
            // Every item starts with the theme's unselected colors. Nothing looks selected until
            // selectLanguage runs.
            DrawableUtils.tint(
                textView.background.mutate(),
                AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item)
            )
            textView.setTextColor(
                AppUtils.getActivityThemeColor(
                    activity,
                    R.attr.popup_unselected_item_text
                )
            )
            binding.flexbox.addView(textView)
        }

        // Sets a click handler on the container itself, separate from the per-item handlers.
        ViewUtils.setClickListener(this, TaskActionLambda.hideTaskBadge)
    }

    // Throws when a required child view is missing from the inflated layout
    private fun <T : View> requireChildView(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

    fun selectLanguage(newLanguage: Language, selectedBgColor: Int, selectedTextColor: Int) {
        //"un"select all languages
        val flexboxLayout = binding.flexbox
        val languageViews = flexboxLayout.children

        // Every child is restyled. The child whose tag equals newLanguage gets the passed colors
        // and all others revert to theme colors, so if no tag matches, every item ends up
        // unselected.
        for (view in languageViews) {
            val textView = view as TextView
            val lang = textView.tag as Language
            if (lang == newLanguage) {
                DrawableUtils.tint(textView.background.mutate(), selectedBgColor)
                textView.setTextColor(selectedTextColor)
            } else {
                // The cast holds because the constructor takes a FragmentActivity and passes it to
                // the superclass as context.
                val activity = context as Activity
                DrawableUtils.tint(
                    textView.background.mutate(),
                    AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item)
                )
                textView.setTextColor(
                    AppUtils.getActivityThemeColor(
                        activity,
                        R.attr.popup_unselected_item_text
                    )
                )
            }
        }
    }

    fun setLanguageChangeListener(changeListener: (Language) -> Unit) {
        val flexboxLayout = binding.flexbox
        for (view in flexboxLayout.children) {
            // Each item gets its own CallbackDispatcher with code 4, all wrapping the same
            // listener. Only children present at call time get a handler.
            ViewUtils.setClickListener(
                view, CallbackDispatcher(
                    4,
                    changeListener
                )
            )
        }
    }
}
