/*
 * Groups twelve views of one screen as final fields, filled once through the constructor with no
 * lookup of its own. The NonNull annotations require every argument to be a found view. Lint and
 * Kotlin callers enforce them, but nothing checks at run time, so a view passed as null shows up
 * only when its field is used.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvonex.daldavex.view.custom.GoogleSignInButton;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Typed references to the account screen's views that UserAccountFragment uses; the fragment
 * looks them up itself.
 */
public final class UserAccountBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final CircularImageView avatar;
    @NonNull public final ImageView imageViewBack;
    @NonNull public final RelativeLayout layoutBackupAndRestore;
    @NonNull public final RelativeLayout layoutDeleteAccount;
    @NonNull public final RelativeLayout layoutRedeem;
    @NonNull public final RelativeLayout layoutUserFound;
    @NonNull public final RelativeLayout layoutUserNotFound;
    @NonNull public final GoogleSignInButton signInButton;
    @NonNull public final TextView textViewEmailAddress;
    @NonNull public final TextView textViewPrivacyPolicyTermsOfService;
    @NonNull public final TextView textViewUserName;

    /**
     * Parameter types repeat: RelativeLayout six times counting root, and TextView three times. A
     * swap within either group compiles, so arguments must follow the field order exactly.
     */
    public UserAccountBinding(@NonNull RelativeLayout root, @NonNull CircularImageView avatar,
                              @NonNull ImageView imageViewBack, @NonNull RelativeLayout layoutBackupAndRestore,
                              @NonNull RelativeLayout layoutDeleteAccount, @NonNull RelativeLayout layoutRedeem,
                              @NonNull RelativeLayout layoutUserFound, @NonNull RelativeLayout layoutUserNotFound,
                              @NonNull GoogleSignInButton signInButton, @NonNull TextView textViewEmailAddress,
                              @NonNull TextView textViewPrivacyPolicyTermsOfService, @NonNull TextView textViewUserName) {
        this.root = root;
        this.avatar = avatar;
        this.imageViewBack = imageViewBack;
        this.layoutBackupAndRestore = layoutBackupAndRestore;
        this.layoutDeleteAccount = layoutDeleteAccount;
        this.layoutRedeem = layoutRedeem;
        this.layoutUserFound = layoutUserFound;
        this.layoutUserNotFound = layoutUserNotFound;
        this.signInButton = signInButton;
        this.textViewEmailAddress = textViewEmailAddress;
        this.textViewPrivacyPolicyTermsOfService = textViewPrivacyPolicyTermsOfService;
        this.textViewUserName = textViewUserName;
    }
}
