package app.ui.handlers;

import app.coroutine.core.ViewUtils;
import app.logging.AppLogger;
import app.menu.LanguagePickerView;
import app.menu.StartOfWeekPicker;
import app.menu.ThemePickerView;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;

/**
 * Runs one of several deferred actions, selected by {@code actionId}. The actions of screens not
 * yet in the build wait in src/outside/java under the same path.
 */
public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public ActionRunnable(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 2: {
                final StartOfWeekPicker startOfWeekPickerView = (StartOfWeekPicker) target;
                // A failure to show the picker is logged and reported rather than propagating out
                // of run().
                try {
                    ViewUtils.showPicker(startOfWeekPickerView);
                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashlyticsManager.logException(e);
                }
                return;
            }
            case 3: {
                final ThemePickerView themePickerView = (ThemePickerView) target;
                // Unlike case 2, a failure here is only logged and is not sent to CrashReporter.
                try {
                    ViewUtils.showPicker(themePickerView);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                return;
            }
            case 4: {
                final LanguagePickerView languagePickerView = (LanguagePickerView) target;
                try {
                    ViewUtils.showPicker(languagePickerView);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                return;
            }
        }
    }
}
