package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
// WAITS import androidx.fragment.app.FragmentActivity;

import app.backup.ClickActionHandler;
import app.backup.DismissClickListener;
import app.backup.HabitDialogs;
import app.backup.MarkerInterface;
// WAITS import app.checks.Intrinsics;
import app.coroutine.core.ViewUtils;
// WAITS import app.dialog.LoadingDialog;
// WAITS import app.tasks.ViewFinder;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.fragment.AllStatsFragment;
// WAITS import com.garvonex.daldavex.view.fragment.TaskStatsFragment;
import com.garvonex.daldavex.view.fragment.TasksFragment;

public final class StatsFragmentActionHandler implements MarkerInterface {
    // Selects which fragment type the target is.
    public final int variant;
    public final Fragment target;

    public StatsFragmentActionHandler(Fragment fragmentHost, int i) {
        this.variant = i;
        this.target = fragmentHost;
    }

    public void onDeleteRequested() {
        HabitDialogs habitDialogs = HabitDialogs.INSTANCE;
        int i = this.variant;
        Fragment fragmentHost = this.target;
        switch (i) {
            case 0: {
                AllStatsFragment this$0 = (AllStatsFragment) fragmentHost;
                habitDialogs.showDeleteDataConfirmation(this$0.requireActivity(), new AllStatsCallback(this$0, 2));
                return;
            }
            // WAITS for TaskStatsFragment, TaskStatsCallback and app.tasks.ViewFinder (habit details issue):
// WAITS             case 1: {
// WAITS                 TaskStatsFragment taskStatsFragment = (TaskStatsFragment) fragmentHost;
// WAITS                 FragmentActivity activity = taskStatsFragment.getActivity();
// WAITS                 if (activity != null) {
// WAITS                     TaskStatsCallback callback = new TaskStatsCallback(taskStatsFragment, 5);
// WAITS                     View view = LayoutInflater.from(activity)
// WAITS                             .inflate(R.layout.layout_dialog_delete_task, null, false);
// WAITS                     int id = R.id.buttonClose;
// WAITS                     TextView buttonClose = (TextView) ViewFinder.findChildViewById(view, R.id.buttonClose);
// WAITS                     if (buttonClose != null) {
// WAITS                         id = R.id.buttonDeleteData;
// WAITS                         TextView buttonDeleteData = (TextView) ViewFinder.findChildViewById(view, R.id.buttonDeleteData);
// WAITS                         if (buttonDeleteData != null) {
// WAITS                             id = R.id.imageViewChoice;
// WAITS                             if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageViewChoice) != null) {
// WAITS                                 id = R.id.space;
// WAITS                                 if ((Space) ViewFinder.findChildViewById(view, R.id.space) != null) {
// WAITS                                     id = R.id.textViewMessage;
// WAITS                                     if ((TextView) ViewFinder.findChildViewById(view, R.id.textViewMessage) != null) {
// WAITS                                         RelativeLayout layout = (RelativeLayout) view;
// WAITS                                         Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
// WAITS                                         LoadingDialog dialog = HabitDialogs.createDialog(activity, layout, true, true);
// WAITS                                         ViewUtils.setClickListener(buttonDeleteData, new ClickActionHandler(callback, dialog, 7));
// WAITS                                         ViewUtils.setClickListener(buttonClose, new DismissClickListener(dialog, 11));
// WAITS                                         dialog.show();
// WAITS                                         HabitDialogs.adjustWindow(dialog);
// WAITS                                         return;
// WAITS                                     }
// WAITS                                 }
// WAITS                             }
// WAITS                         }
// WAITS                     }
// WAITS                     String resourceName = view.getResources().getResourceName(id);
// WAITS                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
// WAITS                 }
// WAITS                 return;
// WAITS             }
            default: {
                TasksFragment tasksFragment = (TasksFragment) fragmentHost;
                habitDialogs.showDeleteDataConfirmation(tasksFragment.requireActivity(), new TasksFragmentClickHandler(tasksFragment, 0));
                return;
            }
        }
    }

    public void onResetRequested() {
        HabitDialogs habitDialogs = HabitDialogs.INSTANCE;
        int i = this.variant;
        Fragment fragmentHost = this.target;
        switch (i) {
            case 0: {
                AllStatsFragment this$0 = (AllStatsFragment) fragmentHost;
                habitDialogs.showResetAllTasksDialog(this$0.requireActivity(), new AllStatsCallback(this$0, 3));
                return;
            }
            // WAITS for TaskStatsFragment, TaskStatsCallback and app.tasks.ViewFinder (habit details issue):
// WAITS             case 1: {
// WAITS                 TaskStatsFragment taskStatsFragment = (TaskStatsFragment) fragmentHost;
// WAITS                 FragmentActivity activity = taskStatsFragment.getActivity();
// WAITS                 if (activity != null) {
// WAITS                     TaskStatsCallback callback = new TaskStatsCallback(taskStatsFragment, 6);
// WAITS                     View view = LayoutInflater.from(activity)
// WAITS                             .inflate(R.layout.layout_dialog_reset_task, null, false);
// WAITS                     int id = R.id.buttonClose;
// WAITS                     TextView buttonClose = (TextView) ViewFinder.findChildViewById(view, R.id.buttonClose);
// WAITS                     if (buttonClose != null) {
// WAITS                         id = R.id.buttonResetData;
// WAITS                         TextView buttonResetData = (TextView) ViewFinder.findChildViewById(view, R.id.buttonResetData);
// WAITS                         if (buttonResetData != null) {
// WAITS                             id = R.id.imageViewChoice;
// WAITS                             if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageViewChoice) != null) {
// WAITS                                 id = R.id.space;
// WAITS                                 if ((Space) ViewFinder.findChildViewById(view, R.id.space) != null) {
// WAITS                                     id = R.id.textViewMessage;
// WAITS                                     if ((TextView) ViewFinder.findChildViewById(view, R.id.textViewMessage) != null) {
// WAITS                                         RelativeLayout layout = (RelativeLayout) view;
// WAITS                                         Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
// WAITS                                         LoadingDialog dialog = HabitDialogs.createDialog(activity, layout, true, true);
// WAITS                                         ViewUtils.setClickListener(buttonResetData, new ClickActionHandler(callback, dialog, 18));
// WAITS                                         ViewUtils.setClickListener(buttonClose, new DismissClickListener(dialog, 15));
// WAITS                                         dialog.show();
// WAITS                                         HabitDialogs.adjustWindow(dialog);
// WAITS                                         return;
// WAITS                                     }
// WAITS                                 }
// WAITS                             }
// WAITS                         }
// WAITS                     }
// WAITS                     String resourceName = view.getResources().getResourceName(id);
// WAITS                     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
// WAITS                 }
// WAITS                 return;
// WAITS             }
            default: {
                TasksFragment tasksFragment = (TasksFragment) fragmentHost;
                habitDialogs.showResetAllTasksDialog(tasksFragment.requireActivity(), new TasksFragmentClickHandler(tasksFragment, 1));
                return;
            }
        }
    }
}
