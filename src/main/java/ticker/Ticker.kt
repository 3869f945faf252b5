package ticker

import kotlinx.coroutines.Job

/** A repeating action on a coroutine scope (see helpers.startTicker); it runs until it is stopped. */
class Ticker(val job: Job)
