/*
 * Coroutine body that returns whatever CalendarDateRange.checkDateRange produces for the activity
 * and taskStore. create copies both fields into a new instance for each continuation, and invoke
 * runs it at once.
 */
package app.backup;

import com.garvonex.daldavex.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.calendar.CalendarDateRange;
import app.calendar.CalendarDay;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.function.BiAction;
import app.tasks.ViewFinder;

public final class MainActivityDelegateCoroutine extends ArgSuspendLambda implements BiAction {
    public final MainActivity activity;
    public final CalendarDay taskStore;

    public MainActivityDelegateCoroutine(MainActivity mainActivity, CalendarDay calendarDay, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
        this.taskStore = calendarDay;
    }

    @Override // app.coroutine.ArgSuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new MainActivityDelegateCoroutine(this.activity, this.taskStore, continuation2);
    }

    @Override // app.function.BiAction
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException. Unlike the toast and task coroutines, this returns the invokeSuspend
        // result instead of Unit.
        return ((MainActivityDelegateCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutine.ArgSuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before checkDateRange is reached.
        ViewFinder.throwOnFailure(obj);
        return CalendarDateRange.checkDateRange(this.activity, this.taskStore);
    }
}
