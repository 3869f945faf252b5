/*
 * Keeps a close button and a features text, both TextViews, and does not store the parent
 * RelativeLayout it receives. The two texts share a type, so only their argument order decides
 * which field each one fills.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding2 {
    @NonNull
    public final TextView buttonClose;

    @NonNull
    public final TextView textViewFeatures;

    public TextPairBinding2(@NonNull RelativeLayout parent,
                            @NonNull TextView buttonClose,
                            @NonNull TextView textViewFeatures) {
        this.buttonClose = buttonClose;
        this.textViewFeatures = textViewFeatures;
    }
}
