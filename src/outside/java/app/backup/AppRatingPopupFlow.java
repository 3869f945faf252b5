package app.backup;

import android.app.Activity;

import app.format.CrashReporter;
import app.logging.AppLogger;
import app.tasks.ViewFinder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that starts the rating popup for the captured activity; each invoke builds a
 * fresh instance through create.
 */
public final class AppRatingPopupFlow extends ug.h_2 implements ah.p_2 {
    public final Activity activity;

    public AppRatingPopupFlow(Activity $activity, sg.d_2 $completion) {
        super(2, $completion);
        this.activity = $activity;
    }

    @Override
    public final sg.d_2 create(Object value, sg.d_2 $completion) {
        return new AppRatingPopupFlow(this.activity, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object $completion) {
        return ((AppRatingPopupFlow) create(coroutineScope, (sg.d_2) $completion)).invokeSuspend(og.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure($result);
        try {
            // The flag is set before starting, so it stays true even when startRatingFlow throws.
            AppFlags.ratingFlowStarted = true;
            AppLogger.logInfo("Starting the flow of app rating popup.");
            ViewFinder.startRatingFlow(this.activity);
        } catch (Exception it) {
            AppLogger.logException(it);
            CrashReporter.report(it);
        }
        return og.j_2.a;
    }
}
