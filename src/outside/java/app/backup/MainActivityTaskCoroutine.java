package app.backup;

import com.garvonex.daldavex.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.function.BiAction;
import app.log.AppLogger;
import app.tasks.ViewFinder;

/**
 * Shows the first-habit-completed dialog. Any Exception it throws is logged and swallowed here.
 */
public final class MainActivityTaskCoroutine extends ArgSuspendLambda implements BiAction {
    public final MainActivity activity;

    public MainActivityTaskCoroutine(MainActivity mainActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
    }

    @Override // app.coroutine.ArgSuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new MainActivityTaskCoroutine(this.activity, continuation2);
    }

    @Override // app.function.BiAction
    public final Object invoke(Object obj, Object obj2) {
        MainActivityTaskCoroutine mainActivityTaskCoroutine = (MainActivityTaskCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // A fresh instance runs on every invoke, and the caller always gets Unit back, whatever
        // invokeSuspend returned.
        mainActivityTaskCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutine.ArgSuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        try {
            HabitDialogs.showFirstHabitCompleted(this.activity);
        } catch (Exception e) {
            AppLogger.logError(e);
            // A failed dialog also clears AppState.isFirstWeek. The coroutine still finishes with
            // Unit, so callers never see the error.
            AppState.isFirstWeek = false;
        }
        return Unit.INSTANCE;
    }
}
