package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the four day texts: Friday, Monday, Saturday and Sunday. The order of the constructor arguments
 * decides which view each field refers to.
 */
public final class FourTextBinding {
    @NonNull
    public final TextView textViewFriday;

    @NonNull
    public final TextView textViewMonday;

    @NonNull
    public final TextView textViewSaturday;

    @NonNull
    public final TextView textViewSunday;

    public FourTextBinding(@NonNull RelativeLayout parent,
                           @NonNull TextView textViewFriday, @NonNull TextView textViewMonday,
                           @NonNull TextView textViewSaturday, @NonNull TextView textViewSunday) {
        this.textViewFriday = textViewFriday;
        this.textViewMonday = textViewMonday;
        this.textViewSaturday = textViewSaturday;
        this.textViewSunday = textViewSunday;
    }
}
