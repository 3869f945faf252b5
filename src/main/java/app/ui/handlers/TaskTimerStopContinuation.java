/*
 * Coroutine body, launched for the task timer screen, that halts the current countdown, rebuilds
 * the timer UI, starts a new countdown and then closes the given dialog. create copies the
 * fragment and dialog into a fresh instance for each start, and invoke builds one and runs it at
 * once. invokeSuspend does all the work in a single step with no suspension point.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TaskTimerFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TaskTimerStopContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskTimerFragment fragment;
    public final MaterialDialog dialog;

    public TaskTimerStopContinuation(TaskTimerFragment fragment, MaterialDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TaskTimerStopContinuation(fragment, dialog, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TaskTimerStopContinuation lambda = (TaskTimerStopContinuation) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any UI is touched.
        ResultKt.throwOnFailure(result);
        TaskTimerController timerController = this.fragment.getCountdownTimer();
        // When no controller exists there is nothing to halt; otherwise its queued messages with
        // what 1 are dropped and it is marked paused before the UI is rebuilt.
        if(timerController != null) {
            timerController.handler.removeMessages(1);
            timerController.paused = true;
        }

        this.fragment.setupTimerUi();
        this.fragment.startCountdown();
        // The dialog is dismissed only after the new countdown has been started.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
