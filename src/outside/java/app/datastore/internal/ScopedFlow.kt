package app.datastore.internal

import kotlin.coroutines.coroutineContext

/**
 * Flow selected by [opCode]: op 0 collects the wrapped state flow through a [StateCollector];
 * op 1 runs the wrapped block against a collector bound to the caller's context and releases
 * that collector afterwards.
 */
class ScopedFlow private constructor(
    @JvmField val opCode: Int,
    @JvmField val data: Any,
) : mh.b_2 {
    constructor(data: jc.z_2) : this(0, data)
    constructor(data: suspend (mh.c_2) -> Unit) : this(1, data)

    override suspend fun a(collector: mh.c_2) {
        if (opCode != 0) {
            // The block emits through a collector bound to the caller's context.
            val safeCollector = nh.e_2(collector, coroutineContext)
            try {
                (data as suspend (mh.c_2) -> Unit).invoke(safeCollector)
            } finally {
                // Released in finally, so it also happens when the block throws or is cancelled.
                safeCollector.releaseIntercepted()
            }
            return
        }
        (data as mh.b_2).a(StateCollector(collector, 0))
    }
}
