/*
 * Holds a root layout, an image, two icons, a nested layout, a LinearLayoutCompat, a ScrollView
 * and a text view, all stored from the constructor without checks.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mikepenz.iconics.view.IconicsImageView;

public final class ScrollContentBinding {
  public final RelativeLayout rootView;

  public final ImageView imageView;

  public final IconicsImageView imageViewIcon1;

  public final IconicsImageView imageViewIcon3;

  public final LinearLayoutCompat linearLayoutItemAnimationNumbers;

  public final ScrollView scrollViewNumbers;

  public final RelativeLayout scrollViewSecondLayout;

  public final TextView textViewText;

  /**
   * Parameter order differs from field order. The IconicsImageViews are the second and fourth
   * arguments, becoming imageViewIcon1 and imageViewIcon3; the RelativeLayouts are the first and
   * fifth, becoming rootView and scrollViewSecondLayout. Same-type swaps still compile.
   */
  public ScrollContentBinding(RelativeLayout relativeLayout, IconicsImageView iconicsImageView,
      ImageView imageView, IconicsImageView iconicsImageView2, RelativeLayout relativeLayout2,
      LinearLayoutCompat linearLayoutCompat, ScrollView scrollView2, TextView textView) {
    this.rootView = relativeLayout;
    this.imageView = imageView;
    this.imageViewIcon1 = iconicsImageView;
    this.imageViewIcon3 = iconicsImageView2;
    this.linearLayoutItemAnimationNumbers = linearLayoutCompat;
    this.scrollViewNumbers = scrollView2;
    this.scrollViewSecondLayout = relativeLayout2;
    this.textViewText = textView;
  }

}
