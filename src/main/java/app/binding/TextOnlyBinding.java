/*
 * Keeps the single TextView passed in as textViewMessage.
 */
package app.binding;

import android.widget.TextView;

public final class TextOnlyBinding {
  public final TextView textViewMessage;

  public TextOnlyBinding(TextView textView) {
    this.textViewMessage = textView;
  }

}
