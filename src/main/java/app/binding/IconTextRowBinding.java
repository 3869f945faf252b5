/*
 * Keeps a root RelativeLayout, an icon and two text views, stored once from the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/** The views of fragment_free_premium_gift that FreePremiumGiftFragment binds. */
public final class IconTextRowBinding {
  public final IconicsImageView imageView;

  public final RelativeLayout rootLayout;

  public final TextView buttonGetTheGift;

  public final TextView subtitleText;

  /**
   * Argument order differs from field order: the second argument, a TextView, becomes
   * buttonGetTheGift and the fourth becomes subtitleText, so only position separates them.
   */
  public IconTextRowBinding(RelativeLayout relativeLayout, TextView textView, IconicsImageView iconicsImageView, TextView textView2) {
    this.rootLayout = relativeLayout;
    this.imageView = iconicsImageView;
    this.buttonGetTheGift = textView;
    this.subtitleText = textView2;
  }

}
