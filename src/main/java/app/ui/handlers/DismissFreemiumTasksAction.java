/*
 * Holds a dialog and a pick-screen fragment so that a later invoke() call can close the dialog and
 * then pop that fragment's navigation destination.
 */
package app.ui.handlers;

import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment;

/**
 * Dismisses the loading dialog and only then goes back from the pick screen.
 */
public final class DismissFreemiumTasksAction {
    public final MaterialDialog dialog;
    public final PickFreemiumTasksFragment fragment;

    public DismissFreemiumTasksAction(MaterialDialog dialog, PickFreemiumTasksFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    public final void invoke() {
        // The dialog is dismissed before findNavController runs, so the dialog is closed even if
        // that lookup throws because the fragment has no NavController.
        this.dialog.dismiss();
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
