/*
 * Builds the rows of an app widget's collection that lists a day's tasks, reading them from the
 * static sharedDayData snapshot. The host calls onDataSetChanged, which blocks until DataSetLoader
 * finishes, then calls getCount and getViewAt for each position. Each row is inflated from a
 * layout picked by the widget theme preference. It then gets the task's icon, its title in a theme
 * colour, and a done/undo toggle icon. Fill-in intents on the toggle and on the whole row carry
 * the task id and day key into the collection's click template.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.navigation.ActionLambda;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.TaskIcon;
import com.garvonex.daldavex.model.enums.TaskStateInDay;

import app.calc.Task2;
import app.calendar.CalendarDay;
import app.calendar.TaskDataItem;
import app.calendar.TaskDataItemsInDay;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import app.logging.AppLogger;
import app.model.TaskActionLambda;
import app.ui.resources.AppUtils;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class AllTasksWidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Static, so every factory instance shares one snapshot. Nothing in this class assigns it, and
     * a null value makes the list read as empty.
     */
    public static TaskDataItemsInDay sharedDayData;
    public final Context context;

    public AllTasksWidgetRemoteViewsFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns zero when either the snapshot or its item list is null, so the host asks for no
     * rows.
     */
    @Override
    public final int getCount() {
        TaskDataItemsInDay dayData = sharedDayData;
        if (dayData != null) {
            List list = dayData.taskDataItems;
            if (list != null) {
                return list.size();
            }
        }
        return 0;
    }

    /**
     * Ids are just positions, so they change whenever the list is reordered; hasStableIds reports
     * false to match.
     */
    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Returning null lets the host use its default loading view while a row is being built.
     */
    @Override
    public final RemoteViews getLoadingView() {
        return null;
    }

    /**
     * Returns null when the snapshot is empty or the item is null. Any exception is logged to both
     * loggers, including an out-of-range position thrown by the list lookup. The method then
     * returns whatever RemoteViews had been created by then, which is null if the failure came
     * before the layout was inflated.
     */
    @Override
    public final RemoteViews getViewAt(int position) {
        AppLogger.log("Widgets: getViewAt called for position = " + position + " inside AllTasksWidgetRemoteViewsFactory");
        RemoteViews views = null;
        Context context = this.context;
        try {
            TaskDataItemsInDay dayData = sharedDayData;
            int size = dayData != null && dayData.taskDataItems != null ? dayData.taskDataItems.size() : 0;
            if (size == 0) {
                if (sharedDayData == null) {
                    AppLogger.log("Widgets: getViewAt returned null because taskDataItemsInDay is null!");
                } else {
                    AppLogger.log("Widgets: getViewAt returned null because taskDataItemsInDay.taskDataItems.size is 0!");
                }
                return null;
            }
            TaskDataItemsInDay dayData1 = sharedDayData;
            TaskDataItem item = dayData1.taskDataItems.get(position);
            if (item != null) {
                CalendarDay calendarDay = item.day;
                Task2 task = item.task;
                String packageName = context.getPackageName();
                // Kotlin's when-mapping from theme ordinals to branch numbers
                int[] themeSwitchMap = {1, 2, 3, 4, 5}; // DARK_BLUE, LIGHT, DARK, PURPLE, PINK
                int layoutRes;
                // The theme's ordinal indexes themeSwitchMap, so the enum's order must stay in
                // step with the list in the comment above. For example, ordinal 1 maps to branch 2
                // and the light layout. Branches 3, 4 and 5 share the dark layout and differ only
                // in the title colour chosen below.
                switch (themeSwitchMap[Preferences.INSTANCE.getWidgetTheme().ordinal()]) {
                    case 1: layoutRes = R.layout.layout_widget_dark_blue_task_item_in_all_tasks; break;
                    case 2: layoutRes = R.layout.layout_widget_light_task_item_in_all_tasks; break;
                    case 3:
                    case 4:
                    case 5: layoutRes = R.layout.layout_widget_dark_task_item_in_all_tasks; break;
                    default: throw new NoWhenBranchMatchedException();
                }
                views = new RemoteViews(packageName, layoutRes);
                String xmlName = task.icon.getIconicFullName();
                IconicsDrawable attributes = new IconicsDrawable(context, xmlName);
                // ActionLambda receives the drawable together with the item before toBitmap is
                // called, so anything it sets on the drawable shows up in the rendered task icon.
                new ActionLambda(23, item, this).invoke(attributes);
                views.setImageViewBitmap(R.id.imageViewTaskIcon, attributes.toBitmap());
                views.setTextViewText(R.id.textViewTaskTitle, task.name);
                int colorRes;
                // Same theme lookup as for the layout; here each of the five branches has its own
                // colour resource.
                switch (themeSwitchMap[Preferences.INSTANCE.getWidgetTheme().ordinal()]) {
                    case 1: colorRes = R.color.widget_theme1_task_color; break;
                    case 2: colorRes = R.color.widget_theme2_task_color; break;
                    case 3: colorRes = R.color.widget_theme3_task_color; break;
                    case 4: colorRes = R.color.widget_theme4_task_color; break;
                    case 5: colorRes = R.color.widget_theme5_task_color; break;
                    default: throw new NoWhenBranchMatchedException();
                }
                views.setTextColor(R.id.textViewTaskTitle, AppUtils.getColor(colorRes));
                String taskId = task.id;
                // A completed task shows a checked circle and any other state shows a plain
                // circle. isUndo is true only when the task is already completed.
                if (item.taskStateInDay == TaskStateInDay.COMPLETED) {
                    String xmlName2 = TaskIcon.CHECK_CIRCLE.getIconicFullName();
                    attributes = new IconicsDrawable(context, xmlName2);
                    TaskActionLambda.themeDoneStyle.invoke(attributes);
                    String dayId = calendarDay.key;
                    // Fill-in extras are merged into the pending-intent template set on the
                    // collection, so only per-row data is put here.
                    Intent intent = new Intent();
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("dayId", dayId);
                    intent.putExtra("isUndo", true);
                    views.setOnClickFillInIntent(R.id.imageViewTaskDone, intent);
                } else {
                    String iconXMLName3 = TaskIcon.CIRCLE.getIconicFullName();
                    attributes = new IconicsDrawable(context, iconXMLName3);
                    TaskActionLambda.themeWaitingStyle.invoke(attributes);
                    String dayId = calendarDay.key;
                    Intent intent = new Intent();
                    intent.putExtra("taskId", taskId);
                    intent.putExtra("dayId", dayId);
                    intent.putExtra("isUndo", false);
                    views.setOnClickFillInIntent(R.id.imageViewTaskDone, intent);
                }
                // attributes now holds whichever toggle drawable the branch above built, not the
                // task icon drawable rendered earlier.
                views.setImageViewBitmap(R.id.imageViewTaskDone, attributes.toBitmap());
                String dayId = calendarDay.key;
                // A tap anywhere else in the row sends the same task and day keys with openTheApp
                // set. Here isUndo is true whatever the task's state.
                Intent intent = new Intent();
                intent.putExtra("taskId", taskId);
                intent.putExtra("dayId", dayId);
                intent.putExtra("isUndo", true);
                intent.putExtra("openTheApp", true);
                views.setOnClickFillInIntent(R.id.layout_task, intent);
            } else {
                AppLogger.log("Widgets: getViewAt returned null because taskDataItem is null for position = " + position + "!");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
        }
        return views;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDataSetChanged() {
        AppLogger.log("Widgets: onDataSetChanged called inside AllTasksWidgetRemoteViewsFactory");
        // The host waits for this call, so the day's rows are loaded before it returns.
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new DataSetLoader().load(continuation));
        } catch (InterruptedException e) {
            // runBlocking throws InterruptedException when the waiting thread is interrupted.
            // Restoring the flag keeps that visible to the host's thread, and rows are then built
            // from whatever sharedDayData already holds.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void onDestroy() {
    }
}
