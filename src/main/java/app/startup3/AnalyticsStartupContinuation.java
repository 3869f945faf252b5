/*
 * Reports app state to crash and analytics tools. It writes a Crashlytics breadcrumb and sets a
 * series of Crashlytics custom keys from stored preferences and helper singletons. It then
 * attempts a subscription attribute sync and logs a day-in-app event with the whole days since
 * first install. create copies the activity into a fresh instance, and invoke runs that copy's
 * body straight through, since the body never suspends; nothing besides the activity is held
 * between calls.
 */
package app.startup3;

import app.backup.FirebaseEngageEvents;
import app.backup.LanguageUtils;
import app.backup.SubscriptionManager;
import app.backup.LogDayNumberAction;
import app.util.TimeFormatter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.garvonex.daldavex.app.manager.CustomEvent;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.activity.MainActivity;

import java.util.Date;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AnalyticsStartupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

  public final MainActivity activity;

  public AnalyticsStartupContinuation(MainActivity activity, Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new AnalyticsStartupContinuation(activity, continuation);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    AnalyticsStartupContinuation lambda = (AnalyticsStartupContinuation) create(o, (Continuation) o2);
    Unit unit = Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the value passed in is a failed Result; invoke passes Unit, which goes through.
    ResultKt.throwOnFailure(obj);
    CrashlyticsManager.logMessage("MainActivity.onCreate(..)");
    long appRunCount2 = Preferences.INSTANCE.getAppRunCount();
    FirebaseCrashlytics.getInstance().setCustomKey("app_run_count", Long.toString(appRunCount2));
    FirebaseCrashlytics.getInstance().setCustomKey("database_version", Long.toString(7L));
    String firstInstalledVersionName2 = Preferences.INSTANCE.getFirstInstalledVersionName();
    // Crashlytics keys are set only when the stored value exists, so an unset preference leaves
    // the key absent rather than sending null.
    if (firstInstalledVersionName2 != null) {
      FirebaseCrashlytics.getInstance().setCustomKey("first_installed_version_name", firstInstalledVersionName2);
    }
    String firstInstalledDate = Preferences.INSTANCE.getFirstInstalledDate();
    if (firstInstalledDate != null) {
      FirebaseCrashlytics.getInstance().setCustomKey("first_installed_version_date", firstInstalledDate);
    }
    boolean hasPaidSubscription = SubscriptionManager.isTwoOptionVariant();
    FirebaseCrashlytics.getInstance().setCustomKey("has_paid_subscription", Boolean.toString(hasPaidSubscription));
    // True only when the stored token equals the partner promo code; Objects.equals also counts
    // both being null as a match.
    boolean hasPartnerPromoCode = java.util.Objects.equals(Preferences.INSTANCE.getCToken(), app.gift.GiftRewardManager.getPartnerPromoCode());
    FirebaseCrashlytics.getInstance().setCustomKey("has_partner_promo_code", Boolean.toString(hasPartnerPromoCode));
    String screenDensity = TimeFormatter.getScreenDensity(activity);
    FirebaseCrashlytics.getInstance().setCustomKey("screen_density", screenDensity);
    String appLanguage = LanguageUtils.currentLanguageCode();
    FirebaseCrashlytics.getInstance().setCustomKey("app_language", appLanguage);
    // Any exception from the sync is dropped, so the day count below is still computed and logged.
    try {
      SubscriptionManager.syncSubscriptionAttributes();
    } catch (Exception e) {
    }
    Number firstInstalledDateMillis2 = Preferences.INSTANCE.getFirstInstalledDateMillis();
    // Whole days since the first install, 0 when the install date is unknown
    long days;
    if (firstInstalledDateMillis2 != null) {
      long longValue = firstInstalledDateMillis2.longValue();
      // 8.64E7 is the number of milliseconds in a day, and the cast drops the fraction, so an
      // install 3.5 days ago (302,400,000 ms) gives 3.
      days = (long) ((new Date().getTime() - longValue) / 8.64E7f);
    } else {
      days = 0;
    }
    // A clock set earlier than the stored install time yields a negative count, which is not
    // logged; an unknown install date logs day 0.
    if (days >= 0) {
      FirebaseAnalytics analytics = FirebaseEngageEvents.firebaseAnalytics;
      FirebaseEngageEvents.logEvent(CustomEvent.APP_OPEN_IN_DAY.getEventName(), new LogDayNumberAction(days));
    }
    return Unit.INSTANCE;
  }
}
