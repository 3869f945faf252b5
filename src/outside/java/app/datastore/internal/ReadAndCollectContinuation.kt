package app.datastore.internal

/**
 * Body of the data flow: requests a read when the current state holds no [Data], then
 * collects the state flow through a [ScopedFlow] into [collector].
 */
internal suspend fun DataStoreImpl.readAndCollect(collector: mh.c_2) {
    val current = state.value as State
    // A read is requested only without Data; trySend never suspends and its result is ignored.
    if (current !is Data) {
        messages.trySend(ReadMessage(current))
    }

    // Wrap the state flow so each state is unwrapped before reaching the collector
    ScopedFlow(jc.z_2(state, StateTarget(current, null), 1)).a(collector)
}
