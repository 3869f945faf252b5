/*
 * Wraps a NavController so run() fires one navigation action; navigate throws if that action
 * cannot be resolved from the controller's current destination.
 */
package app.backup;

import androidx.navigation.NavController;

import com.garvonex.daldavex.R;

/** Navigates from the Today screen to the pick-freemium-tasks screen. */
public final class PickFreemiumNavigation {
    public final NavController navController;

    public PickFreemiumNavigation(NavController navController) {
        this.navController = navController;
    }

    public final void run() {
        this.navController.navigate(R.id.action_fragmentToday_to_fragmentPickFreemiumTasks);
    }
}
