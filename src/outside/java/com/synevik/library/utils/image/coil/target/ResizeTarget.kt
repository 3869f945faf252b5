/*
 * An image target that sets its ImageView to a fixed maximum width and scales the height to keep
 * the drawable's aspect ratio, then shows the drawable. The overrides f, i, j and l all pass into
 * setResizedDrawable, and a null drawable clears the image. c and k set isStarted and start or
 * stop an Animatable drawable. e calls s.w on the view and clears the image.
 */
package com.synevik.library.utils.image.coil.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.synevik.library.R
import d.l.a.d.q.g
import kotlin.math.roundToInt
import y0.b0.s
import y0.q.e
import y0.q.q
import z0.v.a_2
import z0.x.c

class ResizeTarget(
    private val imageView: ImageView
) : a_2,
    c,
    e {

    override fun d(): View = imageView

    override fun f(drawable: Drawable?) {
        setResizedDrawable(drawable)
    }

    override fun i() {
        setResizedDrawable(null)
    }

    override fun j(result: Drawable) {
        setResizedDrawable(result)
    }

    override fun l(drawable: Drawable?) {
        setResizedDrawable(drawable)
    }

    override fun a(owner: q) = Unit

    override fun b(owner: q) = Unit

    override fun e(owner: q) {
        s.w(imageView)
        setResizedDrawable(null)
    }

    override fun h(owner: q) = Unit

    /**
     * Kept across drawable changes, so a new Animatable starts only while this is true.
     */
    private var isStarted = false

    override fun c(owner: q) {
        isStarted = true
        updateAnimatable()
    }

    override fun k(owner: q) {
        isStarted = false
        updateAnimatable()
    }

    private fun updateAnimatable() {
        (imageView.drawable as? Animatable)?.apply {
            if (isStarted) start() else stop()
        }
    }

    private fun setResizedDrawable(drawable: Drawable?) {
        if (drawable != null) {
            // Fit the view to the maximum message width, keeping the drawable's aspect ratio
            val maxWidth = g.J(imageView.context, R.dimen.hc_max_message_elements_wight)
            // Each type gives its size differently: z0.n.a_2 uses its b and h fields, a
            // ColorDrawable uses its bounds, and other drawables use their intrinsic size. An
            // intrinsic width of -1, for drawables without a size, fails the width check below.
            val (width, hight) = when (drawable) {
                is z0.n.a_2 -> drawable.b to drawable.h
                is BitmapDrawable -> drawable.intrinsicWidth.toFloat() to drawable.intrinsicHeight
                is ColorDrawable -> drawable.bounds.right.toFloat() to drawable.bounds.bottom
                else -> {
                    drawable.intrinsicWidth.toFloat() to drawable.intrinsicHeight
                }
            }
            // E.g. maxWidth 600 and a 1200x800 image give 600 / 1200 * 800 = 400. A zero width
            // has no ratio, so the view keeps its last size.
            if (width > 0f) {
                val resizedHight = (maxWidth / width * hight).roundToInt()

                val imageViewParams = imageView.layoutParams
                imageViewParams?.height = resizedHight
                imageViewParams?.width = maxWidth
                imageView.layoutParams = imageViewParams
            }
        }
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimatable()
    }
}
