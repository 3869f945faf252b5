/*
 * Runs a repeating countdown on the handler's thread. Each message runs one tick against the
 * TaskTimerController held in target, and each tick schedules the next as message 1 until the end
 * time has passed. Each tick takes the controller's lock, and its finished and paused flags end
 * the chain of messages.
 */
package app.appcompat

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.TaskTimerController
import app.ui.handlers.TaskTimerDelayedStartCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What target holds depends on mode: a TaskTimerController for any mode outside 0 to 4. The
 * dialog, codec and session modes of this merged handler stand in src/outside/java under the same
 * path.
 */
class MessageHandler : Handler {
    @JvmField
    val target: Any?

    @JvmField
    val mode: Int

    constructor(target: Any?, mode: Int) : super() {
        this.mode = mode
        this.target = target
    }

    /**
     * Time left is measured with elapsedRealtime, so wall-clock changes do not shift it. If less
     * than one interval remains, a single message is set for the end time. Otherwise the tick
     * launches TaskTimerDelayedStartCoroutine with the time left and schedules the next tick.
     */
    private fun tickCountdown() {
        synchronized(target as TaskTimerController) {
            val target = target as TaskTimerController
            if (target.finished) {
                return
            }

            val absoluteLeft = target.endTimeMillis - SystemClock.elapsedRealtime()
            if (absoluteLeft <= 0) {
                target.onCountdownFinished()
            } else {
                if (absoluteLeft < target.tickIntervalMillis) {
                    val msg = this.obtainMessage(1)
                    this.sendMessageDelayed(msg, absoluteLeft)
                } else {
                    val tickStartRealTime = SystemClock.elapsedRealtime()
                    val fragment = target.fragment
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        TaskTimerDelayedStartCoroutine(
                            fragment,
                            absoluteLeft
                        ).run()
                    }
                    // The time this tick took is taken off the next delay. Example: with a 1000 ms
                    // interval and a 30 ms tick, the delay is 970. If the tick took 2300 ms, -1300
                    // is raised by whole intervals to 700, so missed ticks are dropped, not
                    // queued.
                    var actualTickDelay =
                        tickStartRealTime + target.tickIntervalMillis - SystemClock.elapsedRealtime()
                    while (actualTickDelay < 0L) {
                        actualTickDelay += target.tickIntervalMillis
                    }
                    // While paused, no next message is sent, so the chain stops here.
                    if (!target.paused) {
                        val msg = this.obtainMessage(1)
                        this.sendMessageDelayed(msg, actualTickDelay)
                    }
                }
            }
        }
    }

    override fun handleMessage(msg: Message) {
        when (this.mode) {
            else -> {
                this.tickCountdown()
            }
        }
    }
}
