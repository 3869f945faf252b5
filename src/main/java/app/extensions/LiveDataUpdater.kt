@file:JvmName("LiveDataUpdater")

package app.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Changes the held value in place and sets it again, so observers see the change. Nothing happens
 * while the value is null.
 */
fun <T : Any> MutableLiveData<T?>.update(change: (T) -> Unit) {
    val current = value ?: return
    change(current)
    value = current
}
