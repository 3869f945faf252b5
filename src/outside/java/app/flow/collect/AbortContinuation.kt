package app.flow.collect

import jh.a0_2
import kotlin.jvm.internal.Ref

class AbortContinuation {
    lateinit var collector: Ref.ObjectRef<Any?>
    lateinit var aborter: AbortCollector
    var value: Any? = null
    var label: Int = 0

    /**
     * The result must be stored before re-entry with this continuation.
     */
    fun invokeSuspend(result: Any?): Any? {
        value = result
        // The sign bit marks this continuation as being resumed.
        label = label or Int.MIN_VALUE
        return a0_2.m(null, this)
    }
}
