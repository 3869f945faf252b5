package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds two text views found under one parent layout, each fixed once constructed.
 */
public final class TextPairBinding2 {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public TextPairBinding2(@NonNull RelativeLayout parent,
                            @NonNull TextView firstText,
                            @NonNull TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
