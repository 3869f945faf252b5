package app.model;

import androidx.recyclerview.widget.RecyclerView;

/** The row that a drag of the habit list moves, from the drag's first step until it ends (ReorderCallback). */
public final class ReorderHolder {
    public final RecyclerView.ViewHolder viewHolder;

    public ReorderHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
