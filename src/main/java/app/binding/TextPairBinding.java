package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Argument four becomes the title text and argument five the subtitle text.
 */
public final class TextPairBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public TextPairBinding(RelativeLayout relativeLayout, IconicsImageView iconicsImageView,
      IconicsImageView iconicsImageView2, TextView textView, TextView textView2) {
    this.titleText = textView;
    this.subtitleText = textView2;
  }

}
