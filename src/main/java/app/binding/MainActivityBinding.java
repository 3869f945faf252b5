/*
 * Bundles seventeen view references from one screen into public final fields, so callers can use
 * them without further lookups. The constructor is the only place they are set, and no field can
 * be reassigned afterwards.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

/** Views of activity_main; root and layoutRoot are the same RelativeLayout. */
public final class MainActivityBinding {
  public final RelativeLayout root;
  public final LottieAnimationView imageViewCreateNewTask;
  public final LottieAnimationView imageViewMoods;
  public final ImageView imageViewNinePatchLeft;
  public final ImageView imageViewNinePatchRight;
  public final LottieAnimationView imageViewSettings;
  public final ImageView imageViewShadowNinePatchLeft;
  public final ImageView imageViewShadowNinePatchRight;
  public final LottieAnimationView imageViewStats;
  public final LottieAnimationView imageViewToday;
  public final RelativeLayout layoutBottomBar;
  public final LinearLayout layoutBottomBarItemsHolder;
  public final LinearLayout layoutBottomBarNinePatchesHolder;
  public final LinearLayout layoutBottomBarShadowNinePatchesHolder;
  public final RelativeLayout layoutRoot;
  public final RelativeLayout layoutRoot2;
  public final RelativeLayout layoutSplashView;

  /**
   * Parameters are positional, and several types repeat: five RelativeLayouts (root,
   * layoutBottomBar, layoutRoot, layoutRoot2, layoutSplashView), five LottieAnimationViews, four
   * ImageViews and three LinearLayouts. Any two of the same type can trade places and still
   * compile, for example imageViewNinePatchLeft and imageViewShadowNinePatchLeft. The call site
   * must follow this order exactly.
   */
  public MainActivityBinding(RelativeLayout root, LottieAnimationView imageViewCreateNewTask,
      LottieAnimationView imageViewMoods, ImageView imageViewNinePatchLeft,
      ImageView imageViewNinePatchRight, LottieAnimationView imageViewSettings,
      ImageView imageViewShadowNinePatchLeft, ImageView imageViewShadowNinePatchRight,
      LottieAnimationView imageViewStats, LottieAnimationView imageViewToday,
      RelativeLayout layoutBottomBar, LinearLayout layoutBottomBarItemsHolder,
      LinearLayout layoutBottomBarNinePatchesHolder,
      LinearLayout layoutBottomBarShadowNinePatchesHolder, RelativeLayout layoutRoot,
      RelativeLayout layoutRoot2, RelativeLayout layoutSplashView) {
    this.root = root;
    this.imageViewCreateNewTask = imageViewCreateNewTask;
    this.imageViewMoods = imageViewMoods;
    this.imageViewNinePatchLeft = imageViewNinePatchLeft;
    this.imageViewNinePatchRight = imageViewNinePatchRight;
    this.imageViewSettings = imageViewSettings;
    this.imageViewShadowNinePatchLeft = imageViewShadowNinePatchLeft;
    this.imageViewShadowNinePatchRight = imageViewShadowNinePatchRight;
    this.imageViewStats = imageViewStats;
    this.imageViewToday = imageViewToday;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutBottomBarItemsHolder = layoutBottomBarItemsHolder;
    this.layoutBottomBarNinePatchesHolder = layoutBottomBarNinePatchesHolder;
    this.layoutBottomBarShadowNinePatchesHolder = layoutBottomBarShadowNinePatchesHolder;
    // root and layoutRoot are stored from separate arguments. Nothing here checks that they refer
    // to the same object, so that relationship depends entirely on what the caller passes.
    this.layoutRoot = layoutRoot;
    this.layoutRoot2 = layoutRoot2;
    this.layoutSplashView = layoutSplashView;
  }
}
