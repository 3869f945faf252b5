/*
 * Forwards each value to the wrapped collector, and if that emit throws, records the throwable in
 * the shared reference before rethrowing it unchanged.
 */
package app.flow.collect

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ExceptionTransparentCollector(
    private val upstream: FlowCollector<Any?>,
    private val caught: Ref.ObjectRef<Throwable?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            upstream.emit(value)
        } catch (t: Throwable) {
            caught.element = t
            throw t
        }
    }
}
