/*
 * Holds one activity card row for MoodItemAdapter, rooted at the binding's rootLayout, keeping the
 * adapter so binding can read its activity.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconTextCardBinding;

public final class MoodActivityViewHolder extends RecyclerView.ViewHolder {
    public final MoodItemAdapter adapter;
    public final IconTextCardBinding binding;

    public MoodActivityViewHolder(MoodItemAdapter moodItemAdapter, IconTextCardBinding iconTextCardBinding) {
        super(iconTextCardBinding.rootLayout);
        this.adapter = moodItemAdapter;
        this.binding = iconTextCardBinding;
    }
}
