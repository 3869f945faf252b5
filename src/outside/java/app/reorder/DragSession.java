package app.reorder;

import androidx.recyclerview.widget.RecyclerView;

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
}
