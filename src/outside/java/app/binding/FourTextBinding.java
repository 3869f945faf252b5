package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds four text views in a fixed first-to-fourth order. The order of the constructor arguments
 * decides which view each field refers to.
 */
public final class FourTextBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    public FourTextBinding(@NonNull RelativeLayout parent,
                           @NonNull TextView firstText, @NonNull TextView secondText,
                           @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
