package app.binding;

import android.widget.TextView;

public final class TextViewPairBinding {
  public final TextView textViewStatsTask1;

  /**
   * textViewStatsTask1 comes from the first argument.
   */
  public TextViewPairBinding(TextView textView, TextView textView2) {
    this.textViewStatsTask1 = textView;
  }

}
