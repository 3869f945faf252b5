/*
 * Applies a wrapped bitmap transformation to a drawable. The drawable is converted to a bitmap
 * with the context's pool and transformed, and any new result is wrapped in d_2 with the context's
 * resources. Digest, equality and hash all come from the wrapped transformation alone.
 */
package app.decoding

import android.graphics.drawable.Drawable
import com.bumptech.glide.b_2
import com.bumptech.glide.g_2
import java.security.MessageDigest
import k3.k_2
import m3.d0_2
import app.decoding.d_2

@Suppress("UNCHECKED_CAST")
class DrawableTransformation(
    val wrapped: k_2<Any>
) : k_2<Drawable> {

    val strict: Boolean = true

    override fun a(context: g_2, resource: d0_2<Drawable>, width: Int, height: Int): d0_2<Drawable> {
        val pool = b_2.b(context).a
        val drawable: Drawable = resource.get()
        val bitmap = kotlin.jvm.internal.w_2.c(pool, drawable, width, height)
        if (bitmap == null) {
            // strict is a val set to true, so a drawable that cannot be converted always throws
            // here.
            if (strict) {
                throw IllegalArgumentException("Unable to convert $drawable to a Bitmap")
            }
            return resource
        }
        val result = wrapped.a(context, bitmap as d0_2<Any>, width, height)
        // When the transformation returns the same resource it was given, e() is called on it and
        // the original drawable resource is returned.
        if (result == bitmap) {
            result.e()
            return resource
        }
        return d_2(context.resources, result) as d0_2<Drawable>
    }

    override fun b(messageDigest: MessageDigest) {
        wrapped.b(messageDigest)
    }

    override fun equals(other: Any?): Boolean {
        if (other is DrawableTransformation) {
            return this.wrapped == other.wrapped
        }
        return false
    }

    override fun hashCode(): Int {
        return this.wrapped.hashCode()
    }
}
