/*
 * Coroutine body that shows a long toast on the activity, using the string resource for a task
 * already completed on that day. There is no try/catch, so any exception reaches the caller.
 * invoke builds a fresh instance through create, runs it and returns Unit.
 */
package app.backup;

import android.widget.Toast;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ShowTaskCompletedToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowTaskCompletedToastCoroutine(MainActivity mainActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
    }

    @Override // app.coroutine.ArgSuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ShowTaskCompletedToastCoroutine(this.activity, continuation2);
    }

    @Override // app.function.BiAction
    public final Object invoke(Object obj, Object obj2) {
        ShowTaskCompletedToastCoroutine showTaskCompletedToastCoroutine = (ShowTaskCompletedToastCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showTaskCompletedToastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutine.ArgSuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The duration value 1 equals Toast.LENGTH_LONG. Android requires a thread with a Looper,
        // normally the main thread, to show a toast.
        Toast.makeText(this.activity, R.string.task_already_completed_in_that_day, 1).show();
        return Unit.INSTANCE;
    }
}
