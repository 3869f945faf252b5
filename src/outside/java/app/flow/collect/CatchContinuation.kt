package app.flow.collect

import jh.a0_2
import kotlin.jvm.internal.Ref

class CatchContinuation {
    lateinit var collector: Ref.ObjectRef<Any?>
    var result: Any? = null
    var label: Int = 0

    /**
     * The value must be stored before re-entry with this continuation.
     */
    fun invokeSuspend(value: Any?): Any? {
        result = value
        // The sign bit marks this continuation as being resumed.
        label = label or Int.MIN_VALUE
        return a0_2.i(this, null, null)
    }
}
