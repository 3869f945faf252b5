package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TaskTimerFragment;

import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.dialog.LoadingDialog;
import app.functions.BiAction;
import core.Unit;
import app.scope.CoroutineScope;
import app.tasks.ViewFinder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that stops any running countdown, rebuilds the timer UI, starts a countdown
 * again, and then dismisses the loading dialog.
 */
public final class TaskTimerStopContinuation extends ArgSuspendLambda implements BiAction {
    public final TaskTimerFragment fragment;
    public final LoadingDialog dialog;

    public TaskTimerStopContinuation(TaskTimerFragment fragment, LoadingDialog dialog, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new TaskTimerStopContinuation(fragment, dialog, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke creates a fresh instance and always returns Unit.
        TaskTimerStopContinuation lambda = (TaskTimerStopContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(result);
        TaskTimerController timerController = this.fragment.countdownTimer;
        // With no timer yet, only the UI steps below run.
        if(timerController != null) {
            // Drops every queued message with what == 1 from the old timer's handler before it is
            // marked paused. This stops it from acting alongside the new countdown.
            timerController.handler.removeMessages(1);
            timerController.paused = true;
        }

        this.fragment.setupTimerUi();
        this.fragment.startCountdown();
        // The dialog is dismissed last, after the new countdown has been started.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
