package app.binding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The FlexboxLayout passed in is exposed as flexbox, the only bound view.
 */
public final class FlexboxBinding {
  public final FlexboxLayout flexbox;

  public FlexboxBinding(FlexboxLayout flexboxLayout) {
    this.flexbox = flexboxLayout;
  }

}
