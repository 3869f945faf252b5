package app.binding;

import android.widget.TextView;

public final class DualTextBinding {
  public final TextView textViewStats1;

  public final TextView textViewStats2;

  /**
   * The first argument binds textViewStats1 and the second textViewStats2, so order decides.
   */
  public DualTextBinding(TextView textView, TextView textView2) {
    this.textViewStats1 = textView;
    this.textViewStats2 = textView2;
  }

}
