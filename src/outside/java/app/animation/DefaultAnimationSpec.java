/*
 * Holds default animation settings: zero duration, a linear interpolator shared by every instance
 * through a static field, and a repeat count of 2, all fixed in the constructor.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

import c7.k_2;

import java.util.concurrent.TimeUnit;

public final class DefaultAnimationSpec implements AnimationSpec {

  public static final long zeroDuration;
  public static final LinearInterpolator linearInterpolator;

  public final long durationMillis;
  public final TimeInterpolator interpolator;
  public final int repeatCount;

  static {
    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    zeroDuration = timeUnit.toMillis(0L);
    linearInterpolator = new LinearInterpolator();
  }

  public DefaultAnimationSpec() {
    durationMillis = zeroDuration;
    k_2.J(linearInterpolator, "interpolator");
    interpolator = linearInterpolator;
    repeatCount = 2;
  }
}
