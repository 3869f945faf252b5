/*
 * Overlays either a loading indicator or a message with an optional icon, switching between these
 * two states inside one inflated layout. Showing a message hides the indicator, and resetState
 * hides both. While the view is attached, a GlobalLayoutListener holds this view and a callback
 * that sets both containers to the height the listener reports; detaching unregisters the listener
 * and clears both references.
 */
package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.synevik.library.R
import core.shared.common.utils.GlobalLayoutListener
import core.shared.common.utils.views.hide
import core.shared.common.utils.views.setVisible
import core.shared.common.utils.views.show
import kotlinx.android.synthetic.main.layout_data_placeholder.view.*

internal class PlaceholderView : FrameLayout {

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }

    // One instance per view, so onDetachedFromWindow removes the same object that
    // onAttachedToWindow registered.
    private val layoutListener = GlobalLayoutListener()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE_ATTR) {
        inflate(context, R.layout.layout_data_placeholder, this)
        // The indicator starts hidden, so it appears only after a loading call.
        progress_indicator.hide()
    }

    // The message container is hidden in both branches; notify only chooses between a fade and an
    // immediate show.
    fun updateLoading(notify: Boolean = true) {
        placeholder_container.hide()
        if (notify) {
            progress_indicator.showWithFade()
        } else {
            progress_indicator.show()
        }
    }

    fun showPlaceholderMessage(@StringRes message: Int, @DrawableRes icon: Int? = null) {
        showPlaceholder(context.getString(message), icon)
    }

    fun showPlaceholderText(@StringRes text: Int, @DrawableRes icon: Int? = null) {
        showPlaceholder(context.getString(text), icon)
    }

    fun showPlaceholder(text: CharSequence, @DrawableRes icon: Int? = null) {
        placeholder_container.show()
        progress_indicator.hide()
        // The icon view is visible only when an id is passed; with null, the earlier image stays
        // set but hidden.
        placeholder_icon.setVisible(icon != null)
        icon?.let {
            placeholder_icon.setImageResource(icon)
        }
        placeholders_text.text = text
    }

    // Turning loading off always uses the animated hide and leaves the message container as it
    // was.
    fun setLoading(loading: Boolean) {
        if (loading) {
            updateLoading()
        } else {
            hideProgress(true)
        }
    }

    fun hideProgress(animated: Boolean) {
        if (animated) {
            // Fade the indicator out unless it is already hidden or gone
            val indicator = progress_indicator
            if (!indicator.isHidden && indicator.visibility != View.GONE) {
                indicator.startAnimation(indicator.hideAnimation)
                indicator.visibility = View.GONE
            }
        } else {
            progress_indicator.hide()
        }
    }

    fun setPlaceholderColor(colorIdRes: Int) {
        placeholders_text.setTextColor(colorIdRes)
    }

    fun setProgressColor(colorIdRes: Int) {
        progress_indicator.setIndicatorColor(colorIdRes)
    }

    fun resetState() {
        progress_indicator.hide()
        placeholder_container.hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keep both containers as tall as the measured layout height
        layoutListener.view = this
        layoutListener.action = { newHeight: Int ->
            placeholder_container.apply {
                // Assigning layoutParams back, rather than only changing height, makes the view
                // request a new layout with the new height.
                layoutParams = layoutParams.also {
                    it.height = newHeight
                }
            }
            progress_container.apply {
                layoutParams = layoutParams.also {
                    it.height = newHeight
                }
            }
        }
        viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("GlobalLayoutListener", "view is null: ${layoutListener.view == null}")
        // Removal reads the listener's stored view, so it must run before view is cleared below;
        // clearing action and view afterwards drops the listener's references to this view.
        layoutListener.view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        layoutListener.action = null
        layoutListener.view = null
    }
}
