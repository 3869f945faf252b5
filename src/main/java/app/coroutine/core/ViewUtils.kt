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

    /** Moves the view sideways from its layout place, animated; 0 puts it back. */
    @JvmStatic
    fun translateX(view: View, x: Float) {
        view.animate().translationX(x).setDuration(200L).start()
    }

    /** The view's top-left corner on the screen, x first. */
    @JvmStatic
    fun locationOnScreen(view: View): Pair<Int, Int> {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Pair(location[0], location[1])
    }

    /** Shows the view by fading it in from transparent. */
    @JvmStatic
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(200L).start()
    }

    /** Shows a view whose children animate, such as an empty state, and starts their animations. */
    @JvmStatic
    fun startLayoutAnimations(view: ViewGroup) {
        show(view)
        view.startLayoutAnimation()
    }

    /** Hides the view again and ends its layout animation. */
    @JvmStatic
    fun stopLayoutAnimations(view: ViewGroup) {
        view.clearAnimation()
        hide(view)
    }

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) {
        val params = view.layoutParams as android.view.ViewGroup.MarginLayoutParams
        params.topMargin = margin
        view.layoutParams = params
    }

    /** Runs the action with the clicked view on each click. */
    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Any?) = setOnClickAction(view, action)

    @JvmStatic
    fun addShortClickListener(view: View, action: (View) -> Any?) = setOnClickAction(view, action)

    @JvmStatic
    fun onClick(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

    /**
     * Plays the Lottie switch's frames from minFrame to maxFrame within the duration, e.g. 30 to 50
     * to switch on and 90 to 110 to switch off; a 1 ms duration jumps there.
     */
    @JvmStatic
    fun playAnimation(view: com.airbnb.lottie.LottieAnimationView, duration: Long, minFrame: Int, maxFrame: Int) {
        view.setMinAndMaxFrame(minFrame, maxFrame)
        val frameRate = view.composition?.frameRate ?: 60f
        view.speed = (maxFrame - minFrame) * 1000f / frameRate / duration.coerceAtLeast(1L)
        view.playAnimation()
    }

    /**
     * Fades the view in over [duration], after [startDelay] when one is given; [onEnd] runs when it
     * is shown. Bits of [defaults] stand for the arguments left at their defaults (as null).
     */
    @JvmStatic
    fun fadeIn(view: View, duration: Long, startDelay: Long?, onEnd: Runnable?, defaults: Int) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).setStartDelay(startDelay ?: 0L)
            .withEndAction { onEnd?.run() }
    }

    /** Plays a Lottie animation over and over for [duration], then stops it; [onEnd] runs then. */
    @JvmStatic
    fun pulse(view: com.airbnb.lottie.LottieAnimationView, duration: Long, onEnd: Runnable?) {
        view.repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
        view.playAnimation()
        view.postDelayed({ view.cancelAnimation(); onEnd?.run() }, duration)
    }

    /** The image's tint goes from one colour to another over the duration (the template list's back button). */
    @JvmStatic
    fun animateTint(view: android.widget.ImageView, from: Int, to: Int, duration: Long) {
        android.animation.ValueAnimator.ofArgb(from, to).setDuration(duration).apply {
            addUpdateListener { view.setColorFilter(it.animatedValue as Int) }
        }.start()
    }

    /** A short press-down bounce of the tapped view. */
    @JvmStatic
    fun animateClick(view: View) {
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80L)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(80L) }
    }

    /** Fades a popup overlay in once it has been added over the screen. */
    @JvmStatic
    fun setupPopup(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(200L)
    }

    /** Ends a picker's showing, once a choice is made: it fades out and leaves its parent. */
    @JvmStatic
    fun showPicker(view: View) {
        view.animate().alpha(0f).setDuration(200L).withEndAction { view.removeFromParent() }
    }

    /** Closes a popup overlay: it fades out and leaves its parent. */
    @JvmStatic
    fun dismiss(view: View) = showPicker(view)

    @JvmStatic
    fun close(view: View) = showPicker(view)

    /** Fades an overlay in once it has been added over the screen. */
    @JvmStatic
    fun showWithAnimation(view: View) = setupPopup(view)

    @JvmStatic
    fun attachAction(view: View, action: (View) -> Any?) = setOnClickAction(view, action)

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

    /** A click within a second of the last one is ignored. */
    @JvmStatic
    fun setDebouncedClickListener(view: View, action: (View) -> Any?) = view.setOnSafeClickListener { action(it) }

    /** Animates the view's alpha to [alpha] over [duration]. */
    @JvmStatic
    fun animateAlpha(view: View, alpha: Float, duration: Long) {
        view.animate().alpha(alpha).setDuration(duration)
    }

    @JvmStatic
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }

    /** The same [padding] on all four sides. */
    @JvmStatic
    fun applyPadding(view: View, padding: Int) = view.setPadding(padding, padding, padding, padding)
}

