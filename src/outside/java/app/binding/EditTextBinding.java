/*
 * Keeps only the EditText from the root layout, label and input passed to the constructor. The
 * root and the label are not stored in fields.
 */
package app.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class EditTextBinding {
    @NonNull
    public final EditText inputEditText;

    public EditTextBinding(@NonNull RelativeLayout rootView,
                           @NonNull TextView labelText,
                           @NonNull EditText inputEditText) {
        this.inputEditText = inputEditText;
    }
}
