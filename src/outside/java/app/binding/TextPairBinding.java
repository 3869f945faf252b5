package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Argument four becomes the mood description and argument five the mood title.
 */
public final class TextPairBinding {
  public final TextView textViewMoodDescription;

  public final TextView textViewMoodTitle;

  public TextPairBinding(RelativeLayout relativeLayout, IconicsImageView iconicsImageView,
      IconicsImageView iconicsImageView2, TextView textView, TextView textView2) {
    this.textViewMoodDescription = textView;
    this.textViewMoodTitle = textView2;
  }

}
