/*
 * Holder that keeps its owning icon adapter and an icon-pair binding. The binding's first icon
 * view serves as the row view.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconPairBinding;

public final class TaskItemViewHolder extends RecyclerView.ViewHolder {
   public final TaskIconAdapter owner;
   public final IconPairBinding binding;

   public TaskItemViewHolder(TaskIconAdapter owner, IconPairBinding binding) {
      super(binding.firstIcon);
      this.owner = owner;
      this.binding = binding;
   }
}
