package app.model;

import android.app.Activity;

import androidx.recyclerview.widget.b2_2;

import app.binding.DualTextBinding;

public final class ActivityViewHolder extends b2_2 {
   public static final int VIEW_TYPE = 0;
   public final Activity activity;
   public final DualTextBinding binding;

   public ActivityViewHolder(Activity activity, DualTextBinding binding) {
      super(binding.firstText);
      this.activity = activity;
      this.binding = binding;
   }
}
