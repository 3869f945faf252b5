package app.reorder;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import reorder.ReorderConfig;

/**
 * Both positions start at -1, the same marker the adapter uses for "no target".
 */
public final class DragSession {
    public final RecyclerView recyclerView;
    public final int fromPosition;
    public int toPosition;
    public boolean dropped;
    public boolean dragging;

    public DragSession(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.fromPosition = -1;
        this.toPosition = -1;
    }

    /**
     * Starts reordering the config's list: its ReorderableAdapter's rows are dragged after a long
     * press in the config's directions, and a finished drag goes to ReorderCallback.
     */
    public DragSession(ReorderConfig config, int kind) {
        this(config.recyclerView);
        ReorderCallback callback = new ReorderCallback((ReorderableAdapter) recyclerView.getAdapter());
        callback.dragFlags = config.dragFlags;
        callback.longPressDragEnabled = config.dragEnabled && !config.touchAreaEnabled;
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }
}
