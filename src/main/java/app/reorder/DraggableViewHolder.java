/*
 * Row holder that says whether its row may be dragged or swiped; ReorderCallback casts every
 * holder to this type to build movement flags.
 */
package app.reorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DraggableViewHolder extends RecyclerView.ViewHolder {
        public abstract boolean isDraggable();
        public abstract boolean isSwipeable();

        protected DraggableViewHolder(View itemView) {
                super(itemView);
        }
}
