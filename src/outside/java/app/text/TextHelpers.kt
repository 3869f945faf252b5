/*
 * Provides further standalone helpers that write an Int into a ByteBuffer and wrap the bytes,
 * append a RecyclerView value or a fragment into strings, build and pass on an l_2 reference, and
 * log concatenated or formatted text. No state is shared, and the buffer and builder arguments
 * belong to the caller and are written into.
 */
package app.text

import android.os.Parcelable
import androidx.fragment.app.a0_2
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.core.Element
import app.helpers.LogUtils
import com.google.android.gms.internal.firebase_auth_api.zzxr
import com.revenuecat.purchases.common.LogIntent
import com.revenuecat.purchases.common.log
import java.nio.ByteBuffer
import java.util.Arrays
import kotlin.jvm.internal.l_2
import kotlin.jvm.internal.u_2

// Small shared helpers for string building, casting checks and logging

// Members of TextHelpers.kt that nothing in the build calls and that need library internals; the rest is in src/main/java/app/text/TextHelpers.kt
object TextHelpers {
    fun integerToWrapper(value: Int?, target: ByteBuffer): zzxr {
        // value!! throws NullPointerException on null, putInt throws BufferOverflowException when
        // fewer than four bytes remain, and array() returns the whole backing array, not just the
        // four bytes written.
        val bytes = target.putInt(value!!).array()
        return zzxr.zza(bytes)
    }

    fun appendRecyclerText(recyclerView: RecyclerView, builder: StringBuilder): String {
        builder.append(recyclerView.A())
        return builder.toString()
    }

    fun concatFragment(prefix: String, fragment: a0_2, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    fun createReflectionReference(owner: Class<*>, name: String, signature: String): l_2 {
        val reference = l_2(owner, name, signature)
        u_2.b(reference)
        return reference
    }

    fun logConcat(first: String, second: Int, label: String) {
        LogUtils.warn(label, StringBuilder(first).append(second).toString())
    }

    fun throwIfContinuationNotNull(value: Element?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun formatAndLog(args: Array<Any?>, count: Int, format: String, label: String, intent: LogIntent) {
        // As in formatChecked, only the first count arguments are used, padded with null when
        // count exceeds args.size.
        val formatted = String.format(format, *Arrays.copyOf(args, count))
        log(intent, formatted)
    }
}
