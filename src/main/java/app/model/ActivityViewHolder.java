/*
 * Row holder that keeps the hosting activity and a two-text binding. The binding's first text view
 * serves as the row's root view.
 */
package app.model;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DualTextBinding;

public final class ActivityViewHolder extends RecyclerView.ViewHolder {
   public static final int VIEW_TYPE = 0;
   public final Activity activity;
   public final DualTextBinding binding;

   public ActivityViewHolder(Activity activity, DualTextBinding binding) {
      super(binding.firstText);
      this.activity = activity;
      this.binding = binding;
   }
}
