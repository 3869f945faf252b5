package com.bumptech.glide;

import com.garvonex.daldavex.app.manager.Preferences;

/**
 * The app's messaging-token handler (named so by the shrinker): A keeps a new token, which the
 * purchases set-up hands on to the billing service.
 */
public final class d_2 {
  private d_2() {}

  public static void A(String token) {
    Preferences.INSTANCE.setFcmToken(token);
    // WAITS for the billing stand-in (com.revenuecat.purchases.Purchases, with the paywall):
    // com.revenuecat.purchases.Purchases.Companion.getSharedInstance().setPushToken(token);
  }
}
