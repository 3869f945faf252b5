package drawing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.app.Activity
import android.graphics.Canvas
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.spotlight.TargetListener
import app.startup2.AppHelper
import shapes.SpotlightShape

/*
 * The in-app tutorial's spotlight (app/tutorial/SpotlightRunnable.kt): a coloured cover over the
 * window with a hole around each target in turn and the target's own overlay view on top. Only
 * the members that the tutorial calls.
 */

/** Where a target's hole is centred; no effect is drawn around it. */
class TargetBuilder {
    var point: PointF = PointF(0f, 0f)
    var effect: Any? = null
}

/** One step of the spotlight: its hole's centre and shape, and the view shown over the cover. */
class SpotlightTarget(
    val anchor: PointF,
    val shape: SpotlightShape,
    val effect: Any?,
    val overlay: View,
    val listener: TargetListener?
)

/** What a spotlight is made of; SpotlightController takes these. */
class SpotlightBuilder(val activity: Activity) {
    var targets: Array<SpotlightTarget>? = null
    /** A colour resource. */
    var backgroundColor: Int = 0
    var duration: Long = 0L
    var interpolator: TimeInterpolator = DecelerateInterpolator()
    var listener: AppHelper? = null
}

/** The cover: the background colour with the current target's shape cut out, and its overlay. */
class SpotlightView(activity: Activity, backgroundColorRes: Int) : FrameLayout(activity) {
    private val backgroundPaint by lazy(ColorPaintProvider(activity, backgroundColorRes))
    private val shapePaint by lazy(PaintFactory.clearPaint)
    private var target: SpotlightTarget? = null

    init {
        setWillNotDraw(false)
        // CLEAR cuts through to what lies beneath only on a layer of the view's own.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        target?.let { it.shape.draw(canvas, it.anchor, shapePaint) }
    }

    fun startTarget(target: SpotlightTarget) {
        removeAllViews()
        (target.overlay.parent as? ViewGroup)?.removeView(target.overlay)
        addView(target.overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.target = target
        invalidate()
    }
}

/**
 * A running spotlight: its cover is added to [container] at once, shows the targets one by one
 * and is removed by [finish].
 */
class SpotlightController(
    val spotlightView: SpotlightView,
    val targets: Array<SpotlightTarget>,
    val duration: Long,
    val interpolator: TimeInterpolator,
    val container: ViewGroup,
    val listener: AppHelper?
) {
    private var current = -1

    init {
        container.addView(spotlightView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun showTarget(index: Int) {
        current = index
        spotlightView.startTarget(targets[index])
        targets[index].listener?.onStarted()
    }

    /** The next target, or the end after the last one. */
    fun next() {
        targets.getOrNull(current)?.listener?.onEnded()
        if (current + 1 < targets.size) showTarget(current + 1) else finish()
    }

    fun finish() {
        container.removeView(spotlightView)
    }
}

/** Kind 1: once the cover has faded in, the first target is shown. */
class SpotlightAnimatorListener(val controller: SpotlightController, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 1) controller.showTarget(0)
    }
}
