package app.datastore.internal

/**
 * Handles one queued message. For a [ReadMessage] it consults [DataStoreImpl.state]: nothing
 * happens when [Data] is already available, the file is read when uninitialised or when the
 * failed state is still the one the message saw, and a [Final] state throws. An
 * [UpdateMessage] is passed to [updateMessage].
 */
internal suspend fun DataStoreImpl.readData(message: Message) {
    if (message is ReadMessage) {
        val current = state.value as State
        // A Closed state is re-read only while it is the same instance the message saw, so a
        // failure already retried by a later message is not read twice.
        when (current) {
            is Data -> Unit  // already initialised
            is Closed -> {
                // only re-read if the failed state is still the one the message saw
                if (current === message.lastState) {
                    readDataFromFile()
                }
            }
            Uninitialized -> readDataFromFile()
            else -> {
                // A Final state makes every later read request fail.
                if (current is Final) {
                    throw IllegalStateException("Can't read in final state.")
                }
                // nothing to do for other states
            }
        }
    } else if (message is UpdateMessage) {
        updateMessage(message)
    }
}
