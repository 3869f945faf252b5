/*
 * Holds seven views that are already found, as final fields set once by the constructor. It looks
 * nothing up itself, so the caller must pass them in parameter order.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of layout_tone_picker that ToneSelectorView keeps: its card, close and the five tones. */
public final class ToneBinding {
    public final RelativeLayout layoutContent;
    public final TextView textViewClose;
    public final TextView textViewTone1;
    public final TextView textViewTone2;
    public final TextView textViewTone3;
    public final TextView textViewTone4;
    public final TextView textViewTone5;

    /**
     * Six of the seven parameters are TextViews, so swapped arguments still compile. The order is
     * close first, then tones 1 to 5.
     */
    public ToneBinding(RelativeLayout layoutContent, TextView textViewClose, TextView textViewTone1, TextView textViewTone2,
                       TextView textViewTone3, TextView textViewTone4, TextView textViewTone5) {
        this.layoutContent = layoutContent;
        this.textViewClose = textViewClose;
        this.textViewTone1 = textViewTone1;
        this.textViewTone2 = textViewTone2;
        this.textViewTone3 = textViewTone3;
        this.textViewTone4 = textViewTone4;
        this.textViewTone5 = textViewTone5;
    }
}
