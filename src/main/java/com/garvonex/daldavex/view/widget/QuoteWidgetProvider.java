/*
 * Fills a quote widget: onUpdate builds a RemoteViews from the quote layout for each widget id,
 * sets a loaded quote and its author, and colours text and background with a randomly picked style
 * id whose resources are found by name. onReceive opens MainActivity for the open-the-app action,
 * and an options change only logs the size and calls refreshAllTasksWidget. onReceive and
 * onAppWidgetOptionsChanged also pass their arguments on to the AppWidgetProvider superclass.
 */
package com.garvonex.daldavex.view.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.model.data.Quote;
import com.garvonex.daldavex.view.activity.MainActivity;

import app.habit.task.TaskIconRegistry;

import com.garvonex.daldavex.app.App;

import app.logging.AppLogger;

import app.backup.QuoteBinder;

import app.ui.resources.AppUtils;

import styles.StyleIds;

public final class QuoteWidgetProvider extends AppWidgetProvider {
    /**
     * One static factory serves every widget id and every update, and its pending intent is
     * attached to the whole quote layout.
     */
    public static final TaskIconRegistry pendingIntentFactory = new TaskIconRegistry(25, 0);

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle bundle) {
        AppLogger.log("Widgets: onAppWidgetOptionsChanged called inside AllTasksWidgetProvider");
        // A null options bundle yields 0 for both sizes; the values are only logged and do not
        // shape the refresh.
        int minWidth = bundle != null ? bundle.getInt("appWidgetMinWidth") : 0;
        int minHeight = bundle != null ? bundle.getInt("appWidgetMinHeight") : 0;
        AppLogger.log("Widgets: onAppWidgetOptionsChanged called width = " + minWidth);
        AppLogger.log("Widgets: onAppWidgetOptionsChanged called height = " + minHeight);
        app.util3.AppUtils.refreshAllTasksWidget(context == null ? App.appContext() : context);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, bundle);
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppLogger.log("Widgets: QuoteWidgetProvider.onReceive called with action = " + intent.getAction());
        String action = intent.getAction();
        // Only this exact action string opens the app; any other action is logged and still passed
        // on to super.onReceive below.
        if (action != null && action.equals("QuoteWidgetProvider.action.openTheApp")) {
            Context appContext;
            if (context == null) {
                appContext = App.appContext();
            } else {
                appContext = context;
            }
            Intent launchIntent = new Intent(appContext, MainActivity.class);
            launchIntent.addFlags(268435456);
            appContext.startActivity(launchIntent);
        } else {
            AppLogger.log("Unhandled action inside QuoteWidgetProvider with name " + intent.getAction());
        }
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AppLogger.log("Widgets: onUpdate called inside QuoteWidgetProvider, appWidgetIds = " + java.util.Arrays.toString(appWidgetIds));
        // Each id gets a freshly built RemoteViews and its own style pick, so two widgets updated
        // together can show different colours.
        for (int appWidgetId : appWidgetIds) {
            AppLogger.log("Widgets: getAllTasksWidgetRemoteViews() in QuoteWidgetProvider is called!");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_quote_widget);
            remoteViews.setOnClickPendingIntent(R.id.layout_quote, pendingIntentFactory.createPendingIntent(context));
            Quote loadQuote = QuoteBinder.loadQuote(true);
            // With no quote loaded, the widget is still updated with the bare layout and its click
            // intent.
            if (loadQuote != null) {
                remoteViews.setTextViewText(R.id.textViewQuoteText, loadQuote.getText());
                String author = loadQuote.getAuthor();
                // A null or empty author clears the author line and shrinks it to size 8;
                // otherwise the author is framed in dashes, so "Anon" shows as "-Anon-".
                if (author == null || author.length() == 0) {
                    remoteViews.setTextViewText(R.id.textViewQuoteAuthor, "");
                    remoteViews.setTextViewTextSize(R.id.textViewQuoteAuthor, 1, 8.0f);
                } else {
                    remoteViews.setTextViewText(R.id.textViewQuoteAuthor, "-" + loadQuote.getAuthor() + "-");
                    remoteViews.setTextViewTextSize(R.id.textViewQuoteAuthor, 0, AppUtils.getDimension2(R.dimen.quote_author_text_size));
                }
                // Picks a random style by shuffling StyleIds.ids and taking the first element;
                // Kotlin's first throws NoSuchElementException if the list is empty.
                int styleId = ((Number) kotlin.collections.CollectionsKt.first(app.util3.AppUtils.shuffledCopy((Iterable) StyleIds.ids))).intValue();
                AppLogger.log("Selected style Id = " + styleId);
                // The style id is appended to fixed resource names, so id 3 reads quote_text_3,
                // quote_author_3 and quote_bg_rounded_3; each id in StyleIds.ids needs all three.
                remoteViews.setTextColor(R.id.textViewQuoteText, AppUtils.getColorByName("quote_text_" + styleId));
                remoteViews.setTextColor(R.id.textViewQuoteAuthor, AppUtils.getColorByName("quote_author_" + styleId));
                Drawable drawableByName = AppUtils.getDrawableByName("quote_bg_rounded_" + styleId);
                if (drawableByName != null) {
                    // Render the background drawable into a bitmap for the remote views
                    int intrinsicWidth = drawableByName.getIntrinsicWidth();
                    int intrinsicHeight = drawableByName.getIntrinsicHeight();
                    Bitmap bitmap;
                    // A BitmapDrawable's bitmap is reused when it already has the intrinsic size;
                    // otherwise a filtered, scaled copy is made.
                    if (drawableByName instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawableByName;
                        if (bitmapDrawable.getBitmap() == null) {
                            // This exception escapes onUpdate, so the current widget id and any
                            // later ones in the array are not updated.
                            throw new IllegalArgumentException("bitmap is null");
                        }
                        if (intrinsicWidth == bitmapDrawable.getBitmap().getWidth() && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()) {
                            bitmap = bitmapDrawable.getBitmap();
                        } else {
                            bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                        }
                    } else {
                        // The old bounds are saved because drawing into the bitmap needs bounds
                        // from 0,0 to the intrinsic size, and they are put back afterwards.
                        Rect bounds = drawableByName.getBounds();
                        int left = bounds.left;
                        int top = bounds.top;
                        int right = bounds.right;
                        int bottom = bounds.bottom;
                        // Bitmap.createBitmap rejects a width or height of zero or less, so the
                        // background needs a positive intrinsic size; getIntrinsicWidth returns -1
                        // for drawables that have none.
                        bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                        drawableByName.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                        drawableByName.draw(new Canvas(bitmap));
                        drawableByName.setBounds(left, top, right, bottom);
                    }
                    remoteViews.setImageViewBitmap(R.id.imageViewQuoteBackground, bitmap);
                }
            }
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
