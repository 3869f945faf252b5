package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/** The layout_all_zikirs_completed views; the congratulation text is the message that the screen sets. */
public final class FinishedTaskBinding {
    public final RelativeLayout root;
    public final TextView messageText;

    public FinishedTaskBinding(RelativeLayout root, IconicsImageView imageViewSkip, RelativeLayout layoutContent, TextView textViewCongrats, TextView textViewShare, TextView textViewShowHomeScreen) {
        this.root = root;
        this.messageText = textViewCongrats;
    }
}
