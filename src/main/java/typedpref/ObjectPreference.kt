package typedpref

import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A preference holding any object as Gson JSON text under [key] (the property name when null). An
 * absent key reads as [default]; writing null removes the key.
 */
class ObjectPreference<T>(private val type: Type, private val default: T, private val key: String?) :
    ReadWriteProperty<KotprefModel, T> {

    constructor(kClass: KClass<*>, default: T) : this(kClass.java, default, null)

    @Suppress("UNCHECKED_CAST")
    constructor(type: Type, key: String) : this(type, null as T, key)

    override fun getValue(thisRef: KotprefModel, property: KProperty<*>): T =
        thisRef.preferences.getString(key ?: property.name, null)?.let { gson.fromJson<T>(it, type) } ?: default

    override fun setValue(thisRef: KotprefModel, property: KProperty<*>, value: T) {
        thisRef.preferences.edit().putString(key ?: property.name, value?.let { gson.toJson(it) }).apply()
    }

    private companion object {
        val gson = Gson()
    }
}
