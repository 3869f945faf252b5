package app.binding;

import android.widget.RelativeLayout;
import android.widget.Space;

public final class LayoutQuadBinding {
  public final RelativeLayout firstLayout;

  public final RelativeLayout fourthLayout;

  public final RelativeLayout secondLayout;

  public final RelativeLayout thirdLayout;

  /**
   * The four layouts bind by position, first to fourth. All are RelativeLayouts, so misordered
   * arguments still compile.
   */
  public LayoutQuadBinding(
      RelativeLayout relativeLayout,
      RelativeLayout relativeLayout2,
      RelativeLayout relativeLayout3,
      RelativeLayout relativeLayout4,
      Space space) {
    this.firstLayout = relativeLayout;
    this.secondLayout = relativeLayout2;
    this.thirdLayout = relativeLayout3;
    this.fourthLayout = relativeLayout4;
  }

}
