/*
 * Holds a root layout, an image and two text views, stored from the constructor without any check.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageTextsCardBinding {
  public final ImageView imageCategoryMood;

  public final RelativeLayout rootView;

  public final TextView textViewCategoryMoodChosen;

  public final TextView textViewCategoryMoodText;

  /**
   * The two TextViews bind by position: the first becomes textViewCategoryMoodChosen, the second
   * textViewCategoryMoodText.
   */
  public ImageTextsCardBinding(
      RelativeLayout relativeLayout,
      ImageView imageView,
      TextView textView,
      TextView textView2) {
    this.rootView = relativeLayout;
    this.imageCategoryMood = imageView;
    this.textViewCategoryMoodChosen = textView;
    this.textViewCategoryMoodText = textView2;
  }

}
