package app.coroutine.core

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/**
 * The view helpers that the screens share, under the names that Java callers use; Kotlin callers
 * use the extensions below. Callers that import the same helpers from other packages point here.
 */
object ViewUtils {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Unlike hide, the view keeps its place in the layout. */
    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Places a view of a RelativeLayout below the anchor view. */
    @JvmStatic
    fun placeBelow(view: View, anchor: View) {
        val params = view.layoutParams as android.widget.RelativeLayout.LayoutParams
        params.addRule(android.widget.RelativeLayout.BELOW, anchor.id)
        view.layoutParams = params
    }

    /** Runs the action with the clicked view on each click. */
    @JvmStatic
    fun setOnClickAction(view: View, action: (View) -> Any?) {
        view.setOnClickListener { action(it) }
    }

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) {
        val params = view.layoutParams as android.view.ViewGroup.MarginLayoutParams
        params.topMargin = margin
        view.layoutParams = params
    }

    @JvmStatic
    fun setTopPadding(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun setSize(view: View, width: Int, height: Int) {
        val params = view.layoutParams
        params.width = width
        params.height = height
        view.layoutParams = params
    }
}

fun View.hide() = ViewUtils.hide(this)

/** Detaches the view from its parent, if it has one. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** The first view in this tree (this one included, depth first) that matches. */
fun View.findViewMatching(predicate: (View) -> Boolean): View? {
    if (predicate(this)) return this
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).findViewMatching(predicate)?.let { return it }
    }
    return null
}

/** Sets the click action and the theme's borderless ripple as the view's background. */
fun View.setOnClickListenerWithRipple(action: (View) -> Unit) {
    val value = TypedValue()
    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
        setBackgroundResource(value.resourceId)
    }
    setOnClickListener { action(it) }
}

fun View.show() = ViewUtils.show(this)

fun View.setOnClick(action: (View) -> Unit) = ViewUtils.setOnClickAction(this, action)

fun View.placeBelow(anchor: View) = ViewUtils.placeBelow(this, anchor)

fun View.setTopMargin(margin: Int) = ViewUtils.setTopMargin(this, margin)

/** Tints the view's background with one colour. */
fun View.setBackgroundTintColor(color: Int) {
    backgroundTintList = android.content.res.ColorStateList.valueOf(color)
}

/** Like setOnClickListener, but a click within a second of the last one is ignored. */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 1000L) {
            lastClick = now
            action(it)
        }
    }
}
