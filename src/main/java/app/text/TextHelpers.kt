/*
 * Supplies stateless helpers that build strings with StringBuilder, do small integer arithmetic,
 * format varargs, and throw ClassCastException for non-null values. Helpers that take a
 * StringBuilder write into the caller's builder, while the builder-returning ones hand back an
 * unfinished builder for more appends.
 */
package app.text

import android.os.Parcelable
import java.util.Arrays

// Small shared helpers for string building, casting checks and logging
object TextHelpers {

    /**
     * Returns normally only for null; any non-null value, whatever its type, throws
     * ClassCastException.
     */
    @JvmStatic fun throwIfNotNullCast(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    /**
     * Integer division truncates toward zero: (10, 3, 4, 1) gives 30 / 4 = 7, plus 1 = 8; a
     * divisor of 0 throws ArithmeticException, and a large product wraps before the division.
     */
    @JvmStatic fun scaleAndOffset(base: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        return (base * multiplier) / divisor + offset
    }

    /**
     * Adds offset to the string's hash code and then multiplies, wrapping on Int overflow, so the
     * result can be negative.
     */
    @JvmStatic fun hashAndScale(input: String, offset: Int, multiplier: Int): Int {
        return (input.hashCode() + offset) * multiplier
    }

    /**
     * (2, 3, 4, 5) gives (6 + 4) * 5 = 50; Long overflow wraps silently.
     */
    @JvmStatic fun mixLongs(a: Long, b: Long, c: Long, d: Long): Long {
        return (a * b + c) * d
    }

    @JvmStatic fun concatChar(prefix: String, ch: Char): String {
        return StringBuilder(prefix).append(ch).toString()
    }

    @JvmStatic fun concatInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic fun concatIntString(prefix: String, value: Int, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic fun concatIntStringInt(prefix: String, value: Int, middle: String, extra: Int): String {
        return StringBuilder(prefix).append(value).append(middle).append(extra).toString()
    }

    @JvmStatic fun concatTwo(left: String, right: String): String {
        return StringBuilder(left).append(right).toString()
    }

    @JvmStatic fun concatThree(prefix: String, first: String, second: String): String {
        return StringBuilder(prefix).append(first).append(second).toString()
    }

    /**
     * Appends into the caller's builder, so the returned string includes whatever the builder held
     * before, and the builder keeps the new text.
     */
    @JvmStatic fun appendStringChar(builder: StringBuilder, left: String, right: Char): String {
        builder.append(left)
        builder.append(right)
        return builder.toString()
    }

    @JvmStatic fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    /**
     * Arrays.copyOf keeps the first count arguments and pads with null when count exceeds
     * args.size; a negative count throws NegativeArraySizeException, and String.format uses the
     * default locale.
     */
    @JvmStatic fun formatChecked(args: Array<Any?>, count: Int, format: String, label: String): String {
        val formatted = String.format(format, *Arrays.copyOf(args, count))
        return formatted
    }

    @JvmStatic fun newBuilderWith(value: String): StringBuilder {
        return StringBuilder().append(value)
    }

    /**
     * Returns the builder itself rather than a string so the caller can keep appending.
     */
    @JvmStatic fun builderIntString(prefix: String, value: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic fun builderIntStringIntString(first: String, second: Int, middle: String, extra: Int, suffix: String): StringBuilder {
        return StringBuilder(first).append(second).append(middle).append(extra).append(suffix)
    }

    @JvmStatic fun builderTwo(left: String, right: String): StringBuilder {
        return StringBuilder().append(left).append(right)
    }

    @JvmStatic fun builderThree(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    @JvmStatic fun throwIfParcelableNotNull(value: Parcelable?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic fun throwCastException(value: Any?) {
        throw ClassCastException()
    }

}

/** The text with each word's first letter in upper case, by the locale's rules: "user account" gives "User Account". */
fun String.capitalizeEachWord(locale: java.util.Locale): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(locale) } }
