package app.binding;

import android.widget.RelativeLayout;
import android.widget.Space;

public final class SpaceLayoutBinding {
  public final RelativeLayout firstLayout;

  public final Space spaceBottom;

  public final RelativeLayout layoutScrollViewContent;

  /**
   * The first layout argument is the root (firstLayout), the second the scrolled content.
   */
  public SpaceLayoutBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, Space space) {
    this.firstLayout = relativeLayout;
    this.layoutScrollViewContent = relativeLayout2;
    this.spaceBottom = space;
  }
}
