/*
 * Drops values while the predicate holds. The first value it rejects sets the shared flag and is
 * emitted, and every later value then passes straight through unchecked.
 */
package app.flow.collect

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class TakeWhileCollector(
    private val flag: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (flag.element) {
            downstream.emit(value)
            return
        }
        val keep = predicate.invoke(value)
        if (!keep) {
            flag.element = true
            downstream.emit(value)
        }
    }
}
