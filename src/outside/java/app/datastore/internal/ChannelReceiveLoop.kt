package app.datastore.internal

import app.actor.ChannelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ChannelReceiveLoop(
    private val state: ChannelState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loop receives before it decrements, so a zero counter would go negative and never
        // stop.
        check(state.counter.get() > 0)

        // Hand each queued message to the action until no pending messages remain.
        do {
            // Stops before taking another message once state.scope is cancelled.
            state.scope.coroutineContext.ensureActive()
            state.action(state.channel.receive())
        } while (state.counter.decrementAndGet() != 0)
    }
}
