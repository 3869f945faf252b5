package reorder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * How a list is reordered by drag (TasksFragment sets it up, app.reorder.DragSession applies it):
 * whether rows are dragged after a long press anywhere on them (touchAreaEnabled false) and in which
 * directions (the ItemTouchDirections bits, 3 = up and down).
 */
public final class ReorderConfig {
    public final RecyclerView recyclerView;
    public boolean touchAreaEnabled;
    public boolean dragEnabled;
    public int dragFlags;

    public ReorderConfig(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
