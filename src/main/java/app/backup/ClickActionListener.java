package app.backup;

import android.view.View;

import app.coroutine.core.ViewUtils;
import app.menu.ZikirSettingView;

/**
 * One listener class serves several screens; token picks the action, and captured must match it: 2
 * a ZikirSettingView. The tokens of screens out of the build stand in src/outside/java under the
 * same path.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final Object captured;
    public final int token;

    public ClickActionListener(Object captured, int token) {
        this.token = token;
        this.captured = captured;
    }

    @Override
    public final void onClick(View view) {
        // token selects which screen's click action runs on the captured object
        switch (token) {
        case 2:
            final ZikirSettingView zikirSettingView = (ZikirSettingView) captured;
            ViewUtils.close(zikirSettingView);
            return;
        }
    }
}
