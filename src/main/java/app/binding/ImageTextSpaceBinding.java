/*
 * Stores a root RelativeLayout, an image, two inner layouts and a text view from its constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

public final class ImageTextSpaceBinding {
  public final ImageView imageView;

  public final RelativeLayout layoutThree;

  public final RelativeLayout layoutTwo;

  public final RelativeLayout rootView;

  public final TextView textView;

  /**
   * The Space is accepted but not kept. Of the three RelativeLayouts, the first is rootView, the
   * second layoutThree and the third layoutTwo, so the names run opposite to their order.
   */
  public ImageTextSpaceBinding(
      RelativeLayout relativeLayout,
      ImageView imageView,
      RelativeLayout relativeLayout2,
      RelativeLayout relativeLayout4,
      Space space,
      TextView textView) {
    this.rootView = relativeLayout;
    this.imageView = imageView;
    this.layoutThree = relativeLayout2;
    this.layoutTwo = relativeLayout4;
    this.textView = textView;
  }

}
