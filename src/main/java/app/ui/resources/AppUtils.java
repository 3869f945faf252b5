package app.ui.resources;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.garvonex.daldavex.app.App;

import app.logging.AppLogger;
import app.calc.Notification2;
import app.calc.Task2;
import app.calendar.CalendarDay;
import app.emoji.ViewGroupChildren;
import app.helpers.AppFactory;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.component.NotificationActionsBroadcastReceiver;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.SimplifiedClock;
import com.garvonex.daldavex.model.data.SummaryNotificationType;
import com.garvonex.daldavex.model.data.TaskTemplate;
import com.garvonex.daldavex.model.enums.NotificationTone;
import com.garvonex.daldavex.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class AppUtils {

    /** The mood opened last from the moods history, shown while the stored copy loads. */
    public static app.calc.Mood currentMood;


    public static final String[] getStringArray2(final int arrayId)
    {
        String[] result = App.getInstance().getResources().getStringArray(arrayId);

        return result;
    }

    /** Sets the colour of an icon of the app's icon fonts. */
    public static void setColor(com.mikepenz.iconics.IconicsDrawable icon, int color) {
        com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt.setColorInt(icon, color);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(App.getInstance(),
                colorResId);
    }

    public static final int getActivityThemeColor(Activity $this$getThemeColor, int
            attrId) {
        if ($this$getThemeColor == null) {
            AppLogger.error("Activity is null when getting color from attribute!");
            return AppUtils.getColor(android.R.color.transparent);
        }

        TypedValue typedValue = new TypedValue();
        $this$getThemeColor.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static final int getThemeColor(int attrId, Resources.Theme theme) {

        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static final int getColorByName(String colorResName) {
        return AppUtils.getColor(App.getInstance().getResources().getIdentifier(colorResName,
                "color", App.getInstance().getPackageName()));
    }

    public static final float getDimension2(final int dimensionResId) {
        return App.getInstance().getResources().getDimension(dimensionResId);
    }

    public static final Drawable getDrawableByName(String drawableResName) {
        return AppUtils.getDrawable(App.getInstance().getResources().getIdentifier(drawableResName,
                "drawable", App.getInstance().getPackageName()));
    }

    public static Drawable getDrawable(int id) {
        Drawable tempRet =
                ContextCompat.getDrawable(App.getInstance(),
                        id);

        return tempRet;
    }

    public static final Integer getDrawableId(String drawableResName) {

        return App.getInstance().getResources().getIdentifier(drawableResName, "drawable",
                App.getInstance().getPackageName());
    }

    public static final String getQuantityString2(final int pluralResId, final int quantity) {
        String result = App.getInstance().getResources().getQuantityString(pluralResId,
                quantity);

        return result;
    }

    public static final String getString2(final int stringResId) {
        String result = App.getInstance().getResources().getString(stringResId);

        return result;
    }

    public static final String getStringByName(final String stringResName) {
        return AppUtils.getString2(App.getInstance().getResources().getIdentifier
                (stringResName, "string",
                        App.getInstance().getPackageName()));
    }

    public static void setNotificationSound(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT < 26) {

            Preferences companion = Preferences.INSTANCE;

            NotificationTone phoneNotificationTone =
                    companion.getNotificationTone();

            notificationBuilder
                    .setSound(phoneNotificationTone.getToneMediaUri());
        } else {
            int DEFAULT_SOUND = 1;

            notificationBuilder.setDefaults(DEFAULT_SOUND);
        }
    }

    public static void showTaskReminderNotification(Task2 task2IsToRemindAbout, CalendarDay
            dayIdToRemindAbout,
            SimplifiedClock clock) {

        Intent intent = new Intent(App.getInstance(), MainActivity.class);

        int updateFlags = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            updateFlags = updateFlags | PendingIntent.FLAG_IMMUTABLE | PendingIntent
                    .FLAG_UPDATE_CURRENT;
        else
            updateFlags = updateFlags | PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent
                = PendingIntent.getActivity(App.getInstance(), 201, intent, updateFlags);

        String[] strings = AppUtils.getStringArray2(R.array.habits_reminder_content);

        ArrayList arrayList = new ArrayList(Arrays.asList(strings));

        List<String> motivationalMessages = null;

        TaskTemplate taskTemplate = task2IsToRemindAbout.taskTemplate;

        if (taskTemplate != null)
            motivationalMessages = taskTemplate.getMotivationalMessages();

        if (motivationalMessages != null) {
            arrayList.addAll(motivationalMessages);

            arrayList.addAll(motivationalMessages);
        }

        Collections.shuffle(arrayList);
        List messages = arrayList;

        String message = (String) messages.get(0);

        String[] emojisInArray = AppUtils.getStringArray2(R.array.emoji);

        List emojis = Arrays.asList(emojisInArray);

        String messageWithPlacedEmojis = ViewGroupChildren.replaceEmojis(message, emojis);


        String channelId =
                App.getInstance().getString(R.string.channel_id_task_reminder_notification);

        NotificationCompat.Builder mBuilder
                = new NotificationCompat.Builder(App.getInstance(), channelId);

        int notificationIcon = R.drawable.notification_icon;

        mBuilder.setSmallIcon(notificationIcon);
        mBuilder.setContentTitle(task2IsToRemindAbout.name);
        mBuilder.setContentText(messageWithPlacedEmojis);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(messageWithPlacedEmojis);
        mBuilder.setStyle(bigTextStyle);

        String category = Notification.CATEGORY_REMINDER;
        mBuilder.setCategory(category);

        mBuilder.setContentIntent(pendingIntent);

        mBuilder.setAutoCancel(true);

        int PRIORITY_MAX = 2;
        int priority = PRIORITY_MAX;
        mBuilder.setPriority(priority);

        Intent taskDoneIntent
                = new Intent(App.getInstance(), NotificationActionsBroadcastReceiver.class);

        String taskId = task2IsToRemindAbout.id;

        taskDoneIntent.putExtra("taskId", taskId);

        String dayId = dayIdToRemindAbout.key;

        taskDoneIntent.putExtra("dayId", dayId);

        taskDoneIntent.putExtra("simplifiedClock",
                clock.getNormalizedString());

        StringBuilder sb = new StringBuilder();

        sb.append("markTaskAsDonePrefix");

        sb.append(taskId);

        String intentAction = sb.toString();
        taskDoneIntent.setAction(intentAction);

        int updateFlags2 = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            updateFlags2 = updateFlags2 | PendingIntent.FLAG_IMMUTABLE | PendingIntent
                    .FLAG_UPDATE_CURRENT;
        else
            updateFlags2 = updateFlags2 | PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntentTaskDone
                = PendingIntent.getBroadcast(App.getInstance(), 209, taskDoneIntent,
                updateFlags2);

        String doneText = AppUtils.getString2(R.string.done);

        NotificationCompat.Action newAction = new NotificationCompat.Action(0, doneText,
                pendingIntentTaskDone);

        mBuilder.addAction(newAction);

        Intent taskDismissalIntent
                = new Intent(App.getInstance(), NotificationActionsBroadcastReceiver.class);

        taskDismissalIntent.putExtra("taskId", taskId);

        taskDismissalIntent.putExtra("dayId", dayId);

        taskDismissalIntent.putExtra("simplifiedClock",
                clock.getNormalizedString());

        sb = new StringBuilder();

        sb.append("dismissPrefix");

        sb.append(taskId);

        intentAction = sb.toString();

        taskDismissalIntent.setAction(intentAction);

        int updateFlags3 = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            updateFlags3 = updateFlags3 | PendingIntent.FLAG_IMMUTABLE | PendingIntent
                    .FLAG_UPDATE_CURRENT;
        else
            updateFlags3 = updateFlags3 | PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntentTaskDismissal
                = PendingIntent.getBroadcast(App.getInstance(), 210, taskDismissalIntent,
                updateFlags3);


        String dismissNotificationText = AppUtils.getString2(R.string.dismiss_notification);

        NotificationCompat.Action action = new NotificationCompat.Action(0, dismissNotificationText,
                pendingIntentTaskDismissal);

        mBuilder.addAction(action);

        TaskTemplate taskTemplate2 = task2IsToRemindAbout.taskTemplate;

        boolean userCanAchieveTaskInApp = false;

        if (taskTemplate2 != null)
            userCanAchieveTaskInApp = taskTemplate2.userCanAchieveTaskInApp();

        boolean isTimeRelatedTask =
                task2IsToRemindAbout.repetitionUnit.isTimeRelated();

        boolean showInteractiveTaskLaunchButton = true;
        showInteractiveTaskLaunchButton = showInteractiveTaskLaunchButton &&
                Objects.equals(AppFactory.today(), dayIdToRemindAbout);

        showInteractiveTaskLaunchButton = showInteractiveTaskLaunchButton &&
                (userCanAchieveTaskInApp || isTimeRelatedTask);

        if (showInteractiveTaskLaunchButton) {
            Intent taskLaunchIntent = new Intent(App.getInstance(), MainActivity.class);

            taskLaunchIntent.putExtra("taskId", taskId);

            taskLaunchIntent.putExtra("dayId", dayId);

            taskLaunchIntent.putExtra("simplifiedClock",
                    clock.getNormalizedString());

            boolean showInteractiveTaskScreen = true;
            taskLaunchIntent.putExtra("showInteractiveTaskScreen",
                    showInteractiveTaskScreen);

            sb = new StringBuilder();
            sb.append("startInteractiveTaskPrefix");
            sb.append(taskId);

            String taskLaunchIntentAction = sb.toString();

            taskLaunchIntent.setAction(taskLaunchIntentAction);

            int updateFlags4 = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                updateFlags4 = updateFlags4 | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            else
                updateFlags4 = updateFlags4 | PendingIntent.FLAG_UPDATE_CURRENT;

            PendingIntent pendingIntentTaskLaunch
                    = PendingIntent.getActivity(App.getInstance(), 211, taskLaunchIntent, updateFlags4);

            String buttonTitle = AppUtils.getString2(R.string.tap_to_start);

            NotificationCompat.Action notificationAction
                    = new NotificationCompat.Action(0, buttonTitle, pendingIntentTaskLaunch);

            mBuilder.addAction(notificationAction);
        }

        setNotificationSound(mBuilder);

        Notification notification = mBuilder.build();

        Notification2 notification2
                = new Notification2(taskId, dayIdToRemindAbout, clock);

        dismissNotification(notification2);

        App mContext = App.getInstance();

        NotificationManagerCompat.from(mContext)
                .notify(notification2.taskId, 101, notification);

        String logMessage = "Showing notification "

                + notification2 + " to system tray at " + notification2.time.getNormalizedString() +
                " on " +
                notification2.dayId.key + ", for task: " + task2IsToRemindAbout.name + '!';

        AppLogger.info(logMessage);
    }

    public static void showSummaryNotification(SummaryNotificationType notificationType,
            String title,
            String description) {
        Intent intent
                = new Intent(App.getInstance(), MainActivity.class);

        int updateFlags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            updateFlags = updateFlags | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        else
            updateFlags = updateFlags | PendingIntent.FLAG_UPDATE_CURRENT;


        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(), 203,
                intent, updateFlags);

        String[] emojisInArray = AppUtils.getStringArray2(R.array.emoji);

        List emojis = Arrays.asList(emojisInArray);

        String titleWithPlacedEmojis = ViewGroupChildren.replaceEmojis(title, emojis);

        String messageWithPlacedEmojis = ViewGroupChildren.replaceEmojis(description, emojis);


        String channelId =
                App.getInstance().getString(R.string.channel_id_task_reminder_notification);

        NotificationCompat.Builder mBuilder
                = new NotificationCompat.Builder(App.getInstance(), channelId);

        int notificationIcon = R.drawable.notification_icon;

        mBuilder.setSmallIcon(notificationIcon);
        mBuilder.setContentTitle(titleWithPlacedEmojis);
        mBuilder.setContentText(messageWithPlacedEmojis);

        String category = Notification.CATEGORY_REMINDER;
        mBuilder.setCategory(category);

        mBuilder.setContentIntent(pendingIntent);

        mBuilder.setAutoCancel(true);

        int PRIORITY_MAX = 2;
        int priority = PRIORITY_MAX;
        mBuilder.setPriority(priority);

        setNotificationSound(mBuilder);

        Notification notification = mBuilder.build();

        App mContext = App.getInstance();

        NotificationManagerCompat.from(mContext)
                .notify(notificationType.getNormalizedString(), 102, notification);
    }

    public static void dismissNotification(Notification2 notification2) {
        App mContext = App.getInstance();

        NotificationManagerCompat.from(mContext)
                .cancel(notification2.taskId, 101);

        String logMessage = "Dismissing notification " + notification2 +
                " from the system drawer!";

        AppLogger.info(logMessage);
    }
}
