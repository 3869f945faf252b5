/*
 * Inflates the habit-list row layout and resolves its child views once, so a row holder can reach
 * them through typed fields without repeated lookups. inflate() is the only way in because the
 * constructor is private. It casts the inflated view to FrameLayout and looks up each of the ten
 * children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;

/** The views of task_in_all_tasks, a habit's row in the habit list (AllTasksAdapter). */
public final class TaskInAllTasksBinding {
    public final FrameLayout root;
    public final RelativeLayout layoutTaskInfo;
    public final ImageView imageViewTaskIcon;
    public final TextView textViewTaskTitle;
    public final ImageView imageViewLock;
    public final TextView textViewTaskRepetition;
    public final ImageView imageViewNotificationIcon;
    public final TextView textViewReminders;
    public final ImageView imageViewStoppedIcon;
    public final TextView textViewStopped;
    public final View viewProgressForeground;

    private TaskInAllTasksBinding(View view) {
        // Throws ClassCastException if the inflated view is not a FrameLayout.
        root = (FrameLayout) view;
        // ViewBindings.findChildViewById searches the root's children and returns null when an id
        // is not found. Unlike TodayFragmentBinding, nothing here rejects null, so any of these
        // fields can be null if the layout lacks that view.
        layoutTaskInfo = ViewBindings.findChildViewById(view, R.id.layoutTaskInfo);
        imageViewTaskIcon = ViewBindings.findChildViewById(view, R.id.imageViewTaskIcon);
        textViewTaskTitle = ViewBindings.findChildViewById(view, R.id.textViewTaskTitle);
        imageViewLock = ViewBindings.findChildViewById(view, R.id.imageViewLock);
        textViewTaskRepetition = ViewBindings.findChildViewById(view, R.id.textViewTaskRepetition);
        imageViewNotificationIcon = ViewBindings.findChildViewById(view, R.id.imageViewNotificationIcon);
        textViewReminders = ViewBindings.findChildViewById(view, R.id.textViewReminders);
        imageViewStoppedIcon = ViewBindings.findChildViewById(view, R.id.imageViewStoppedIcon);
        textViewStopped = ViewBindings.findChildViewById(view, R.id.textViewStopped);
        viewProgressForeground = ViewBindings.findChildViewById(view, R.id.viewProgressForeground);
    }

    public static TaskInAllTasksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TaskInAllTasksBinding(inflater.inflate(R.layout.task_in_all_tasks, parent, attachToParent));
    }
}
