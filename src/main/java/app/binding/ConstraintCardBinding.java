/*
 * Holds a card's four views, a root ConstraintLayout, an image and two text views, each stored
 * once from the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintCardBinding {
  public final AppCompatImageView imageView;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The two TextView arguments share a type: the third becomes titleText, the fourth subtitleText.
   */
  public ConstraintCardBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextView textView,
      TextView textView2) {
    this.rootLayout = constraintLayout;
    this.imageView = appCompatImageView;
    this.titleText = textView;
    this.subtitleText = textView2;
  }

}
