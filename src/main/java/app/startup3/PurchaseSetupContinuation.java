/*
 * Starts purchase-related setup. It asks RevenueCat whether the device can make subscription
 * payments and requests offerings and customer info, each with MultiLambda callbacks that receive
 * the outcome. It then reads a remote-config flag that may apply a fixed promo id. The body never
 * suspends; invoke builds a fresh copy through create and runs it to the end.
 */
package app.startup3;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;
import app.backup.MultiLambda;
import app.backup.RemoteConfigManager;
import app.backup.SubscriptionManager;
import app.gift.GiftRewardManager;

import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.Preferences;
import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.BillingFeature;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import java.util.Collections;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PurchaseSetupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

  public PurchaseSetupContinuation(Continuation continuation) {
    super(2, continuation);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PurchaseSetupContinuation(continuation);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    // The first argument must be a CoroutineScope, otherwise the cast throws ClassCastException
    // before any work starts.
    PurchaseSetupContinuation lambda = (PurchaseSetupContinuation) create((CoroutineScope) o, (Continuation) o2);
    Unit unit = Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    App application = App.getInstance();
    Function1 callbackAdapter = MultiLambda.SUBSCRIPTION_FLAG_SAVE;
    Purchases.Companion companion = Purchases.Companion;
    // Only the subscriptions billing feature is checked, and the answer arrives through the
    // callback, not as a return value.
    companion.canMakePayments(application, Collections.singletonList(BillingFeature.SUBSCRIPTIONS), callbackAdapter);
    SubscriptionManager.fetchOfferings(MultiLambda.PURCHASE_ERROR_LOG, MultiLambda.OFFERINGS_IGNORE);
    ListenerConversionsCommonKt.getCustomerInfoWith(companion.getSharedInstance(), MultiLambda.PURCHASE_ERROR_IGNORE, MultiLambda.CUSTOMER_INFO_SYNC);
    RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
    // Stays false when the remote config lookup throws, so a failure behaves like the flag being
    // off.
    boolean localizedDefault = false;
    try {
      localizedDefault = remoteConfigManager.getBoolean("in_turkey");
    } catch (Exception e) {
    }
    if (localizedDefault) {
        // The id is first stored in Preferences and then applied through GiftRewardManager.
        Preferences.INSTANCE.setAppliedPcId(999);
        GiftRewardManager.applyPcId(999);
    }
    return Unit.INSTANCE;
  }
}
