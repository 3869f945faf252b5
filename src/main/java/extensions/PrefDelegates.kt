/*
 * Supplies Kotpref delegates for preferences whose absence matters. A private delegate checks for
 * the key before reading, turns a null write into removal, and takes per-type read and write
 * lambdas from the public factories. The clock delegate wraps it and maps absence back to a
 * non-null default.
 */
package extensions

import android.content.SharedPreferences
import app.calendar.SimplifiedClockUtils
import com.chibatching.kotpref.KotprefModel
import com.garvonex.daldavex.model.data.SimplifiedClock
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A preference that may be absent: an absent key reads as [default], and writing null removes the
 * key. The key is the property name unless one is given.
 */
private class OptionalPref<T : Any>(
    private val default: T?,
    private val key: String?,
    private val read: SharedPreferences.(String) -> T?,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) : ReadWriteProperty<KotprefModel, T?> {
    override fun getValue(thisRef: KotprefModel, property: KProperty<*>): T? {
        val k = key ?: property.name
        // contains is checked first, so the fallbacks handed to getBoolean, getInt and getLong are
        // never returned; with no stored key, nullableIntPref() gives null, not 0.
        return if (thisRef.preferences.contains(k)) thisRef.preferences.read(k) else default
    }

    override fun setValue(thisRef: KotprefModel, property: KProperty<*>, value: T?) {
        val k = key ?: property.name
        // The inner apply is Kotlin's scope function and the outer one is the editor's
        // asynchronous commit; a null value removes the key, so the next read gives default.
        thisRef.preferences.edit().apply { if (value == null) remove(k) else write(k, value) }.apply()
    }
}

fun KotprefModel.nullableBooleanPref(defaultValue: Boolean? = null, key: String? = null): ReadWriteProperty<KotprefModel, Boolean?> =
    OptionalPref(defaultValue, key, { getBoolean(it, false) }, { k, v -> putBoolean(k, v) })

fun KotprefModel.nullableIntPref(defaultValue: Int? = null, key: String? = null): ReadWriteProperty<KotprefModel, Int?> =
    OptionalPref(defaultValue, key, { getInt(it, 0) }, { k, v -> putInt(k, v) })

fun KotprefModel.nullableLongPref(defaultValue: Long? = null, key: String? = null): ReadWriteProperty<KotprefModel, Long?> =
    OptionalPref(defaultValue, key, { getLong(it, 0L) }, { k, v -> putLong(k, v) })

/** Stored as epoch milliseconds. */
fun KotprefModel.nullableDatePref(key: String? = null): ReadWriteProperty<KotprefModel, Date?> =
    OptionalPref(null, key, { Date(getLong(it, 0L)) }, { k, v -> putLong(k, v.time) })

/** Stored as the clock's normalized "HH:mm" text; an absent or unreadable value gives [default]. */
fun KotprefModel.clockPref(default: SimplifiedClock, key: String? = null): ReadWriteProperty<KotprefModel, SimplifiedClock> =
    object : ReadWriteProperty<KotprefModel, SimplifiedClock> {
        // The inner delegate has no default of its own, so a null from reading or parsing falls
        // through to default below.
        private val pref = OptionalPref(null, key, { getString(it, null)?.let(SimplifiedClockUtils::parseClock) }, { k, v -> putString(k, v.normalizedString) })
        override fun getValue(thisRef: KotprefModel, property: KProperty<*>) = pref.getValue(thisRef, property) ?: default
        // The value is never null here, so a write always stores normalizedString and never
        // removes the key.
        override fun setValue(thisRef: KotprefModel, property: KProperty<*>, value: SimplifiedClock) = pref.setValue(thisRef, property, value)
    }
