/*
 * Custom View that paints one IndicatorDrawable and controls when it appears. show() posts a
 * reveal delayed by 500 ms. hide() keeps an already revealed indicator on screen until 500 ms have
 * passed since it appeared, using startTime and the scheduled flags that both runnables share.
 * Visibility changes and detaching start or stop the drawable's animation, and attaching starts
 * it. The start is deferred to the next onDraw through animationPending. Measuring clamps the
 * drawable's intrinsic size between the min and max dimensions, and onSizeChanged centers the
 * drawable inside the padded area at its own aspect ratio.
 */
package com.synevik.library.utils.views.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.synevik.library.R
import com.synevik.library.utils.views.indicator.indicators.DefaultIndicator
import com.synevik.library.utils.views.indicator.indicators.SecondaryIndicator
import com.synevik.library.utils.views.indicator.indicators.ThinIndicator

class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {

    /**
     * showScheduled and hideScheduled mark a pending runnable, so repeated calls post at most one
     * of each.
     */
    private var showScheduled = false
    private var hideScheduled = false
    private var hideRequested = false

    /**
     * Sets the view's indicator [Drawable], and then calls postInvalidate().
     * @param indicator The Drawable to use.
     */
    var indicator: IndicatorDrawable? = null
        set(indicator) {
            // Clearing the old drawable's callback and unscheduling it stop that drawable from
            // invalidating or animating this view after replacement.
            if (field !== indicator) {
                if (field != null) {
                    field!!.callback = null
                    unscheduleDrawable(field)
                }

                field = indicator
                // Reassigning runs the color setter again, which pushes the current color into the
                // new drawable's paint. In init this is how the styled color reaches the drawable,
                // because that color was set while indicator was still null.
                indicatorColor = indicatorColor

                // With this view as callback, the drawable's invalidations reach
                // invalidateDrawable, where verifyDrawable accepts it.
                indicator?.callback = this

                postInvalidate()
            }
        }
    /**
     * Set by startIndicator and consumed by onDraw, so the drawable starts only after it has been
     * drawn.
     */
    private var animationPending: Boolean = false

    var animatingHide: Boolean = false
    var animatingShow: Boolean = false
    /**
     * -1 means showRunnable has not revealed the view since the last show() or hideRunnable;
     * otherwise it holds the reveal time in ms, which hide() uses to enforce the minimum display
     * time.
     */
    private var startTime = -1L
    private val hideRunnable = Runnable {
        hideScheduled = false
        startTime = -1L
        // This override of setVisibility also stops or starts the drawable's animation.
        setVisibility(View.GONE)
    }
    private val showRunnable = Runnable {
        showScheduled = false
        startTime = System.currentTimeMillis()
        setVisibility(View.VISIBLE)
    }

    private val fadeIn: Animation
    private val fadeOut: Animation
    private val fadeOutListener: FadeOutListener
    private val fadeInListener: FadeInListener

    var minWidth: Int = 0
    var maxWidth: Int = 0
    var minHeight: Int = 0
    var maxHeight: Int = 0

    /**
     * Sets the view's indicator color.
     * @param color The color to use to populate this view's indicator Drawable.
     */
    var indicatorColor = 0
        set(color) {
            field = color
            indicator?.paint?.color = field
        }

