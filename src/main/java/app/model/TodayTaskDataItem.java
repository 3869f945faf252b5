/*
 * Task row item for a screen list that wraps one task data item.
 */
package app.model;

import java.util.Objects;

import app.calendar.TaskDataItem;

public final class TodayTaskDataItem extends ScreenDataItem {
   public final TaskDataItem taskDataItem;
   public final String title;

   public TodayTaskDataItem(TaskDataItem taskDataItem) {
      this.taskDataItem = taskDataItem;
      // The task id becomes the title, so the Today list's diff treats items with the same task id
      // as one row even when the wrapped data changes.
      this.title = taskDataItem.task.id;
   }

   @Override
   public final String getTitle() {
      return this.title;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TodayTaskDataItem)) {
         return false;
      } else {
         // Equality and hash use the whole wrapped item, so any change inside it counts as changed
         // content for that row.
         return Objects.equals(this.taskDataItem, ((TodayTaskDataItem) other).taskDataItem);
      }
   }

   @Override
   public final int hashCode() {
      return this.taskDataItem.hashCode();
   }

   @Override
   public final String toString() {
      return "TaskDataItemInTodayScreen(taskDataItem=" + this.taskDataItem + ")";
   }
}
