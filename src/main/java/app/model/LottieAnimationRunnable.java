/*
 * Runnable that plays the given Lottie view through the logger helper. It passes 800L and no
 * callback, whatever type the runnable was built with.
 */
package app.model;

import com.airbnb.lottie.LottieAnimationView;

import app.logging.AppLogger;

// Starts the Lottie animation; every variant behaves the same.
public final class LottieAnimationRunnable implements Runnable {
   /**
    * Only selects a switch branch in run.
    */
   public final int type;
   public final LottieAnimationView lottieAnimationView;

   public LottieAnimationRunnable(int type, LottieAnimationView lottieAnimationView) {
      this.type = type;
      this.lottieAnimationView = lottieAnimationView;
   }

   @Override
   public final void run() {
      int type = this.type;
      LottieAnimationView view = this.lottieAnimationView;
      switch(type) {
      case 0:
         // The third argument is null, so no completion callback goes to the helper.
         AppLogger.playAnimation(view, 800L, null);
         break;
      case 1:
         AppLogger.playAnimation(view, 800L, null);
         break;
      case 2:
         AppLogger.playAnimation(view, 800L, null);
         break;
      default:
         AppLogger.playAnimation(view, 800L, null);
      }

   }
}
