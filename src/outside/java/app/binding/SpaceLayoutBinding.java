package app.binding;

import android.widget.RelativeLayout;
import android.widget.Space;

public final class SpaceLayoutBinding {
  public final RelativeLayout fourthLayout;

  public final Space spaceTwo;

  public final RelativeLayout thirdLayout;

  /**
   * The first layout argument becomes fourthLayout and the second becomes thirdLayout, the reverse
   * of their naming order.
   */
  public SpaceLayoutBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, Space space) {
    this.fourthLayout = relativeLayout;
    this.thirdLayout = relativeLayout2;
    this.spaceTwo = space;
  }
}
