/*
 * Holder for text-pair rows that reports itself neither draggable nor swipeable, so the reorder
 * logic keeps these rows fixed. It keeps no reference to its binding.
 */
package app.model;

import app.binding.TextViewPairBinding;
import app.reorder.DraggableViewHolder;

public final class TextItemViewHolder extends DraggableViewHolder {
   public static final int VIEW_TYPE = 0;

   public TextItemViewHolder(TextViewPairBinding binding) {
      super(binding.root);
   }

   @Override
   public final boolean isDraggable() {
      return false;
   }

   @Override
   public final boolean isSwipeable() {
      return false;
   }
}
