package app.binding;

import android.widget.RelativeLayout;

/**
 * The single RelativeLayout passed in is exposed as rootLayout.
 */
public final class LayoutOnlyBinding {
  public final RelativeLayout rootLayout;

  public LayoutOnlyBinding(RelativeLayout relativeLayout) {
    this.rootLayout = relativeLayout;
  }
}
