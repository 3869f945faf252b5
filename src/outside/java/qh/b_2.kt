/*
 * A callback that ignores its Throwable and calls b.e with c.b; when a is non-zero it first stores
 * c.b into b through d_2.h.
 */
package qh

import kotlin.jvm.internal.Lambda

class b_2(
    @JvmField val b: d_2,
    @JvmField val c: c_2,
    @JvmField val a: Int
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    fun a(th: Throwable?) {
        when (a) {
            0 -> b.e(c.b)
            else -> {
                d_2.h.set(b, c.b)
                b.e(c.b)
            }
        }
    }

    override fun invoke(th: Throwable?) {
        when (a) {
            0 -> a(th)
            else -> a(th)
        }
    }
}
