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
object TextHelpers {

    /**
     * Throws ClassCastException for any non-null value; only null returns normally.
     */
    fun throwIfNotNullCast(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun scaleAndOffset(base: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        // Multiplies before dividing, so integer division truncates the product. For example, base
        // 7, multiplier 3, divisor 2 and offset 1 give 21 / 2 = 10, plus 1 = 11. A divisor of 0
        // throws ArithmeticException, and overflow of the product wraps.
        return (base * multiplier) / divisor + offset
    }

    fun hashAndScale(input: String, offset: Int, multiplier: Int): Int {
        // Int arithmetic wraps silently on overflow, so the result can be negative.
        return (input.hashCode() + offset) * multiplier
    }

    fun mixLongs(a: Long, b: Long, c: Long, d: Long): Long {
        // For example, 2, 3, 4 and 5 give (6 + 4) * 5 = 50. Long overflow wraps.
        return (a * b + c) * d
    }

    fun integerToWrapper(value: Int?, target: ByteBuffer): zzxr {
        // A null value throws NullPointerException. putInt writes 4 bytes at the buffer's position
        // in its current byte order and throws if fewer remain. array() returns the whole backing
        // array, not only the written bytes.
        val bytes = target.putInt(value!!).array()
        return zzxr.zza(bytes)
    }

    fun appendRecyclerText(recyclerView: RecyclerView, builder: StringBuilder): String {
        // Mutates the caller's builder; the result includes any earlier content.
        builder.append(recyclerView.A())
        return builder.toString()
    }

    fun concatChar(prefix: String, ch: Char): String {
        return StringBuilder(prefix).append(ch).toString()
    }

    fun concatInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    fun concatIntString(prefix: String, value: Int, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    fun concatIntStringInt(prefix: String, value: Int, middle: String, extra: Int): String {
        return StringBuilder(prefix).append(value).append(middle).append(extra).toString()
    }

    fun concatFragment(prefix: String, fragment: a0_2, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    fun concatTwo(left: String, right: String): String {
        return StringBuilder(left).append(right).toString()
    }

    fun concatThree(prefix: String, first: String, second: String): String {
        return StringBuilder(prefix).append(first).append(second).toString()
    }

    /**
     * Appends to the caller's builder, so the returned text starts with what it already held.
     */
    fun appendStringChar(builder: StringBuilder, left: String, right: Char): String {
        builder.append(left)
        builder.append(right)
        return builder.toString()
    }

    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    fun formatChecked(args: Array<Any?>, count: Int, format: String, label: String): String {
        // Only the first count args are used. A count past args.size pads with nulls, and a
        // negative count throws NegativeArraySizeException.
        val formatted = String.format(format, *Arrays.copyOf(args, count))
        return formatted
    }

    fun newBuilderWith(value: String): StringBuilder {
        return StringBuilder().append(value)
    }

    fun builderIntString(prefix: String, value: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    fun builderIntStringIntString(first: String, second: Int, middle: String, extra: Int, suffix: String): StringBuilder {
        return StringBuilder(first).append(second).append(middle).append(extra).append(suffix)
    }

    fun builderTwo(left: String, right: String): StringBuilder {
        return StringBuilder().append(left).append(right)
    }

    fun builderThree(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    fun createReflectionReference(owner: Class<*>, name: String, signature: String): l_2 {
        val reference = l_2(owner, name, signature)
        u_2.b(reference)
        return reference
    }

    fun throwIfParcelableNotNull(value: Parcelable?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun throwCastException(value: Any?) {
        // Throws on every call, whatever the value.
        throw ClassCastException()
    }

    fun logConcat(first: String, second: Int, label: String) {
        // For example, "count=" and 3 log "count=3".
        LogUtils.warn(label, StringBuilder(first).append(second).toString())
    }

    fun throwIfContinuationNotNull(value: Element?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    fun formatAndLog(args: Array<Any?>, count: Int, format: String, label: String, intent: LogIntent) {
        // Same argument trimming as formatChecked before the text is logged.
        val formatted = String.format(format, *Arrays.copyOf(args, count))
        log(intent, formatted)
    }
}
