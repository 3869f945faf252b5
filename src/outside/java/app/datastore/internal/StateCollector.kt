package app.datastore.internal

/**
 * Collector selected by [opCode]: op 0 unwraps each [State] for the downstream collector held in
 * [delegate] and rethrows failures; any other op stores the received value in [delegate]'s
 * reference.
 */
class StateCollector(
    @JvmField val delegate: Any?,
    @JvmField val opCode: Int,
) : mh.c_2 {
    override suspend fun d(value: Any?) {
        when (opCode) {
            0 -> {
                val downstream = delegate as mh.c_2
                val state = value as State
                // Closed and Final both end collection by rethrowing their stored error.
                if (state is Closed) {
                    throw state.error
                }
                if (state is Final) {
                    throw state.error
                }
                // Only Data reaches the downstream; Uninitialized and any other state throw.
                if (state !is Data) {
                    if (state is Uninitialized) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                // The downstream receives the unwrapped value, never the State.
                downstream.d(state.value)
            }

            else -> (delegate as jc.c0_2).c.set(value as jc.n_2)
        }
    }
}
