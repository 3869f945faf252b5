/*
 * Gathers static day and time helpers around a type-coded object whose scheduleWork branches on
 * its type. Epoch milliseconds and Date convert both ways, and formatDate builds year-month-day
 * keys that toDate(String) and the more lenient parseDay read back. today, tomorrow and yesterday
 * all derive from CalendarDate.today(). buildTimerNotification makes an ongoing notification that
 * reopens MainActivity, and scheduleWork enqueues one of two unique periodic jobs. The
 * two-argument constructor maps unlisted codes to 5, while the one-argument constructor stores any
 * code as given.
 */
package app.helpers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.view.activity.MainActivity;

import app.calc.Task2;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.garvonex.daldavex.app.worker.EngageNotificationWorker;
import com.garvonex.daldavex.app.worker.RemoteConfigWorker;
import com.garvonex.daldavex.model.data.SimplifiedClock;

import app.calendar.CalendarDay;
import app.date.CalendarDate;
import app.logging.AppLogger;
import app.util3.AppUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

/**
 * Shared implementation of several callbacks; the behaviour of each method is chosen by {@link #type}.
 */
public final class AppFactory {
    /**
     * Read by scheduleWork on each call. Only 24 selects the engagement job, so every other value,
     * including the default 25 and the fallback 5, schedules the remote config fetch.
     */
    public int type;

    public AppFactory(int type) {
        this.type = type;
    }

    /**
     * Null in gives null out, mirroring fromDate.
     */
    public static Date toDate(Long millis) {
        if (millis != null) {
            return new Date(millis.longValue());
        }
        return null;
    }

    /** The day of a key made by formatDate ("yyyy-MM-dd"), or null if the text is not one. */
    public static CalendarDay toDate(String key) {
        // The split runs outside the try, so a null key throws rather than returning null. Parts
        // past the third are ignored. A key such as 1-02-03 becomes day 3, month 2, year 1,
        // because CalendarDay takes day, month and year in that order.
        String[] parts = key.split("-");
        try {
            return new CalendarDay(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static CalendarDay today() {
        CalendarDate today = CalendarDate.today();
        return AppUtils.toCalendarDay(today);
    }

    public static CalendarDay tomorrow() {
        CalendarDate tomorrow = CalendarDate.today().getDayAfter(1L);
        return AppUtils.toCalendarDay(tomorrow);
    }

    public static CalendarDay yesterday() {
        return AppUtils.toCalendarDay(CalendarDate.fromDate(CalendarDate.today().date.plusDays(-1L)));
    }

    public static Long fromDate(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    /** Parses text of the form year-month-day; returns null when it can't. */
    public static CalendarDay parseDay(String text) {
        try {
            // Exactly three dash-separated parts are required; any other count returns null
            // without logging.
            List parts = StringsKt.split(text, new String[]{"-"}, false, 0);
            if (parts.size() != 3) {
                return null;
            }
            // Leading zeros are trimmed and an empty remainder counts as 0, so an empty or
            // all-zero part parses as 0 where toDate(String) would give null. For example, '--'
            // gives day 0, month 0, year 0, and '007-0-09' gives day 9, month 0, year 7.
            String yearText = StringsKt.trimStart((String) parts.get(0), new char[]{'0'});
            int year = yearText.length() == 0 ? 0 : Integer.parseInt(yearText);
            String monthText = StringsKt.trimStart((String) parts.get(1), new char[]{'0'});
            int month = monthText.length() == 0 ? 0 : Integer.parseInt(monthText);
            String dayText = StringsKt.trimStart((String) parts.get(2), new char[]{'0'});
            int dayOfMonth = dayText.length() == 0 ? 0 : Integer.parseInt(dayText);
            return new CalendarDay(dayOfMonth, month, year);
        } catch (Exception e) {
            AppLogger.error("Can't create Day from " + text + "!");
            return null;
        }
    }

    public static String dayClockKey(CalendarDay day, SimplifiedClock simplifiedClock) {
        String normalizedString = simplifiedClock.getNormalizedString();
        return day.key + "," + normalizedString;
    }

    public static String formatDate(int day, int month, int year) {
        // Month and day are padded to two digits but the year is not: formatDate(5, 3, 7) gives
        // 7-03-05, which toDate(String) reads back as day 5, month 3, year 7.
        return year + "-" + StringsKt.padStart(String.valueOf(month), 2, '0') + "-" + StringsKt.padStart(String.valueOf(day), 2, '0');
    }

    /** Keeps the known types and falls back to type 5 for any other. */
    public AppFactory(int type, int unused) {
        // The second argument is never read. Listed codes are kept, so 24 stays 24, while any
        // other, such as 19, becomes 5.
        switch (type) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 28:
            case 29:
                this.type = type;
                return;
            default:
                this.type = 5;
                return;
        }
    }

    public AppFactory() {
        // Type 25 sends scheduleWork to the remote config job.
        this(25);
    }

    public static Notification buildTimerNotification(Task2 timer, String text) {
        Intent intent = new Intent(App.getInstance(), MainActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(603979776);
        // FLAG_UPDATE_CURRENT, together with FLAG_IMMUTABLE from API 31 on
        int flags = Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728;
        PendingIntent activity = PendingIntent.getActivity(App.getInstance(), 212, intent, flags);
        String title;
        // A null timer or a timer without a name gives an empty title instead of failing.
        if (timer == null || (title = timer.name) == null) {
            title = "";
        }
        String channelId = App.getInstance().getString(R.string.channel_id_task_timer_foreground_service);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getInstance(), channelId);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setCategory("reminder");
        builder.setContentIntent(activity);
        builder.setAutoCancel(true);
        builder.setPriority(2);
        // Ongoing keeps the notification from being swiped away, and only-alert-once keeps reposts
        // with new text silent after the first alert.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        return builder.build();
    }

    public void scheduleWork(Context context) {
        switch (type) {
            case 24:
                try {
                    AppLogger.info("work engageNotification scheduled!");
                    // This request has no requirements, so unlike the remote config job it may run
                    // offline.
                    Constraints constraints = new Constraints.Builder().build();
                    PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(EngageNotificationWorker.class, 2L, TimeUnit.HOURS)
                            .setConstraints(constraints).build();
                    // REPLACE cancels any job queued under the same name and enqueues this one, so
                    // each call restarts the two-hour period.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork("engageNotification",
                            ExistingPeriodicWorkPolicy.REPLACE, request);
                } catch (Exception e) {
                    // Failures are logged twice and swallowed, so the caller cannot tell that
                    // nothing was scheduled.
                    AppLogger.logException(e);
                    CrashlyticsManager.logException(e);
                }
                return;
            default:
                try {
                    AppLogger.info("work fetchRemoteConfig scheduled!");
                    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                    PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(RemoteConfigWorker.class, 2L, TimeUnit.HOURS)
                            .setConstraints(constraints).build();
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork("fetchRemoteConfig",
                            ExistingPeriodicWorkPolicy.REPLACE, request);
                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashlyticsManager.logException(e);
                }
                return;
        }
    }
}
