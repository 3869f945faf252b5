/*
 * Value item wrapping one task completion ratio for a task list. Equality and hash come only from
 * that ratio, so two items holding equal ratios count as the same item.
 */
package app.model;

import java.util.Objects;

import daldavex.viewmodel.TaskCompletionRatio;

public final class AllTasksTaskItem extends AllTasksDataItem {
   public final TaskCompletionRatio taskCompletionRatio;

   public AllTasksTaskItem(TaskCompletionRatio taskCompletionRatio) {
      this.taskCompletionRatio = taskCompletionRatio;
      // This dereferences the ratio and its task only to fail early: a null ratio or a null task
      // throws NullPointerException here in the constructor instead of later.
      taskCompletionRatio.task.getClass();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AllTasksTaskItem)) {
         return false;
      } else {
         return Objects.equals(this.taskCompletionRatio, ((AllTasksTaskItem) other).taskCompletionRatio);
      }
   }

   @Override
   public final int hashCode() {
      return this.taskCompletionRatio.hashCode();
   }

   @Override
   public final String toString() {
      return "TaskDataItemInAllTasksScreen(taskCompletionRatio=" + this.taskCompletionRatio + ")";
   }
}
