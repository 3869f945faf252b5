package app.startup3;

import ah.p_2;

import app.core.App2;
import app.local.CallbackAdapter;
import app.backup.MultiLambda;
import app.backup.RemoteConfigManager;
import app.backup.SubscriptionManager;
import app.reward.GiftRewardManager;

import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.Preferences;
import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.BillingFeature;

import jh.y_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import core.j_2;

import app.tasks.p0_2;

import app.coroutine.core.d_2;

import app.util3.n_2;

import app.coroutine.h_2;

/**
 * Nothing in the body suspends, so invoke runs it straight through and always returns unit.
 */
public final class PurchaseSetupContinuation extends h_2 implements p_2 {

  public PurchaseSetupContinuation(d_2 continuation) {
    super(2, continuation);
  }

  @Override
  public final d_2 create(Object obj, d_2 continuation) {
    return new PurchaseSetupContinuation(continuation);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    PurchaseSetupContinuation lambda = (PurchaseSetupContinuation) create((y_2) o, (d_2) o2);
    j_2 unit = j_2.a;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    p0_2.C(obj);
    App application = App2.getApp();
    CallbackAdapter callbackAdapter = new CallbackAdapter(MultiLambda.SUBSCRIPTION_FLAG_SAVE, 13);
    Purchases.Companion companion = Purchases.Companion;
    // The result is only reported to callbackAdapter; the steps below do not wait for it.
    companion.canMakePayments(application, n_2.p(BillingFeature.SUBSCRIPTIONS), callbackAdapter);
    SubscriptionManager.fetchOfferings(MultiLambda.PURCHASE_ERROR_LOG, MultiLambda.OFFERINGS_IGNORE);
    ListenerConversionsKt.getCustomerInfoWith(companion.getSharedInstance(), MultiLambda.PURCHASE_ERROR_IGNORE, MultiLambda.CUSTOMER_INFO_SYNC);
    RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
    boolean localizedDefault = false;
    // A failed remote config read counts as false, so startup goes on and the stored id is left
    // unchanged.
    try {
      localizedDefault = RemoteConfigManager.getBoolean("in_turkey");
    } catch (Exception e) {
    }
    if (localizedDefault) {
        // Stored in Preferences first, then the same 999 goes to GiftRewardManager.
        Preferences.INSTANCE.setAppliedPcId(999);
        GiftRewardManager.applyPcId(999);
    }
    return j_2.a;
  }
}
