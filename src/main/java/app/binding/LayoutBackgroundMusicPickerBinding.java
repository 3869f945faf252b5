/*
 * Keeps the picker's content container and six text views as final fields. They are assigned once
 * in the constructor and read directly by callers.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of layout_timer_background_music_picker that BackgroundMusicPickerView uses.
 */
public final class LayoutBackgroundMusicPickerBinding {
  public final RelativeLayout layoutContent;
  public final TextView textViewClose;
  public final TextView textViewMusic1;
  public final TextView textViewMusic2;
  public final TextView textViewMusic3;
  public final TextView textViewMusic4;
  public final TextView textViewMusic5;

  /**
   * The six TextView parameters sit side by side. If a caller passes textViewMusic2 before
   * textViewMusic1, the call compiles and each field holds the other's view. No argument is
   * checked for null.
   */
  public LayoutBackgroundMusicPickerBinding(RelativeLayout layoutContent, TextView textViewClose,
      TextView textViewMusic1, TextView textViewMusic2, TextView textViewMusic3,
      TextView textViewMusic4, TextView textViewMusic5) {
    this.layoutContent = layoutContent;
    this.textViewClose = textViewClose;
    this.textViewMusic1 = textViewMusic1;
    this.textViewMusic2 = textViewMusic2;
    this.textViewMusic3 = textViewMusic3;
    this.textViewMusic4 = textViewMusic4;
    this.textViewMusic5 = textViewMusic5;
  }
}
