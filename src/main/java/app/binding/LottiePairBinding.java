package app.binding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottiePairBinding {
  public final LottieAnimationView icon;

  public final LottieAnimationView iconTwo;

  /**
   * The first animation view becomes icon and the second iconTwo. They share a type, so order
   * decides.
   */
  public LottiePairBinding(LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2) {
    this.icon = lottieAnimationView;
    this.iconTwo = lottieAnimationView2;
  }

}
