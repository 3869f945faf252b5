/*
 * Holds four views, a root, an icon, an inner layout and a text, each stored once from the
 * constructor without lookups.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class IconTextCardBinding {
  public final IconicsImageView iconView;

  public final RelativeLayout layoutTwo;

  public final RelativeLayout rootLayout;

  public final TextView textView;

  /**
   * Both RelativeLayout arguments share a type: the first becomes rootLayout, the third layoutTwo.
   */
  public IconTextCardBinding(RelativeLayout relativeLayout, IconicsImageView iconicsImageView, RelativeLayout relativeLayout2,
      TextView textView) {
    this.rootLayout = relativeLayout;
    this.iconView = iconicsImageView;
    this.layoutTwo = relativeLayout2;
    this.textView = textView;
  }

}