fun View.hide() = ViewUtils.hide(this)

/** Fades the view in from transparent over the duration in milliseconds. */
fun View.fadeIn(duration: Long) {
    alpha = 0f
    ViewUtils.show(this)
    animate().alpha(1f).setDuration(duration)
}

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

fun View.gone() = ViewUtils.hide(this)

/** Sets the view's bottom margin, in pixels. */
fun View.bottomMargin(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = margin
    layoutParams = params
}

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

/** Places a view of a RelativeLayout below the anchor view, in place of its former anchor. */
fun View.alignTopOfDependencyTo(anchor: View) = ViewUtils.placeBelow(this, anchor)

/** The switch's thumb takes the colour when checked and stays grey when not. */
fun androidx.appcompat.widget.SwitchCompat.tintSwitch(color: Int) {
    thumbTintList = android.content.res.ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(color, android.graphics.Color.LTGRAY)
    )
}

fun com.airbnb.lottie.LottieAnimationView.animateFrames(duration: Long, minFrame: Int, maxFrame: Int) =
    ViewUtils.playAnimation(this, duration, minFrame, maxFrame)
/** Adds a RelativeLayout rule that ties the view to the anchor view. */
private fun View.addRelativeRule(verb: Int, anchor: View) {
    val params = layoutParams as android.widget.RelativeLayout.LayoutParams
    params.addRule(verb, anchor.id)
    layoutParams = params
}

/** Lines up the view's left edge with the anchor's (RelativeLayout). */
fun View.alignLeftOf(anchor: View) = addRelativeRule(android.widget.RelativeLayout.ALIGN_LEFT, anchor)

/** Lines up the view's right edge with the anchor's (RelativeLayout). */
fun View.alignRightOf(anchor: View) = addRelativeRule(android.widget.RelativeLayout.ALIGN_RIGHT, anchor)

/** Lines up the view's top edge with the anchor's (RelativeLayout). */
fun View.alignTop(anchor: View) = addRelativeRule(android.widget.RelativeLayout.ALIGN_TOP, anchor)

/** The number of pixels in this many dp on this screen. */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), android.content.res.Resources.getSystem().displayMetrics
    ).toInt()

/** Shows the view while the condition holds, else hides it. */
fun View.showIf(condition: () -> Boolean) = if (condition()) show() else hide()

/**
 * Two children of one parent trade places once: this view, standing before [other], takes its index
 * and gives it its own, each keeping its layout parameters; later calls find it after [other] and
 * leave them traded.
 */
fun View.swapPositions(other: View) {
    val parent = parent as? ViewGroup ?: return
    val thisIndex = parent.indexOfChild(this)
    val otherIndex = parent.indexOfChild(other)
    if (other.parent !== parent || thisIndex > otherIndex) return
    parent.removeView(this)
    parent.removeView(other)
    parent.addView(other, thisIndex)
    parent.addView(this, otherIndex)
}
