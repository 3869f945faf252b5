package dmax.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the SpotsDialog library, which no registry here serves: the app's loading spinner,
 * a plain progress dialog with its message (the library's animated dots are not drawn).
 */
public class SpotsDialog extends ProgressDialog {
    SpotsDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable = true;
        private int theme;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setMessage(String message) { this.message = message; return this; }
        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public Builder setTheme(int theme) { this.theme = theme; return this; }

        public AlertDialog build() {
            SpotsDialog dialog = new SpotsDialog(context, theme);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
