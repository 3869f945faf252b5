/*
 * Groups the picker's container and five text views into final fields that the constructor fills
 * once.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The layout_theme_picker views: the content card and one text per app theme.
 */
public final class LayoutThemePickerBinding {
    public final RelativeLayout layoutContent;
    public final TextView textViewClassic;
    public final TextView textViewDark;
    public final TextView textViewDarkBlue;
    public final TextView textViewPink;
    public final TextView textViewPurple;

    /**
     * Five TextViews follow layoutContent in a row, and the compiler cannot tell them apart. Their
     * order here must match the order at every call site, and a null argument is stored without
     * complaint.
     */
    public LayoutThemePickerBinding(RelativeLayout layoutContent, TextView textViewClassic, TextView textViewDark, TextView textViewDarkBlue, TextView textViewPink, TextView textViewPurple) {
        this.layoutContent = layoutContent;
        this.textViewClassic = textViewClassic;
        this.textViewDark = textViewDark;
        this.textViewDarkBlue = textViewDarkBlue;
        this.textViewPink = textViewPink;
        this.textViewPurple = textViewPurple;
    }
}
