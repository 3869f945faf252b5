package app.ui.handlers;

import app.logging.AppLogger;
import app.pager.PageChangeCallback;
import app.text.TextHelpers;

public final class PageSelectedCallback extends PageChangeCallback {
    @Override
    public final void onPageSelected(int i) {
        AppLogger.log(TextHelpers.concatInt("Page selected with position = ", i));
    }
}
