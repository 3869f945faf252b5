/*
 * Answers the stats and task-list screens' requests to open a habit's details, delete data or
 * reset progress. The variant decides how the shared target is cast: 0 for AllStatsFragment, 1 for
 * TaskStatsFragment, and anything else for TasksFragment. Variant 0 and the default hand the
 * confirmation to HabitDialogs with a fragment callback. Variant 1 instead inflates its own dialog
 * layout, checks its views and wires the buttons itself. A variant that does not match the
 * target's real type ends in a ClassCastException at the cast.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.backup.ClickActionHandler;
import app.backup.DismissClickListener;
import app.backup.HabitDialogs;
import app.backup.MarkerInterface;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.core.ViewUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import app.model.StatsActionListener;
import androidx.viewbinding.ViewBindings;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.fragment.AllStatsFragment;
import com.garvonex.daldavex.view.fragment.TaskStatsFragment;
import com.garvonex.daldavex.view.fragment.TasksFragment;

public final class StatsFragmentActionHandler implements MarkerInterface, StatsActionListener {
    // Selects which fragment type the target is.
    public final int variant;
    /**
     * The screen that receives navigation and dialogs. It must be a Fragment for onTasksDetails
     * and the class that variant names for the other two methods.
     */
    public final FragmentHost target;

    public StatsFragmentActionHandler(FragmentHost fragmentHost, int i) {
        this.variant = i;
        this.target = fragmentHost;
    }

    /** A habit row of the list opens that habit's stats screen. */
    public void onTasksDetails(NavDirections action) {
        // Navigation goes through the target's NavHostFragment controller, so the target must sit
        // inside a navigation host when this runs.
        NavHostFragment.findNavController((Fragment) this.target).navigate(action);
    }

    public void onDeleteRequested() {
        HabitDialogs habitDialogs = HabitDialogs.INSTANCE;
        int i = this.variant;
        FragmentHost fragmentHost = this.target;
        switch (i) {
            case 0: {
                AllStatsFragment this$0 = (AllStatsFragment) fragmentHost;
                // The callback gets code 2 here, where reset passes 3. requireActivity throws if
                // the fragment is not attached.
                habitDialogs.showDeleteDataConfirmation(this$0.requireActivity(), new AllStatsCallback(this$0, 2));
                return;
            }
            case 1: {
                TaskStatsFragment taskStatsFragment = (TaskStatsFragment) fragmentHost;
                FragmentActivity activity = taskStatsFragment.getActivity();
                // A detached fragment has no activity, so the request is dropped without showing a
                // dialog.
                if (activity != null) {
                    TaskStatsClickHandler callback = new TaskStatsClickHandler(taskStatsFragment, 5);
                    View view = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_dialog_delete_task, null, false);
                    // id always holds the view looked up last, so when a lookup returns null the
                    // exception below names that exact resource.
                    int id = R.id.buttonClose;
                    TextView buttonClose = (TextView) ViewBindings.findChildViewById(view, R.id.buttonClose);
                    if (buttonClose != null) {
                        id = R.id.buttonDeleteData;
                        TextView buttonDeleteData = (TextView) ViewBindings.findChildViewById(view, R.id.buttonDeleteData);
                        if (buttonDeleteData != null) {
                            id = R.id.imageViewChoice;
                            // The image, spacer and message are looked up only to confirm the
                            // layout has them, and a missing one throws below.
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageViewChoice) != null) {
                                id = R.id.space;
                                if ((Space) ViewBindings.findChildViewById(view, R.id.space) != null) {
                                    id = R.id.textViewMessage;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textViewMessage) != null) {
                                        // The cast assumes the inflated layout's root is a
                                        // RelativeLayout.
                                        RelativeLayout layout = (RelativeLayout) view;
                                        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                                        MaterialDialog dialog = HabitDialogs.createDialog(activity, layout, true, true);
                                        // The delete button gets the code-5 TaskStatsClickHandler
                                        // wrapped in a ClickActionHandler, and the close button
                                        // gets a DismissClickListener; both are given the dialog.
                                        ViewUtils.setClickListener(buttonDeleteData, new ClickActionHandler(callback, dialog, 7));
                                        ViewUtils.setClickListener(buttonClose, new DismissClickListener(dialog, 11));
                                        dialog.show();
                                        // applyDialogPadding runs after show(), so it acts on a
                                        // dialog that is already displayed.
                                        HabitDialogs.applyDialogPadding(dialog);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a required child is missing; getResourceName turns the
                    // saved id into its resource name for the message.
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return;
            }
            default: {
                TasksFragment tasksFragment = (TasksFragment) fragmentHost;
                // requireActivity throws if the TasksFragment is detached, unlike variant 1, which
                // returns without a dialog.
                habitDialogs.showDeleteDataConfirmation(tasksFragment.requireActivity(), new TasksFragmentClickHandler(tasksFragment, 0));
                return;
            }
        }
    }

    public void onResetRequested() {
        HabitDialogs habitDialogs = HabitDialogs.INSTANCE;
        int i = this.variant;
        FragmentHost fragmentHost = this.target;
        switch (i) {
            case 0: {
                AllStatsFragment this$0 = (AllStatsFragment) fragmentHost;
                // Reset passes code 3 where delete passes 2 to the same callback class.
                habitDialogs.showResetAllTasksDialog(this$0.requireActivity(), new AllStatsCallback(this$0, 3));
                return;
            }
            case 1: {
                TaskStatsFragment taskStatsFragment = (TaskStatsFragment) fragmentHost;
                FragmentActivity activity = taskStatsFragment.getActivity();
                // Mirrors the delete branch, with the same drop on a null activity, the same view
                // checks and the same error naming, but it uses the reset layout and button.
                if (activity != null) {
                    TaskStatsClickHandler callback = new TaskStatsClickHandler(taskStatsFragment, 6);
                    View view = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_dialog_reset_task, null, false);
                    int id = R.id.buttonClose;
                    TextView buttonClose = (TextView) ViewBindings.findChildViewById(view, R.id.buttonClose);
                    if (buttonClose != null) {
                        id = R.id.buttonResetData;
                        TextView buttonResetData = (TextView) ViewBindings.findChildViewById(view, R.id.buttonResetData);
                        if (buttonResetData != null) {
                            id = R.id.imageViewChoice;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageViewChoice) != null) {
                                id = R.id.space;
                                if ((Space) ViewBindings.findChildViewById(view, R.id.space) != null) {
                                    id = R.id.textViewMessage;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textViewMessage) != null) {
                                        RelativeLayout layout = (RelativeLayout) view;
                                        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                                        MaterialDialog dialog = HabitDialogs.createDialog(activity, layout, true, true);
                                        // Reset uses handler codes 18 and 15 where delete uses 7
                                        // and 11, with its callback built from code 6.
                                        ViewUtils.setClickListener(buttonResetData, new ClickActionHandler(callback, dialog, 18));
                                        ViewUtils.setClickListener(buttonClose, new DismissClickListener(dialog, 15));
                                        dialog.show();
                                        HabitDialogs.applyDialogPadding(dialog);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return;
            }
            default: {
                TasksFragment tasksFragment = (TasksFragment) fragmentHost;
                // Uses TasksFragmentClickHandler code 1, where the delete branch uses 0.
                habitDialogs.showResetAllTasksDialog(tasksFragment.requireActivity(), new TasksFragmentClickHandler(tasksFragment, 1));
                return;
            }
        }
    }
}
