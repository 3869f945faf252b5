package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Binding of item_onboarding_screen: the page image, its title and its description. */
public final class ImageTextsBinding {
  public final ImageView imageView;

  public final TextView subtitleText;

  public final TextView titleText;

  public final RelativeLayout rootLayout;

  /**
   * The first TextView (textViewDescription) becomes subtitleText and the second (textViewTitle)
   * titleText. They share a type, so order decides.
   */
  public ImageTextsBinding(
      RelativeLayout relativeLayout,
      ImageView imageView,
      TextView textView,
      TextView textView2) {
    this.rootLayout = relativeLayout;
    this.imageView = imageView;
    this.subtitleText = textView;
    this.titleText = textView2;
  }

}
