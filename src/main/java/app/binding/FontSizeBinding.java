/*
 * Holds the settings popup's views once they are passed in; it finds nothing itself.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/** The layout_zikir_setting views that the settings popup uses: the five sizes and the two digit styles. */
public final class FontSizeBinding {
    public final RelativeLayout root;
    public final IconicsImageView imageViewSkip;
    public final RelativeLayout layoutContent;
    /**
     * The five text sizes, from smallest to largest.
     */
    public final TextView small;
    public final TextView medium;
    public final TextView large;
    public final TextView xLarge;
    public final TextView xxLarge;
    /**
     * The two digit styles.
     */
    public final TextView arabicNumbers;
    public final TextView hindiNumbers;

    /**
     * Parameters run large and medium, then the digit styles, then small, xLarge and xxLarge, an
     * order unlike the fields'. Callers must follow this parameter order: every argument is a
     * view, so a swap still compiles.
     */
    public FontSizeBinding(RelativeLayout root, IconicsImageView imageViewSkip, RelativeLayout layoutContent, TextView large, TextView medium, TextView arabicNumbers, TextView hindiNumbers, TextView small, TextView xLarge, TextView xxLarge) {
        this.root = root;
        this.imageViewSkip = imageViewSkip;
        this.layoutContent = layoutContent;
        this.large = large;
        this.medium = medium;
        this.arabicNumbers = arabicNumbers;
        this.hindiNumbers = hindiNumbers;
        this.small = small;
        this.xLarge = xLarge;
        this.xxLarge = xxLarge;
    }
}
