/*
 * Starts the countdown of the task timer screen. startTimer fixes an end time on the monotonic
 * clock and hands the ticking to a message handler, while a zero or negative duration goes
 * straight to the finish step. The finish step launches a coroutine on the fragment's lifecycle
 * scope.
 */
package app.ui.handlers;

import android.os.SystemClock;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.appcompat.MessageHandler;
import app.logging.AppLogger;
import com.garvonex.daldavex.view.fragment.TaskTimerFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TaskTimerController {
    public final TaskTimerFragment fragment;
    public final long durationMillis;
    public final long tickIntervalMillis;
    /**
     * startTimer sets paused, finished and running together, leaving the timer running and neither
     * paused nor finished.
     */
    public boolean paused;
    public boolean finished;
    public boolean running;
    /**
     * On the SystemClock.elapsedRealtime() scale, which keeps counting through deep sleep and
     * ignores wall-clock changes.
     */
    public long endTimeMillis;
    public long pausedRemainingMillis;
    public final MessageHandler handler;

    public TaskTimerController(TaskTimerFragment fragment, long durationMillis) {
        this.fragment = fragment;
        this.paused = false;
        this.finished = false;
        this.running = false;
        this.handler = new MessageHandler(this, 5);
        this.durationMillis = durationMillis;
        this.tickIntervalMillis = 1000L;
    }

    public final void onCountdownFinished() {
        AppLogger.log("countDownTimer.onFinish()");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        // The Main dispatcher in lifecycleScope runs the follow-up on the UI thread and cancels it
        // if the fragment's lifecycle is destroyed first.
        BuildersKt.launch(
                scope,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new TaskTimerStartCoroutine(fragment).run(continuation)
        );
    }

    public final synchronized void startTimer() {
        // A non-positive duration finishes at once and leaves all three flags and endTimeMillis
        // unchanged.
        if (durationMillis <= 0L) {
            onCountdownFinished();
            return;
        }

        endTimeMillis = SystemClock.elapsedRealtime() + durationMillis;
        // Message 1 goes to the handler built in the constructor, which was given this controller.
        this.handler.sendMessage(handler.obtainMessage(1));
        this.paused = false;
        this.finished = false;
        this.running = true;
    }
}
