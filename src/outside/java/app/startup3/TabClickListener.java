/*
 * Handles taps on the four bottom-bar tabs of the main activity, with the index given at
 * construction picking the branch. Every branch sets hasPendingAction, passes the tapped tab's
 * icon to f_2.B0 with the activity's bar item list, navigates to that tab's destination, then
 * clears the flag. The branches differ only in the icon view and destination id. The activity's
 * binding must already be set, since each branch reads it.
 */
package app.startup3;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.activity.MainActivity;

import app.binding.MainActivityBinding;

import c7.k_2;

import java.util.ArrayList;

import app.coroutine.core.f_2;

public final class TabClickListener implements View.OnClickListener {

  // 0: today, 1: stats, 2: moods, anything else: settings
  public final int tabIndex;
  public final MainActivity activity;

  public TabClickListener(MainActivity activity, int tabIndex) {
    this.tabIndex = tabIndex;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (tabIndex) {
      case 0: {
        int i = MainActivity.DEFAULT_INT_VALUE;
        k_2.J(activity, "this$0");
        // Set before the icon update and navigation, and cleared only after navigateToId returns,
        // so the flag stays true if either step throws.
        activity.hasPendingAction = true;
        ArrayList bottomBarItems = activity.bottomBarItems;
        MainActivityBinding mainActivityBinding = activity.binding;
        // With no binding, k_2.q0 runs with the field name; should it return, throw null raises a
        // NullPointerException, so no navigation happens and hasPendingAction is left true.
        if (mainActivityBinding == null) {
          k_2.q0("binding");
          throw null;
        }
        LottieAnimationView imageViewToday = mainActivityBinding.imageViewToday;
        k_2.I(imageViewToday, "imageViewToday");
        // Each branch makes this same call with true as the last argument; only the icon view
        // changes.
        f_2.B0(bottomBarItems, imageViewToday, true);
        activity.navigateToId(R.id.fragmentToday);
        activity.hasPendingAction = false;
        break;
      }
      case 1: {
        int i = MainActivity.DEFAULT_INT_VALUE;
        k_2.J(activity, "this$0");
        activity.hasPendingAction = true;
        ArrayList bottomBarItems = activity.bottomBarItems;
        MainActivityBinding mainActivityBinding = activity.binding;
        if (mainActivityBinding == null) {
          k_2.q0("binding");
          throw null;
        }
        LottieAnimationView imageViewStats = mainActivityBinding.imageViewStats;
        k_2.I(imageViewStats, "imageViewStats");
        f_2.B0(bottomBarItems, imageViewStats, true);
        activity.navigateToId(R.id.fragmentAllStats);
        activity.hasPendingAction = false;
        break;
      }
      case 2: {
        int i = MainActivity.DEFAULT_INT_VALUE;
        k_2.J(activity, "this$0");
        activity.hasPendingAction = true;
        ArrayList bottomBarItems = activity.bottomBarItems;
        MainActivityBinding mainActivityBinding = activity.binding;
        if (mainActivityBinding == null) {
          k_2.q0("binding");
          throw null;
        }
        LottieAnimationView imageViewMoods = mainActivityBinding.imageViewMoods;
        k_2.I(imageViewMoods, "imageViewMoods");
        f_2.B0(bottomBarItems, imageViewMoods, true);
        activity.navigateToId(R.id.fragmentMoodsHistory);
        activity.hasPendingAction = false;
        break;
      }
      // Any index other than 0, 1 or 2, negative ones included, lands here, so a listener built
      // with 3 or -1 opens settings.
      default: {
        int i = MainActivity.DEFAULT_INT_VALUE;
        k_2.J(activity, "this$0");
        activity.hasPendingAction = true;
        ArrayList bottomBarItems = activity.bottomBarItems;
        MainActivityBinding mainActivityBinding = activity.binding;
        if (mainActivityBinding == null) {
          k_2.q0("binding");
          throw null;
        }
        LottieAnimationView imageViewSettings = mainActivityBinding.imageViewSettings;
        k_2.I(imageViewSettings, "imageViewSettings");
        f_2.B0(bottomBarItems, imageViewSettings, true);
        activity.navigateToId(R.id.fragmentSettings);
        activity.hasPendingAction = false;
        break;
      }
    }
  }
}
