package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class IconTextRowBinding {
  public final IconicsImageView imageViewStatsTask;

  public final RelativeLayout rootView;

  public final TextView textViewStatsTask;

  public final TextView textViewStatsTaskNumber;

  /**
   * The two TextViews straddle the icon: the first is the task text and the second the task
   * number. Swapping them still compiles.
   */
  public IconTextRowBinding(RelativeLayout relativeLayout, TextView textView, IconicsImageView iconicsImageView, TextView textView2) {
    this.rootView = relativeLayout;
    this.imageViewStatsTask = iconicsImageView;
    this.textViewStatsTask = textView;
    this.textViewStatsTaskNumber = textView2;
  }

}
