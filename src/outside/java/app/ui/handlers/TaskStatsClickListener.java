/*
 * Click handler for TaskStatsFragment that expands or collapses the fragment's expandCollapseView,
 * depending on $switching_field: 0 expands and any other value collapses. It reads the fragment's
 * binding at click time, the same field the app-bar offset listener animates.
 */
package app.ui.handlers;

import android.view.View;

import app.binding.TaskStatsBinding;
import app.util.Intrinsics;
import com.garvonex.daldavex.view.fragment.TaskStatsFragment;

public final class TaskStatsClickListener implements View.OnClickListener {

    // 0 runs the first action, anything else the second
    public final int $switching_field;
    public final TaskStatsFragment f$0;

    public TaskStatsClickListener(TaskStatsFragment taskStatsFragment, int i) {
        this.$switching_field = i;
        this.f$0 = taskStatsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switching_field;
        TaskStatsFragment taskStatsFragment = this.f$0;
        switch (i) {
            case 0:
                int i2 = TaskStatsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(taskStatsFragment, "this$0");
                // Both actions need the binding; a click before it is set throws from onClick
                // instead of being ignored.
                TaskStatsBinding taskStatsBinding = taskStatsFragment.binding;
                if (taskStatsBinding != null) {
                    taskStatsBinding.expandCollapseView.expand();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

            default:
                // Same checks as the expand case, differing only in the call on
                // expandCollapseView.
                int i3 = TaskStatsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(taskStatsFragment, "this$0");
                TaskStatsBinding taskStatsBinding2 = taskStatsFragment.binding;
                if (taskStatsBinding2 != null) {
                    taskStatsBinding2.expandCollapseView.collapse();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
