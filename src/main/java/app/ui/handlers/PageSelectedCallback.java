/*
 * Writes a log line with the new position each time ViewPager2 reports a selected page, and
 * changes no state.
 */
package app.ui.handlers;

import app.logging.AppLogger;
import androidx.viewpager2.widget.ViewPager2;
import app.text.TextHelpers;

public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int i) {
        AppLogger.log(TextHelpers.concatInt("Page selected with position = ", i));
    }
}
