package app.reorder;

import androidx.recyclerview.widget.b2_2;

/**
 * Rows handled by ReorderableAdapter and ReorderCallback are cast to this type, so every row must
 * extend it.
 */
public abstract class DraggableViewHolder extends b2_2 {
        public abstract boolean isDraggable();
        public abstract boolean isSwipeable();

        protected DraggableViewHolder() {
                super(null);
        }
}
