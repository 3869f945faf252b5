package app.util3;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.garvonex.daldavex.R;

import app.calendar.CalendarDay;
import app.date.CalendarDate;
import app.logging.AppLogger;
import com.garvonex.daldavex.app.App;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

import java.util.Collections;
import java.util.List;

public abstract class AppUtils {
    /**
     * notifyAppWidgetViewDataChanged makes the task list collection reload. The broadcast alone
     * would not refresh that list's contents.
     */
    public static void refreshAllTasksWidget(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent.setComponent(new ComponentName(context, "com.garvonex.daldavex.view.widget.AllTasksWidgetProvider"));
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(context, "com.garvonex.daldavex.view.widget.AllTasksWidgetProvider"));
        intent.putExtra("appWidgetIds", appWidgetIds);
        instance.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listViewTasks);
        AppLogger.log("Widgets: Sending refresh broadcast...");
        context.sendBroadcast(intent);
    }

    /**
     * The all-tasks widget also gets its list data invalidated. The quote widget only receives the
     * update broadcast for its current ids.
     */
    public static void refreshWidgets() {
        Context context = App.getInstance();
        refreshAllTasksWidget(context);
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent.setComponent(new ComponentName(context, "com.garvonex.daldavex.view.widget.QuoteWidgetProvider"));
        intent.putExtra("appWidgetIds",
                AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, "com.garvonex.daldavex.view.widget.QuoteWidgetProvider")));
        AppLogger.log("Widgets: Sending refresh broadcast...");
        context.sendBroadcast(intent);
    }

    /**
     * Shuffles a copy made by toMutableList, so the input is left in its order.
     */
    public static final List shuffledCopy(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        List list = kotlin.collections.CollectionsKt.toMutableList(iterable);
        Collections.shuffle(list);
        return list;
    }

    /**
     * CalendarDay takes day, month and year in that order.
     */
    public static final CalendarDay toCalendarDay(CalendarDate calendarDate) {
        Intrinsics.checkNotNullParameter(calendarDate, "<this>");
        LocalDate value;
        return new CalendarDay((value = calendarDate.date).getDayOfMonth(), value.getMonthValue(), value.getYear());
    }

    /**
     * The lookup order is the plain name, then the name in backticks, then, on API 25 and lower
     * only, a match on the name after a table prefix. It throws IllegalArgumentException listing
     * the available columns, or "unknown" if they cannot be read.
     */
    public static final int getColumnIndexOrThrow(Cursor c, String name) {
        Intrinsics.checkNotNullParameter(c, "c");
        int columnIndex = c.getColumnIndex(name);
        found: {
            if (columnIndex < 0) {
                columnIndex = c.getColumnIndex("`" + name + "`");
                if (columnIndex < 0) {
                    // Older SQLite versions report columns with a table prefix
                    if (Build.VERSION.SDK_INT <= 25 && name.length() != 0) {
                        String[] columnNames = c.getColumnNames();
                        Intrinsics.checkNotNullExpressionValue(columnNames, "columnNames");
                        String dotSuffix = ".".concat(name);
                        String quotedSuffix = "." + name + "`";
                        columnIndex = 0;
                        for (String columnName : columnNames) {
                            int nextIndex = columnIndex + 1;
                            if (columnName.length() >= name.length() + 2
                                    && (columnName.endsWith(dotSuffix) || columnName.charAt(0) == '`' && columnName.endsWith(quotedSuffix))) {
                                break found;
                            }
                            columnIndex = nextIndex;
                        }
                    }
                    columnIndex = -1;
                }
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        String availableColumns;
        try {
            String[] columnNames = c.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "c.columnNames");
            availableColumns = ArraysKt.joinToString(columnNames, ", ", "", "", -1, "...", null);
        } catch (Exception e1) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e1);
            availableColumns = "unknown";
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + availableColumns);
    }

}
