package app.habit.task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garvonex.daldavex.view.widget.QuoteWidgetProvider;

/**
 * A constant picked by kind, as SettingsHolder.defaultValue (kind 0) holds it. Nothing in the
 * build reads its members yet; a kind's members come with their first caller.
 */
public final class TaskIconRegistry {
    public final int kind;
    public final int arg;

    public TaskIconRegistry(int kind, int arg) {
        this.kind = kind;
        this.arg = arg;
    }

    /**
     * Kind 25: the quote widget's tap, a broadcast that asks QuoteWidgetProvider to open the app;
     * arg is its request code.
     */
    public final PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, QuoteWidgetProvider.class);
        intent.setAction("QuoteWidgetProvider.action.openTheApp");
        return PendingIntent.getBroadcast(context, arg, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
