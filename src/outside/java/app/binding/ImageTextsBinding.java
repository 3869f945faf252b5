package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageTextsBinding {
  public final ImageView moodImage;

  public final TextView moodText;

  public final TextView moodTitle;

  public final RelativeLayout rootView;

  /**
   * The first TextView becomes moodText and the second moodTitle. They share a type, so order
   * decides.
   */
  public ImageTextsBinding(
      RelativeLayout relativeLayout,
      ImageView imageView,
      TextView textView,
      TextView textView2) {
    this.rootView = relativeLayout;
    this.moodImage = imageView;
    this.moodText = textView;
    this.moodTitle = textView2;
  }

}
