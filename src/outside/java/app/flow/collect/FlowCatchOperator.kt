/*
 * Collects the upstream through a0_2.i, which yields a Throwable or null. Any non-null throwable
 * is then passed, with the same collector, to the action.
 */
package app.flow.collect

import jh.a0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCatchOperator(
    private val upstream: Flow<Any?>,
    private val action: suspend (FlowCollector<Any?>, Throwable) -> Unit,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val error = a0_2.i(upstream, collector) as Throwable?
        if (error != null) {
            action.invoke(collector, error)
        }
    }
}
