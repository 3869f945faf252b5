package app.binding;

import android.widget.RelativeLayout;

/**
 * The single RelativeLayout passed in is exposed as layoutTwo.
 */
public final class LayoutOnlyBinding {
  public final RelativeLayout layoutTwo;

  public LayoutOnlyBinding(RelativeLayout relativeLayout) {
    this.layoutTwo = relativeLayout;
  }
}
