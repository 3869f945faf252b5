package app.binding;

import android.widget.TextView;

/**
 * Holds one TextView reference, set once in the constructor.
 */
public final class TextOnlyBinding {
  public final TextView textView;

  public TextOnlyBinding(TextView textView) {
    this.textView = textView;
  }

}
