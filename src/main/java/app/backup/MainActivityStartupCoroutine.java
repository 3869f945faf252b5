/*
 * Coroutine body run at the end of a day's tasks. If the activity is finishing, it only clears
 * AppState.isSkipEnabled. Otherwise it may first set up the all-habits-completed sound, depending
 * on a preference, and then shows the congratulations dialog with a DeferredActionLambda bound to
 * the activity and taskStore. Any exception is logged to AppLogger and Crashlytics and also clears
 * isSkipEnabled. There is no suspension point, so it always finishes by returning Unit.
 */
package app.backup;

import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.garvonex.daldavex.app.App;
import app.calendar.CalendarDay;
import app.calendar.SfxPlayer;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import kotlin.jvm.functions.Function2;
import app.logging.AppLogger;
import app.ui.action.DeferredActionLambda;

public final class MainActivityStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final CalendarDay taskStore;

    public MainActivityStartupCoroutine(MainActivity mainActivity, CalendarDay calendarDay, Continuation continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
        this.taskStore = calendarDay;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new MainActivityStartupCoroutine(this.activity, this.taskStore, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create gives a fresh instance carrying the same activity and taskStore, and
        // invokeSuspend runs on it at once.
        return ((MainActivityStartupCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so none of the steps below run.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            if (mainActivity.isFinishing()) {
                AppState.isSkipEnabled = false;
            } else {
                Preferences preferences = Preferences.INSTANCE;
                if (preferences.getSfxAfterAllHabitCompletionInDayEnabled()) {
                    SfxPlayer.initPlayer(App.getInstance(), SfxPlayer.allHabitsCompletedSounds);
                }
                HabitDialogs.showCongratulationsForCompletingAllTasksInDay(mainActivity, new DeferredActionLambda(1, mainActivity, this.taskStore));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
            // The same reset as the finishing path, so a failed dialog leaves isSkipEnabled false.
            AppState.isSkipEnabled = false;
        }
        return unit;
    }
}
