package app.ui.handlers;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(int i) {
        super(true);
    }

    // Consumes back presses without doing anything.
    @Override
    public final void handleOnBackPressed() {
    }
}
