package app.binding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottiePairBinding {
  public final LottieAnimationView firstAnimation;

  public final LottieAnimationView secondAnimation;

  /**
   * The first animation view becomes firstAnimation and the second secondAnimation. They share a type, so order
   * decides.
   */
  public LottiePairBinding(LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2) {
    this.firstAnimation = lottieAnimationView;
    this.secondAnimation = lottieAnimationView2;
  }

}
