/*
 * Coroutine body that shows the congratulations dialog for completing a single task on the given
 * activity. If showing it throws, the exception is logged and AppState.isFirstWeek is set to
 * false. It has no suspension point and always returns Unit.
 */
package app.backup;

import com.garvonex.daldavex.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.logging.AppLogger;

public final class MainActivityTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainActivityTaskCoroutine(MainActivity mainActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MainActivityTaskCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainActivityTaskCoroutine mainActivityTaskCoroutine = (MainActivityTaskCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and Unit is returned in its place.
        mainActivityTaskCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            HabitDialogs.showCongratulationsForCompletingTask(this.activity);
        } catch (Exception e) {
            // Only AppLogger is used here, not Crashlytics, and the flag cleared is isFirstWeek
            // rather than isSkipEnabled.
            AppLogger.logException(e);
            AppState.isFirstWeek = false;
        }
        return Unit.INSTANCE;
    }
}
