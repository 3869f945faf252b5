package databinding;

import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

/** The views of fragment_tasks that TasksFragment and its observers use (TasksFragment looks them up). */
public final class FragmentTasksBinding {
    public final RelativeLayout rootView;
    public final IconicsImageView imageViewMore;
    public final RelativeLayout layoutContentHolder;
    public final RecyclerView recyclerViewAllTasks;
    public final Space spaceBottom;

    public FragmentTasksBinding(RelativeLayout rootView, IconicsImageView imageViewMore,
            RelativeLayout layoutContentHolder, RecyclerView recyclerViewAllTasks, Space spaceBottom) {
        this.rootView = rootView;
        this.imageViewMore = imageViewMore;
        this.layoutContentHolder = layoutContentHolder;
        this.recyclerViewAllTasks = recyclerViewAllTasks;
        this.spaceBottom = spaceBottom;
    }
}
