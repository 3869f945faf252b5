/*
 * Gives each view a click listener that switches on an id fixed at construction. This class
 * handles ids 1 to 5 and 12 to 15. Each case reads a static default from MainActivity or a picker
 * view into a local and returns. Ids 5, 12 and 14 also animate the tapped view, and any other id
 * does nothing.
 */
package app.backup;

import android.view.View;

import com.garvonex.daldavex.view.activity.MainActivity;

import app.coroutine.core.ViewUtils;
import app.menu.AskMoodView;
import app.menu.BackgroundMusicPickerView;
import app.menu.CompletionCountPicker;
import app.menu.CreateHabitPickerView;
import app.menu.FeatureTipView;
import app.menu.HowToMarkHabitView;
import app.menu.StartOfWeekPicker;
import app.menu.ToneSelectorView;
import app.menu.ZikirSettingView;

public final class ActionIdClickListener implements View.OnClickListener {
    /**
     * Final and the only input that selects a case in onClick.
     */
    public final int actionId;

    public ActionIdClickListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            // Ids 1 to 3 share MainActivity.DEFAULT_INT_VALUE and never animate.
            case 1: {
                int selection = MainActivity.DEFAULT_INT_VALUE;
                return;
            }
            case 2: {
                int selection = MainActivity.DEFAULT_INT_VALUE;
                return;
            }
            case 3: {
                int selection = MainActivity.DEFAULT_INT_VALUE;
                return;
            }
            case 4: {
                int defaultSelection = AskMoodView.defaultMode;
                return;
            }
            // Id 5 alone reads CreateHabitPickerView.layoutMode, and it animates the view.
            case 5: {
                int clickValue = CreateHabitPickerView.layoutMode;
                ViewUtils.animateClick(view);
                return;
            }
            // Ids 12 and 13 read StartOfWeekPicker and ids 14 and 15 read CompletionCountPicker;
            // in each pair only the first animates.
            case 12: {
                int selection = StartOfWeekPicker.DEFAULT_VALUE;
                ViewUtils.animateClick(view);
                return;
            }
            case 13: {
                int selection = StartOfWeekPicker.DEFAULT_VALUE;
                return;
            }
            case 14: {
                int selection = CompletionCountPicker.DEFAULT_VALUE;
                ViewUtils.animateClick(view);
                return;
            }
            case 15: {
                int selection = CompletionCountPicker.DEFAULT_VALUE;
                return;
            }
            // Ids 6 to 11 and 16 to 24 are in src/main/java/app/backup/ActionIdClickListener.java
        }
    }
}
