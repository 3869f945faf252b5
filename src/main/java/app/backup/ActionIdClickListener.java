/*
 * Gives each view a click listener whose behavior is chosen by a number fixed when the listener is
 * built. On each click, onClick switches on that number. Ids 6, 8, 16, 18 and 20 also run
 * ViewUtils.animateClick on the tapped view. Every other listed id leaves the view untouched.
 */
package app.backup;

import android.view.View;

import app.coroutine.core.ViewUtils;
import app.menu.FeatureTipView;
import app.menu.HowToMarkHabitView;
import app.menu.BackgroundMusicPickerView;
import app.menu.AskMoodView;
import app.menu.ThemePickerView;
import app.menu.ToneSelectorView;
import app.menu.ZikirSettingView;

/**
 * One listener class serves many views and chooses its behavior by actionId. The ids of screens out
 * of the build stand in src/outside/java under the same path.
 */
public final class ActionIdClickListener implements View.OnClickListener {
    /**
     * Final, so it is set once in the constructor and is the only input that picks a case. An id
     * with no case here, such as 0 or 25, makes a click do nothing.
     */
    public final int actionId;

    public ActionIdClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        // Every case reads a static value from a view class into a local and returns. The only
        // visible effect is the click animation of the even ids.
        switch (actionId) {
            // Ids 6 and 7 read the same HowToMarkHabitView value; only 6 animates the tapped view,
            // so the pair differs only in that feedback.
            case 6: {
                int clickValue = HowToMarkHabitView.zeroValue;
                ViewUtils.animateClick(view);
                return;
            }
            case 7: {
                int clickValue = HowToMarkHabitView.zeroValue;
                return;
            }
            // Ids 8 to 11 all read FeatureTipView.DEFAULT_STATE; of the four, only 8 animates.
            case 8: {
                int selection = FeatureTipView.DEFAULT_STATE;
                ViewUtils.animateClick(view);
                return;
            }
            case 9: {
                int selection = FeatureTipView.DEFAULT_STATE;
                return;
            }
            case 10: {
                int selection = FeatureTipView.DEFAULT_STATE;
                return;
            }
            case 11: {
                int selection = FeatureTipView.DEFAULT_STATE;
                return;
            }
            // The same pairing repeats for 16 and 17, 18 and 19, and 20 and 21: the first id of
            // each pair animates and the second does not.
            case 16: {
                int selection = ThemePickerView.TAG_KEY;
                ViewUtils.animateClick(view);
                return;
            }
            case 17: {
                int selection = ThemePickerView.TAG_KEY;
                return;
            }
            case 18: {
                int selection = BackgroundMusicPickerView.TAG_KEY;
                ViewUtils.animateClick(view);
                return;
            }
            case 19: {
                int selection = BackgroundMusicPickerView.TAG_KEY;
                return;
            }
            case 20: {
                int defaultSelection = ToneSelectorView.defaultTone;
                ViewUtils.animateClick(view);
                return;
            }
            case 21: {
                int defaultSelection = ToneSelectorView.defaultTone;
                return;
            }
            // Ids 22 to 24 read their value without any animation.
            case 22: {
                int defaultSelection = AskMoodView.defaultMode;
                return;
            }
            case 23: {
                int defaultSelection = AskMoodView.defaultMode;
                return;
            }
            case 24: {
                int defaultSelection = ZikirSettingView.DEFAULT_STATE;
                return;
            }
        }
    }
}
