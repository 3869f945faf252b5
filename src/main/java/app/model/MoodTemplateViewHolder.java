/*
 * Holds one row built from an ItemBinding, with its root as the item view. It reports
 * binding.foregroundView through the ItemTouchViewHolder contract, and its public item field is
 * set from outside.
 */
package app.model;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBinding;
import app.binding.TodayFragmentBinding;
import app.calendar.TaskDataItem;

import itemtouch.ItemTouchViewHolder;

public final class MoodTemplateViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final ItemBinding binding;
    /** The habit in its day that the row shows, set on each bind. */
    public TaskDataItem item;

    public MoodTemplateViewHolder(TodayFragmentBinding todayFragmentBinding, ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }

    /**
     * Hands binding.foregroundView to the item-touch code as this row's foreground view.
     */
    @Override
    public android.view.View foregroundView() {
        return binding.foregroundView;
    }
}
