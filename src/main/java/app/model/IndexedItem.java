package app.model;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * The diff callback of the app's list adapters; position picks the adapter it serves (3 is the
 * Today list, whose rows are the same row when their titles, task id or header text, match).
 */
public final class IndexedItem<T> extends DiffUtil.ItemCallback<T> {
   /**
    * position is fixed at construction and is not checked against any list size.
    */
   public final int position;

   public IndexedItem(int position) {
      super();
      this.position = position;
   }

   @Override
   public boolean areItemsTheSame(T oldItem, T newItem) {
      if (position == 3 && oldItem instanceof ScreenDataItem && newItem instanceof ScreenDataItem) {
         return Objects.equals(((ScreenDataItem) oldItem).getTitle(), ((ScreenDataItem) newItem).getTitle());
      }
      return Objects.equals(oldItem, newItem);
   }

   @SuppressLint("DiffUtilEquals")
   @Override
   public boolean areContentsTheSame(T oldItem, T newItem) {
      return Objects.equals(oldItem, newItem);
   }
}
