/*
 * Builds two lookup tables when the class loads, turning an enum constant's ordinal into a small
 * case number from 1 to 4, one table for task types and one for parts of day.
 */
package app.ui.handlers;

import com.garvonex.daldavex.model.enums.PartOfDay;
import com.garvonex.daldavex.model.enums.TaskType;

public abstract /* synthetic */ class SwitchMaps {
    public static final int[] $SwitchMap$com$mana$daldavex$model$enums$TaskType;
    public static final int[] $SwitchMap$com$mana$daldavex$model$enums$PartOfDay;

    static {
        // Each table has one slot per enum constant, and a constant that is not listed keeps 0.
        int[] taskTypeMap = new int[TaskType.values().length];
        try {
            taskTypeMap[TaskType.DAILY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            taskTypeMap[TaskType.WEEKLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            taskTypeMap[TaskType.MONTHLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            taskTypeMap[TaskType.PARTICULAR_DAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$model$enums$TaskType = taskTypeMap;
        int[] partOfDayMap = new int[PartOfDay.values().length];
        try {
            partOfDayMap[PartOfDay.MORNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            partOfDayMap[PartOfDay.AFTERNOON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            partOfDayMap[PartOfDay.EVENING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            partOfDayMap[PartOfDay.ANY_TIME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$model$enums$PartOfDay = partOfDayMap;
    }
}
