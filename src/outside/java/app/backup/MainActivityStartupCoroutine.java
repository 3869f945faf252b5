package app.backup;

import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.application.App2;
import app.calendar.CalendarDay;
import app.calendar.SfxPlayer;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.format.CrashReporter;
import app.function.BiAction;
import app.log.AppLogger;
import app.media.SoundPlayer;
import app.tasks.ViewFinder;
import app.ui.action.DeferredActionLambda;

/**
 * Shows the all-habits-completed dialog unless the activity is finishing. It also loads the
 * completion sounds first when that preference is on.
 */
public final class MainActivityStartupCoroutine extends ArgSuspendLambda implements BiAction {
    public final MainActivity activity;
    public final CalendarDay taskStore;

    public MainActivityStartupCoroutine(MainActivity mainActivity, CalendarDay calendarDay, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
        this.taskStore = calendarDay;
    }

    @Override // app.coroutine.ArgSuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new MainActivityStartupCoroutine(this.activity, this.taskStore, continuation2);
    }

    @Override // app.function.BiAction
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns whatever invokeSuspend returns, and that is always Unit here.
        return ((MainActivityStartupCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutine.ArgSuspendLambda
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        try {
            // No dialog is shown on a finishing activity. Instead isSkipEnabled is reset, the same
            // as on failure.
            if (mainActivity.isFinishing()) {
                AppState.isSkipEnabled = false;
            } else {
                Preferences preferences = Preferences.INSTANCE;
                // Index 53 of Preferences.properties must stay the entry for
                // sfxAfterAllHabitCompletionInDayEnabled, so reordering that array breaks this
                // lookup.
                if (((Boolean) Preferences.sfxAfterAllHabitCompletionInDayEnabled.getValue(preferences, Preferences.properties[53])).booleanValue()) {
                    SoundPlayer soundPlayer = SfxPlayer.player;
                    SfxPlayer.initPlayer(App2.getApp(), SfxPlayer.allHabitsCompletedSounds);
                }
                // The deferred action carries both the activity and taskStore into the dialog.
                HabitDialogs.showAllHabitsCompleted(mainActivity, new DeferredActionLambda(1, mainActivity, this.taskStore));
            }
        } catch (Exception e) {
            // Any Exception is logged and sent to crash reporting, and it clears isSkipEnabled.
            // The coroutine still returns Unit.
            AppLogger.logError(e);
            CrashReporter.recordException(e);
            AppState.isSkipEnabled = false;
        }
        return unit;
    }
}
