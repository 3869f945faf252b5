/*
 * Keeps an input field, a tag container, a FlexboxLayout and one TextView out of the six views
 * passed in. The icon ImageView and removeAllText are accepted but not held in fields.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxBinding2 {
    @NonNull
    public final EditText inputEditText;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final FlexboxLayout layoutSmallValues;

    @NonNull
    public final TextView textViewContinue;

    public FlexboxBinding2(@NonNull EditText inputEditText,
                           @NonNull ImageView iconImageView,
                           @NonNull LinearLayout tagContainer,
                           @NonNull FlexboxLayout flexboxLayout,
                           @NonNull TextView labelText,
                           @NonNull TextView removeAllText) {
        this.inputEditText = inputEditText;
        this.tagContainer = tagContainer;
        // Field names differ from parameter names. flexboxLayout becomes layoutSmallValues and
        // labelText becomes textViewContinue, so callers must follow the parameter order and not
        // the field names.
        this.layoutSmallValues = flexboxLayout;
        this.textViewContinue = labelText;
    }
}
