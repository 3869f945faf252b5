package app.startup3;

import ah.p_2;

import app.core.App2;
import app.format.CrashReporter;
import app.backup.FirebaseEngageEvents;
import app.backup.LanguageUtils;
import app.backup.LogDayNumberAction;
import app.backup.SubscriptionManager;
import app.reward.GiftRewardManager;
import app.text.TimeFormatter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.CustomEvent;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.activity.MainActivity;

import fh.i_2;

import c7.k_2;

import java.util.Date;

import jh.y_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import core.j_2;

import app.tasks.p0_2;

import app.coroutine.core.d_2;

import app.coroutine.h_2;

/**
 * Logs startup keys for the activity, then the days-since-install event. Nothing in the body
 * suspends.
 */
public final class AnalyticsStartupContinuation extends h_2 implements p_2 {

  public final MainActivity activity;

  public AnalyticsStartupContinuation(MainActivity activity, d_2 continuation) {
    super(2, continuation);
    this.activity = activity;
  }

  @Override
  public final d_2 create(Object obj, d_2 continuation) {
    return new AnalyticsStartupContinuation(activity, continuation);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    AnalyticsStartupContinuation lambda = (AnalyticsStartupContinuation) create((y_2) o, (d_2) o2);
    j_2 unit = j_2.a;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    p0_2.C(obj);
    CrashReporter.log("MainActivity.onCreate(..)");
    long appRunCount2 = Preferences.INSTANCE.getAppRunCount2();
    // Keys take strings only, so numbers and booleans go through toString first.
    ba.d_2.a().a.d("app_run_count", Long.toString(appRunCount2));
    // Database version is always reported as the fixed value 7.
    ba.d_2.a().a.d("database_version", Long.toString(7L));
    String firstInstalledVersionName2 = Preferences.INSTANCE.getFirstInstalledVersionName2();
    // A null value is skipped rather than written, so the key is simply not set.
    if (firstInstalledVersionName2 != null) {
      ba.d_2.a().a.d("first_installed_version_name", firstInstalledVersionName2);
    }
    String firstInstalledDate = Preferences.INSTANCE.getFirstInstalledDate2();
    if (firstInstalledDate != null) {
      // Despite the key name, this holds the first install date.
      ba.d_2.a().a.d("first_installed_version_date", firstInstalledDate);
    }
    boolean hasPaidSubscription = SubscriptionManager.isTwoOptionVariant();
    ba.d_2.a().a.d("has_paid_subscription", Boolean.toString(hasPaidSubscription));
    Preferences.INSTANCE.getClass();
    i_2 propertyRef = Preferences.properties[15];
    boolean hasPartnerPromoCode = k_2.t((String) Preferences.cToken.d(Preferences.INSTANCE, propertyRef), GiftRewardManager.getPartnerPromoCode());
    ba.d_2.a().a.d("has_partner_promo_code", Boolean.toString(hasPartnerPromoCode));
    String screenDensity = TimeFormatter.getScreenDensity(activity);
    k_2.J(screenDensity, "screenDensity");
    ba.d_2.a().a.d("screen_density", screenDensity);
    String appLanguage = LanguageUtils.currentLanguageCode();
    ba.d_2.a().a.d("app_language", appLanguage);
    // A failing sync is swallowed so the day event below still gets logged.
    try {
      SubscriptionManager.syncSubscriptionAttributes();
    } catch (Exception e) {
    }
    int i = MainActivity.DEFAULT_INT_VALUE;
    App2.getApp();
    int i2 = App.initialVersion;
    Number firstInstalledDateMillis2 = Preferences.INSTANCE.getFirstInstalledDateMillis2();
    // Whole days since the first install, 0 when the install date is unknown
    long days;
    if (firstInstalledDateMillis2 != null) {
      long longValue = firstInstalledDateMillis2.longValue();
      // 8.64E7 is milliseconds per day, and the cast truncates. 3.5 days is 302,400,000 ms, giving
      // 3.
      days = (long) ((new Date().getTime() - longValue) / 8.64E7f);
    } else {
      days = 0;
    }
    // Days come out negative when the clock reads earlier than the install time; then no event is
    // sent. Unknown dates and the first day both log 0.
    if (days >= 0) {
      FirebaseAnalytics analytics = FirebaseEngageEvents.analytics;
      FirebaseEngageEvents.logEvent(CustomEvent.APP_OPEN_IN_DAY.getEventName(), new LogDayNumberAction(days));
    }
    return j_2.a;
  }
}