    init {
        fadeIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in)
        fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out)
        fadeOutListener = FadeOutListener(this)
        fadeInListener = FadeInListener(this)

        val defStyle = R.style.HcLoadingIndicatorView
        fadeIn.setAnimationListener(fadeInListener)
        fadeOut.setAnimationListener(fadeOutListener)

        // Pixel fallbacks, used when neither the style nor the attributes set a dimension.
        minWidth = 24
        maxWidth = 48
        minHeight = 24
        maxHeight = 48

        val a = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView, 0, defStyle)
        minWidth = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_hc_minWidth, minWidth)
        maxWidth = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_hc_maxWidth, maxWidth)
        minHeight = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_hc_minHeight, minHeight)
        maxHeight = a.getDimensionPixelSize(R.styleable.AVLoadingIndicatorView_hc_maxHeight, maxHeight)

        // Default type 1 selects DefaultIndicator in setIndicator.
        val index = a.getInt(R.styleable.AVLoadingIndicatorView_hc_indicatorType, 1)
        indicatorColor = a.getColor(R.styleable.AVLoadingIndicatorView_hc_indicatorColor, -0x1)
        setIndicator(index)
        if (indicator == null) {
            Log.w("LoadingIndicator", "no indicator selected")
        }
        // The TypedArray is recycled only after the last attribute read.
        a.recycle()
    }

    fun dpToPx(dp: Float): Float {
        // Converts with densityDpi / 160, so at 320 dpi 4 dp gives 8 px; zero returns 0 without
        // reading resources.
        return if (dp == 0f) {
            0f
        } else context.getResources().getDisplayMetrics().densityDpi / 160f * dp
    }

    fun hide() {
        hideRequested = true

        val MIN_SHOW_TIME = 500L // ms

        // Cancelling a pending show means a hide() during the reveal delay keeps the view from
        // appearing.
        removeCallbacks(showRunnable)
        showScheduled = false
        val systemTime = System.currentTimeMillis()
        val diff = systemTime - startTime

        // Example: revealed at 1000 ms, hide() at 1200 ms gives diff 200, so hideRunnable is
        // posted 300 ms later; at 1600 ms, or with startTime -1, the view goes GONE at once.
        if (diff < MIN_SHOW_TIME && startTime != -1L) {
            // A hide that is already pending keeps its original delay.
            if (!hideScheduled) {
                postDelayed(hideRunnable, MIN_SHOW_TIME - diff)
                hideScheduled = true
            }
            return
        }

        setVisibility(View.GONE)
    }

    fun show() {
        // Resetting startTime means a hide() arriving within the reveal delay hides at once
        // instead of waiting out the minimum time.
        startTime = -1L
        hideRequested = false
        removeCallbacks(hideRunnable)
        hideScheduled = false

        val MIN_DELAY = 500

        // While a reveal is pending, further calls do not restart the 500 ms delay.
        if (!showScheduled) {
            postDelayed(showRunnable, MIN_DELAY.toLong())
            showScheduled = true
        }
    }

    private fun showWithFade() {
        // Does nothing while animatingShow is set or when the view is already visible.
        if (!animatingShow && visibility != View.VISIBLE) {
            startAnimation(fadeIn)
            setVisibility(View.VISIBLE)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        indicator?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateDrawableState()
    }

    /**
     * <p>Starts the indicator's animation.</p>
     */
    private fun startIndicator() {
        // A view that is not visible does not start; setVisibility and onVisibilityChanged call
        // this again once it becomes visible.
        if (visibility != View.VISIBLE) {
            return
        }

        if (indicator != null) {
            // The indicator is started on the next draw pass
            animationPending = true
        }
        postInvalidate()
    }

    /**
     * <p>Stops the indicator's animation.</p>
     */
    private fun stopIndicator() {
        if (indicator != null) {
            indicator?.stop()
            animationPending = false
        }
        postInvalidate()
    }

    private fun updateDrawableState() {
        val states = getDrawableState()

        // Only stateful drawables receive the state array.
        if (indicator != null && indicator!!.isStateful) {
            indicator?.setState(states)
        }
    }

    /**
     * Invalidates only the indicator's dirty rectangle, offset by scroll and padding;
     * other drawables are handled by the superclass.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        if (verifyDrawable(drawable)) {
            val dirty = drawable.bounds
            // The padding offset matches the translate in onDraw, so the posted region is where
            // the drawable is actually painted.
            val scrollX = scrollX + getPaddingLeft()
            val scrollY = scrollY + getPaddingTop()

            postInvalidate(dirty.left + scrollX, dirty.top + scrollY,
                    dirty.right + scrollX, dirty.bottom + scrollY)
        } else {
            super.invalidateDrawable(drawable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startIndicator()

        // Runnables posted before attaching are dropped, so visibility changes again only through
        // new show() or hide() calls.
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
    }

    override fun onDetachedFromWindow() {
        stopIndicator()
        super.onDetachedFromWindow()

        // Removing the runnables keeps them from changing visibility after the view leaves the
        // window.
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val d = indicator

        if (d != null) {
            val sc = canvas.save()

            // The bounds set in onSizeChanged are relative to the padded area, so the canvas is
            // shifted by the left and top padding and restored afterwards.
            canvas.translate(getPaddingLeft().toFloat(), getPaddingTop().toFloat())
            d.draw(canvas)
            canvas.restoreToCount(sc)

            // The deferred start requested by startIndicator happens here, once per request.
            if (animationPending) {
                indicator!!.start()
                animationPending = false
            }
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Intrinsic width is clamped into [minWidth, maxWidth]: with 24 and 48, an intrinsic 100
        // gives 48 and an intrinsic -1 gives 24; without an indicator it is 0 before padding.
        val dw = if (indicator == null) {
            0
        } else Math.max(minWidth,
                Math.min(maxWidth, indicator!!.intrinsicWidth))

        val dh = if (indicator == null) {
            0
        } else Math.max(minHeight,
                Math.min(maxHeight, indicator!!.intrinsicHeight))

        updateDrawableState()

        // Padding is added back, then resolveSizeAndState applies the parent's spec, so an EXACTLY
        // spec takes priority over the computed size.
        val measuredWidth = View.resolveSizeAndState(dw + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec, 0)
        val measuredHeight = View.resolveSizeAndState(dh + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec, 0)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        var w = w
        var h = h
        var left = 0
        var top = 0
        // Sizes are reduced to the content area, matching the padding translate in onDraw.
        w -= getPaddingRight() + getPaddingLeft()
        h -= getPaddingTop() + getPaddingBottom()

        val d = indicator

        if (d != null) {
            // Get the drawable's aspect ratio
            val intrinsicWidth = d.intrinsicWidth
            val intrinsicHeight = d.intrinsicHeight
            val ratio = intrinsicWidth.toFloat() / intrinsicHeight.toFloat()

            // We need to maintain the aspect ratio, so we compute the max width and height
            // possible with the view constraints
            val widthSize = w
            val heightSize = h
            val widthSizeAspect = widthSize.toFloat() / heightSize.toFloat()

            // Example: a 100x50 content area with a square drawable gives aspect 2 > ratio 1, so
            // width 50, left 25 and bounds (25, 0, 75, 50); equal ratios keep the full area.
            if (ratio != widthSizeAspect) {
                if (widthSizeAspect > ratio) {
                    val width = (heightSize.toFloat() * ratio).toInt()
                    left = (widthSize - width) / 2
                    w = left + width
                } else {
                    // Areas narrower than the drawable's ratio are letterboxed vertically instead,
                    // centering a height of width / ratio.
                    val height = (widthSize.toFloat() * (1 / ratio)).toInt()
                    top = (heightSize - height) / 2
                    h = top + height
                }
            }
            d.setBounds(left, top, w, h)
        }
    }

    /**
     * This fires for changes to this view or to an ancestor, passed as changedView; startIndicator
     * still checks this view's own visibility.
     */
    protected override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopIndicator()
        } else {
            startIndicator()
        }
    }

    override fun setVisibility(v: Int) {
        // Setting the current visibility again is ignored, so the indicator is not stopped or
        // restarted.
        if (getVisibility() != v) {
            super.setVisibility(v)

            if (v == View.GONE || v == View.INVISIBLE) {
                stopIndicator()
            } else {
                startIndicator()
            }
        }
    }

    protected override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting the indicator lets its invalidations and scheduling go through this view.
        return who === indicator || super.verifyDrawable(who)
    }

    /**
     * <p>Sets one of the predefined indicators by its type id (0, 1 or 2);
     * other ids leave the current indicator unchanged.</p>
     */
    fun setIndicator(indicatorId: Int) {
        // Each branch goes through the indicator setter, which applies indicatorColor to the new
        // drawable and invalidates.
        when (indicatorId) {
            0 -> indicator = SecondaryIndicator(dpToPx(4f))
            1 -> indicator = DefaultIndicator(dpToPx(4f))
            2 -> indicator = ThinIndicator(dpToPx(1f))
        }
    }
}
