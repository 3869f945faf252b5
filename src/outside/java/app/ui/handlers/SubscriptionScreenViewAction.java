package app.ui.handlers;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvonex.daldavex.app.manager.CustomEvent;
import com.garvonex.daldavex.app.manager.Preferences;

import app.backup.AnalyticsParams;
import app.backup.FirebaseEngageEvents;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.function.BiAction;
import core.Unit;
import app.tasks.ViewFinder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SubscriptionScreenViewAction extends ArgSuspendLambda implements BiAction {
    public SubscriptionScreenViewAction(Continuation2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SubscriptionScreenViewAction(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubscriptionScreenViewAction action = new SubscriptionScreenViewAction((Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        FirebaseAnalytics analytics = FirebaseEngageEvents.analytics;
        FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIPTION_SCREEN_VIEW.getEventName(), AnalyticsParams.EMPTY);
        Preferences preferences = Preferences.INSTANCE;
        int count = preferences.getSubscriptionScreenViewCount() + 1;
        Preferences.subscriptionScreenViewCountDelegate.setValue(preferences, Preferences.delegatedProperties[28], count);
        return Unit.INSTANCE;
    }
}
