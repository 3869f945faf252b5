package app.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Typed references to the redeem dialog: its root, the redeem button and the code field. */
public final class LayoutEnterPromoBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final TextView buttonRedeem;
    @NonNull public final EditText editTextPromoCode;

    public LayoutEnterPromoBinding(@NonNull RelativeLayout root, @NonNull TextView buttonRedeem,
                                   @NonNull EditText editTextPromoCode) {
        this.root = root;
        this.buttonRedeem = buttonRedeem;
        this.editTextPromoCode = editTextPromoCode;
    }
}
