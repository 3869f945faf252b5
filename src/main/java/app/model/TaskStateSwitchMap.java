/*
 * Maps each task-state ordinal to a case number in the order completed 1, skipped 2, partially
 * completed 3, waiting 4. Any ordinal not listed stays 0.
 */
package app.model;

import com.garvonex.daldavex.model.enums.TaskStateInDay;

// Switch case indices for TaskStateInDay, tolerant of missing constants.
public abstract class TaskStateSwitchMap {
   public static final int[] $SwitchMap$com$mana$daldavex$model$enums$TaskStateInDay;

   static {
      // Sized from the constant count at run time, so any ordinal is a valid index.
      int[] mapping = new int[TaskStateInDay.values().length];
      try {
         mapping[TaskStateInDay.COMPLETED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TaskStateInDay.SKIPPED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TaskStateInDay.PARTIALLY_COMPLETED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[TaskStateInDay.WAITING_TO_BE_COMPLETED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$mana$daldavex$model$enums$TaskStateInDay = mapping;
   }
}
