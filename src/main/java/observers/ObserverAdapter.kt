package observers

import androidx.lifecycle.Observer

/** Hands each value of the observed LiveData to [callback]; [kind] tells the observed streams apart. */
class ObserverAdapter(val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
