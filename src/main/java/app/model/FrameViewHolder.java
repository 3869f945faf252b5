/*
 * Holder for rows built from the task binding. It reports itself both draggable and swipeable, so
 * the reorder logic lets these rows move and swipe.
 */
package app.model;

import app.binding.TaskInAllTasksBinding;
import app.reorder.DraggableViewHolder;

public final class FrameViewHolder extends DraggableViewHolder {
   public static final int VIEW_TYPE = 0;
   public final TaskInAllTasksBinding binding;

   public FrameViewHolder(TaskInAllTasksBinding binding) {
      super(binding.root);
      this.binding = binding;
   }

   @Override
   public final boolean isDraggable() {
      return true;
   }

   @Override
   public final boolean isSwipeable() {
      return true;
   }
}
