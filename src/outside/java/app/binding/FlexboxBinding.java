package app.binding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The FlexboxLayout passed in is exposed as dateLayout, the only bound view.
 */
public final class FlexboxBinding {
  public final FlexboxLayout dateLayout;

  public FlexboxBinding(FlexboxLayout flexboxLayout) {
    this.dateLayout = flexboxLayout;
  }

}
