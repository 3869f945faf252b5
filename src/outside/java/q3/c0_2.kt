/*
 * Gathers several unrelated callback implementations in one class that has no fields, and adds
 * static UI and formatting helpers in its companion. Because the overrides share no state, each
 * call stands alone. f runs migrations and then the clean-ups they register, and the passcode
 * callback saves the number before refreshing navigation. Most other overrides are one-liners that
 * pass a value through, rethrow, log or return a fixed object. The helpers read colors, dimensions
 * and padding from contexts and views, and waitForWidth puts work off until a view has a measured
 * size.
 */
package q3

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Point
import android.os.IBinder
import android.os.IInterface
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.datastore.core.CorruptionException
import app.format.CrashReporter
import app.model.TaskActionItem
import com.google.android.gms.internal.measurement.zzoc
import com.garvonex.daldavex.app.manager.Preferences
import app.model.Action
import java.util.Locale
import passcode.PasscodeInputCallback
import s7.v3_2

class c0_2 : u_2, r8.o_2, b9.b_2, v3_2, sg.h_2, t0.a_2, w3.a_2, u8.h_2, PasscodeInputCallback {

    /**
     * Runs the migrations through [api], then every collected clean-up. The first clean-up
     * failure is rethrown after all clean-ups ran, with later failures added as suppressed.
     */
    suspend fun f(list: List<Any?>, api: t0.c0_2) {
        // The list is handed to t0.f_2 before api.a runs, so any clean-ups added during that call
        // are the ones run by the loop below; if none are added, the loop does nothing and nothing
        // is thrown.
        val cleanUps = ArrayList<suspend () -> Unit>()
        api.a(t0.f_2(list, cleanUps, null))
        var cleanUpFailure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (th2: Throwable) {
                val th = cleanUpFailure
                if (th == null)
                    cleanUpFailure = th2
                else th.addSuppressed(th2)
            }
        }
        val failure = cleanUpFailure
        if (failure != null) {
            throw failure
        }
    }

    /**
     * Rethrows the same exception, so no replacement value is ever returned.
     */
    override fun a(e: CorruptionException): Any {
        throw e
    }

    override fun b() {
    }

    /**
     * Hands back the same resource and ignores the options.
     */
    override fun c(resource: m3.d0_2, options: k3.h_2): m3.d0_2 {
        return resource
    }

    /**
     * A null binder gives null. If queryLocalInterface finds a local object that is a u8.c_2, it
     * is used directly; otherwise the binder is wrapped in u8.a_2, as in the usual Android AIDL
     * pattern.
     */
    override fun d(binder: IBinder?): Any? {
        u8.b_2.a
        if (binder == null) return null
        val iInterface: IInterface? =
            binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
        return if (iInterface is u8.c_2)
            iInterface
        else
            u8.a_2(binder)
    }

    /**
     * The passcode is saved before the refresh, so it stays saved even if the refresh throws; that
     * failure is logged and reported but not rethrown, and a null activity simply skips the
     * refresh.
     */
    override fun onNumberEntered(number: String) {
        val numberS = number
        Preferences.passcode = numberS
        try {
            val activity = m7.f_2.getInstance().mainActivity
            activity?.navController?.refresh()
        } catch (e: Exception) {
            fa.f_2.logException(e)
            CrashReporter.report(e)
        }
    }

    /**
     * The factory is ignored; every call returns the same d0_2.a.
     */
    override fun g(factory: z_2): t_2 {
        return d0_2.a
    }

    override fun onFailure(e: Exception) {
        r8.t1_2.e.e(
            String.format("Could not sync active asset packs. %s", e)
        )
    }

    override fun zza(i: Int): Int {
        return i
    }

    override fun zza(): Any {
        s7.v_2.a
        return zzoc.zzb()
    }

    /**
     * Seven separate instances; as the class has no fields, they differ only by identity.
     */
    companion object {
        @JvmField
        val a = c0_2()

        @JvmField
        val b = c0_2()

        @JvmField
        val c = c0_2()

        @JvmField
        val d = c0_2()

        @JvmField
        val e = c0_2()

        @JvmField
        val f = c0_2()

        @JvmField
        val z = c0_2()

        @JvmStatic
        fun requireResourceOrValue(id: String, value: Any?, resourceId: Int?) {
            // Throws IllegalArgumentException, with the message prefixed by id, only when both
            // resourceId and value are null; giving both is accepted.
            require(resourceId != null || value != null) { "$id: You must specify a resource ID or literal value" }
        }

        @JvmStatic
        fun View.dimenPx(@DimenRes dimenRes: Int): Int =
            context.resources.getDimensionPixelSize(dimenRes)

        @JvmStatic
        fun doneAction(icon: Int?): TaskActionItem =
            TaskActionItem(Action.DONE, icon)

        @JvmStatic
        fun formatPercent(decimals: Int, percentage: Double): String {
            // With zero decimals the value is truncated, not rounded: 0.129 becomes 12.9, then
            // "12%". With decimals 1, 0.1234 gives "12.3%". Locale.ROOT keeps the dot as the
            // decimal separator.
            val value = if (decimals == 0) {
                (percentage * 100).toInt().toString()
            } else {
                String.format(Locale.ROOT, "%.${decimals}f", percentage * 100)
            }

            return "$value%"
        }

        @JvmStatic
        fun screenSize(manager: WindowManager): Pair<Int, Int> {
            val size = Point()
            manager.defaultDisplay.getSize(size)
            // Returns (width, height) in pixels for the default display.
            return size.x to size.y
        }

        @ColorInt
        @JvmStatic
        fun getThemeColor(
            context: Context,
            @ColorRes colorRes: Int? = null,
            @AttrRes attrRes: Int? = null,
            defaultAttributeValue: (() -> Number)? = null
        ): Int {
            // attrRes wins whenever it is given, and colorRes is then ignored. A transparent
            // result is treated as unset, so an attribute that really is transparent also falls
            // back to defaultAttributeValue when one is supplied.
            if (attrRes != null) {
                val attributes: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
                try {
                    val color = attributes.getColor(0, Color.TRANSPARENT)
                    return if (color == Color.TRANSPARENT && defaultAttributeValue != null) defaultAttributeValue().toInt() else color
                } finally {
                    // Recycled in finally so the TypedArray is released on both the return and the
                    // exception paths.
                    attributes.recycle()
                }
            }
            // Reached only without attrRes; if colorRes is also null, 0 is passed as the resource
            // id.
            return ContextCompat.getColor(context, colorRes ?: 0)
        }

        @JvmStatic
        fun View?.setPaddings(
            left: Int = if (this == null) 0 else paddingLeft, top: Int = if (this == null) 0 else paddingTop,
            right: Int = if (this == null) 0 else paddingRight, bottom: Int = if (this == null) 0 else paddingBottom
        ) {
            // Default arguments take the current padding, so only the sides passed in change; a
            // null view does nothing, and setPadding is skipped when all four sides already match.
            if ((this == null || left != this.paddingLeft || top != this.paddingTop || right != this.paddingRight
                        || bottom != this.paddingBottom) && this != null
            ) {
                this.setPadding(left, top, right, bottom)
            }
        }

        @JvmStatic
        fun View.waitForWidth(onGlobalLayout: View.() -> Unit) {
            // Runs at once only if both width and height are already measured. Otherwise it waits
            // for the next global layout and runs then, even if the size is still zero.
            if (measuredWidth > 0 && measuredHeight > 0) {
                onGlobalLayout()
            } else {
                this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener is removed before the block runs, so the block runs once
                        // even if it causes another layout pass.
                        this@waitForWidth.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        onGlobalLayout.invoke(this@waitForWidth)
                    }
                })
            }
        }
    }
}
