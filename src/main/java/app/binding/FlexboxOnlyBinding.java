/*
 * Keeps the one FlexboxLayout passed to its constructor as layoutUnits.
 */
package app.binding;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxOnlyBinding {
  public final FlexboxLayout layoutUnits;

  public FlexboxOnlyBinding(FlexboxLayout flexboxLayout) {
    this.layoutUnits = flexboxLayout;
  }

}
