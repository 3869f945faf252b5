package app.binding;

import android.widget.TextView;

public final class DualTextBinding {
  public final TextView firstText;

  public final TextView secondText;

  /**
   * The first argument binds firstText and the second secondText, so order decides.
   */
  public DualTextBinding(TextView textView, TextView textView2) {
    this.firstText = textView;
    this.secondText = textView2;
  }

}
