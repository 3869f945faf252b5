/*
 * Value pairing an action with an optional integer. The value may be null, and both equality and
 * hash treat null as an ordinary value.
 */
package app.model;


import java.util.Objects;

public final class TaskActionItem {
   public final Action action;
   public final Integer value;

   public TaskActionItem(Action action, Integer value) {
      this.action = action;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TaskActionItem)) {
         return false;
      } else {
         TaskActionItem item = (TaskActionItem) other;
         // The action is compared by identity and the value through Objects.equals, so two null
         // values match.
         return this.action == item.action && Objects.equals(this.value, item.value);
      }
   }

   @Override
   public final int hashCode() {
      int actionHash = this.action.hashCode();
      Integer value = this.value;
      // A null value adds 0; for example, an action hash of 5 with a null value gives 5 * 31 =
      // 155.
      return actionHash * 31 + (value == null ? 0 : value.hashCode());
   }

   @Override
   public final String toString() {
      return "TaskAction(action=" + this.action + ", value=" + this.value + ")";
   }
}
