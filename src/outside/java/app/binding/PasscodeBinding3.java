/*
 * Holds a root RelativeLayout and the PasscodeView inside it. The preview ImageView is a required
 * middle argument but is not kept, so only these two views are reachable afterwards.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hanks.passcodeview.PasscodeView;

public final class PasscodeBinding3 {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final PasscodeView passcodeView;

    public PasscodeBinding3(@NonNull RelativeLayout rootView, @NonNull ImageView previewImageView,
                            @NonNull PasscodeView passcodeView) {
        this.rootView = rootView;
        this.passcodeView = passcodeView;
    }
}
