/*
 * Of the four constructor arguments only the ImageView is kept; the layout and both text views are
 * dropped.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SimpleImageBinding {
  public final ImageView imageView;

  public SimpleImageBinding(ImageView imageView, RelativeLayout relativeLayout, TextView textView,
      TextView textView2) {
    this.imageView = imageView;
  }

}
