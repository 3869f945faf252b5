package com.bumptech.glide;

import com.garvonex.daldavex.app.manager.Preferences;

/**
 * The app's premium checks (named so by the shrinker): q() is premium, p() the free tier. Premium
 * is the paid subscription status that EntitlementManager.isPremium reads (2); a new install has
 * none, so it is free.
 */
public final class c_2 {
  private c_2() {}

  /** The in-app tutorial's running spotlight (app/tutorial/SpotlightRunnable.kt), ended by its continue button. */
  public static drawing.SpotlightController b;

  public static boolean q() {
    Integer status = Preferences.INSTANCE.getSubscriptionStatus();
    return status != null && status == 2;
  }

  public static boolean p() {
    return !q();
  }
}
