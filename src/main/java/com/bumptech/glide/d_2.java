package com.bumptech.glide;

import com.garvonex.daldavex.app.manager.Preferences;

import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.StoreProduct;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's messaging-token handler (named so by the shrinker): A keeps a new token, which the
 * purchases set-up hands on to the billing service.
 * The paywall's product helpers: p (a period's days) and y (whether a product renews).
 */
public final class d_2 {
  private d_2() {}

  public static void A(String token) {
    Preferences.INSTANCE.setFcmToken(token);
    com.revenuecat.purchases.Purchases.Companion.getSharedInstance().setPushToken(token);
  }

  /** Days in an ISO 8601 period such as P3D, P1W or P1M (a month as 30 days); null when unreadable. */
  public static Integer p(Period period) {
    Matcher m = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?").matcher(period.getIso8601());
    if (!m.matches()) return null;
    int[] daysPer = {365, 30, 7, 1};
    int days = 0;
    for (int i = 0; i < 4; i++) {
      if (m.group(i + 1) != null) days += Integer.parseInt(m.group(i + 1)) * daysPer[i];
    }
    return days;
  }

  /** Whether the product's subscription offers a free trial. */
  public static boolean s(StoreProduct product) {
    return product.getSubscriptionOptions() != null && product.getSubscriptionOptions().getFreeTrial() != null;
  }

  /** A product with a billing period renews by itself; one without (lifetime) is bought once. */
  public static boolean y(StoreProduct product) {
    return product.getPeriod() != null;
  }
}
