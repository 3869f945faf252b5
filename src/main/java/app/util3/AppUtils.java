/*
 * Decides when to celebrate a user's completed tasks and then shows the celebration overlay,
 * refreshes home-screen widgets, and finds cursor columns by name. celebrateFirstCompletedTask and
 * celebrateIfAllTasksCompleted both count completions in a list of TaskDataItem. They record what
 * has been celebrated in the static CelebrationState, whose celebratedDays set both methods read
 * or write, so a day that was already celebrated is skipped. Most of the later work runs in
 * coroutines or in runnables posted to views, so these methods return before any animation plays.
 * showCelebration inflates an overlay, picks a random title, colour and Lottie animation, and
 * staggers the six decorative views. shuffledCopy and listOf are the helpers behind its random
 * picks.
 */
package app.util3;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.view.activity.MainActivity;

import app.binding.MainActivityBinding;

import java.util.Collections;
import java.util.List;

import com.garvonex.daldavex.R;

import app.calendar.CalendarDay;
import app.date.CalendarDate;
import app.logging.AppLogger;
import com.garvonex.daldavex.app.App;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import app.backup.CelebrationState;
import app.calc.TaskEntry;
import app.calendar.TaskDataItem;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.enums.TaskStateInDay;
import com.garvonex.daldavex.viewmodel.TasksViewModel;
import java.util.Collection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Collections;
import java.util.List;

public abstract class AppUtils {
    /**
     * Shared failure path for the counting loops below, reached when a pre-incremented int count
     * wraps past Integer.MAX_VALUE to a negative value. It always throws, so the throw null that
     * each caller places after it never runs.
     */
    public static final void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    /**
     * Counts every progress entry, across all items, that isCompletedFor reports as done for its
     * own item's task. The persisted preference flag ends the method at once, so the check only
     * runs until that flag has been set.
     */
    public static void celebrateFirstCompletedTask(MainActivity activity, TasksViewModel tasksViewModel, List taskDataItems) {
        Intrinsics.checkNotNullParameter(tasksViewModel, "tasksViewModel");
        Intrinsics.checkNotNullParameter(taskDataItems, "taskDataItems");
        if (Preferences.INSTANCE.getCelebrationOfCompletingFirstHabitAppeared()) {
            return;
        }
        // The total decides the branch. With 0 nothing happens. With exactly 1 the
        // first-completion celebration runs. With more than 1 the flag is set and no celebration
        // runs, because the first completion is already in the past.
        int completedCount = 0;
        for (TaskDataItem item : (List<TaskDataItem>) taskDataItems) {
            Iterable entries = (Iterable) item.tasksProgresses;
            int itemCount;
            // An empty collection takes a shortcut to 0 without building an iterator. Any other
            // Iterable is walked in full.
            if (entries instanceof Collection && ((Collection) entries).isEmpty()) {
                itemCount = 0;
            } else {
                itemCount = 0;
                for (TaskEntry entry : (Iterable<TaskEntry>) entries) {
                    // Pre-increment keeps the count and the overflow test in one expression. The
                    // count only goes up when the entry is completed.
                    if (entry.isCompletedFor(item.task) && ++itemCount < 0) {
                        throwCountOverflow();
                        throw null;
                    }
                }
            }
            completedCount += itemCount;
        }
        // Example: two items, each with one completed entry, give completedCount 2. The flag is
        // stored and the method returns, so the first-completion animation never shows for this
        // user.
        if (completedCount > 1) {
            Preferences.INSTANCE.setCelebrationOfCompletingFirstHabitAppeared(true);
            return;
        }
        if (completedCount == 1) {
            // The static marker is set before any coroutine starts, so code that reads
            // CelebrationState sees it straight away. The preference itself is not written on this
            // path.
            CelebrationState.firstCompletionShown = true;
            // Only a list with exactly one item has its day added to celebratedDays and a
            // FirstTaskCompletionCoroutine started. With several items, only the activity
            // coroutine below runs.
            if (((Collection) taskDataItems).size() == 1) {
                TaskDataItem item = (TaskDataItem) kotlin.collections.CollectionsKt.singleOrNull(taskDataItems);
                if (item != null) {
                    // Adding the day here makes a later celebrateIfAllTasksCompleted call for the
                    // same day return early, so the two celebrations are not stacked.
                    CelebrationState.celebratedDays.add(item.day);
                    com.bumptech.glide.e_2.I(App.getInstance(), null, new app.backup.FirstTaskCompletionCoroutine(tasksViewModel, item, null), 3);
                }
            }
            // The coroutine is tied to the activity's lifecycle scope and runs on the immediate
            // main dispatcher, so it is cancelled with the activity and can touch views when it
            // starts.
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
            BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new app.backup.MainActivityTaskCoroutine(activity, null));
        }
    }

    /**
     * Starts the all-done celebration for a day when every item in the list is in state COMPLETED.
     * Example: 3 of 3 completed starts it. 2 of 3 does nothing. An empty list also does nothing,
     * because size must be positive.
     */
    public static void celebrateIfAllTasksCompleted(TasksViewModel tasksViewModel, MainActivity activity, CalendarDay day, List taskDataItems, long delay) {
        Intrinsics.checkNotNullParameter(tasksViewModel, "tasksViewModel");
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(taskDataItems, "taskDataItems");
        // A day already in celebratedDays, whether added here or by the first-completion path, is
        // never celebrated twice in the same process.
        if (CelebrationState.celebratedDays.contains(day)) {
            return;
        }
        Iterable iterable = (Iterable) taskDataItems;
        boolean isCollection = iterable instanceof Collection;
        int completedCount = 0;
        // An empty collection skips the loop and leaves completedCount at 0. A non-Collection
        // Iterable is always walked.
        if (!isCollection || !((Collection) iterable).isEmpty()) {
            completedCount = 0;
            for (TaskDataItem item : (Iterable<TaskDataItem>) iterable) {
                if (item.taskStateInDay == TaskStateInDay.COMPLETED && ++completedCount < 0) {
                    throwCountOverflow();
                    throw null;
                }
            }
        }
        int size = ((Collection) taskDataItems).size();
        if (completedCount == size && size > 0) {
            // The day is recorded before the coroutine launches, so a second call that arrives
            // while the delay is pending still sees the day as done.
            CelebrationState.celebratedDays.add(day);
            new app.backup.AllTasksCompletedCoroutine(tasksViewModel, day, delay, activity).launch();
        }
    }

    /**
     * Tells the list widget both to reload its collection data and to run its update broadcast.
     * The provider is named by class-name string, not by class reference.
     */
    public static void refreshAllTasksWidget(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent.setComponent(new ComponentName(context, "com.garvonex.daldavex.view.widget.AllTasksWidgetProvider"));
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        // Asks for the ids of every placed instance of this provider. The same ids are passed to
        // both the data-changed notification and the broadcast extra.
        int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(context, "com.garvonex.daldavex.view.widget.AllTasksWidgetProvider"));
        intent.putExtra("appWidgetIds", appWidgetIds);
        // Marks the collection bound to R.id.listViewTasks as stale in every instance, so the list
        // content is fetched again and not only the outer layout.
        instance.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listViewTasks);
        AppLogger.log("Widgets: Sending refresh broadcast...");
        context.sendBroadcast(intent);
    }

    /**
     * Uses the application instance as context, so it can be called with no context argument. It
     * refreshes the tasks widget first and then sends a plain update broadcast to the quote
     * widget. The quote widget gets no data-changed notification.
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

    public static final CalendarDay toCalendarDay(CalendarDate calendarDate) {
        Intrinsics.checkNotNullParameter(calendarDate, "<this>");
        LocalDate value;
        // CalendarDay takes its arguments as day of month, month, then year. getMonthValue is
        // 1-based, so the month passed here runs from 1 to 12.
        return new CalendarDay((value = calendarDate.date).getDayOfMonth(), value.getMonthValue(), value.getYear());
    }

    /**
     * Resolves a column index in three stages and throws IllegalArgumentException if none of them
     * matches, so callers never receive -1. The stages are an exact name, the name wrapped in
     * backticks, and on API 25 and below a suffix match against the reported column names.
     */
    public static final int getColumnIndexOrThrow(Cursor c, String name) {
        Intrinsics.checkNotNullParameter(c, "c");
        int columnIndex = c.getColumnIndex(name);
        found: {
            if (columnIndex < 0) {
                // Second attempt with the name in backticks, for cursors that report the quoted
                // form of the column name.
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
                            // The length check requires at least a one-character prefix plus the
                            // dot. Example: columns {"id", "t.title"} and name "title". "id" is
                            // too short; "t.title" has length 7, ends with ".title", and gives
                            // index 1.
                            if (columnName.length() >= name.length() + 2
                                    && (columnName.endsWith(dotSuffix) || columnName.charAt(0) == '`' && columnName.endsWith(quotedSuffix))) {
                                // Leaving the labelled block keeps columnIndex at the matching
                                // position and skips the reset to -1 below.
                                break found;
                            }
                            columnIndex = nextIndex;
                        }
                    }
                    // Reached only when no stage matched, including on newer API levels where the
                    // scan never runs.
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
            // A limit of -1 means no truncation, so every available column is listed in the error
            // message.
            availableColumns = ArraysKt.joinToString(columnNames, ", ", "", "", -1, "...", null);
        } catch (Exception e1) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e1);
            // Listing the columns is best effort. If it fails, the original missing-column error
            // is still thrown, with "unknown" in place of the list.
            availableColumns = "unknown";
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + availableColumns);
    }


    /**
     * Builds the overlay, adds it to the activity, and schedules its removal with onFinished after
     * delay milliseconds. The method returns as soon as the animations have been started or
     * posted. Each required child view is looked up in order, and the first one missing ends in a
     * NullPointerException naming its resource.
     */
    public static void showCelebration(MainActivity activity, long delay, kotlin.jvm.functions.Function0<kotlin.Unit> onFinished) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        MainActivityBinding binding = activity.binding;
        // The activity's binding must already be set. A null binding throws the
        // uninitialized-property exception before anything is inflated.
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RelativeLayout mainRoot = binding.layoutRoot;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mainRoot, "layoutMainRoot");
        // Passing the root with attachToRoot false lets the inflater apply RelativeLayout
        // parameters without attaching the view. The view is attached later through
        // addOverlayView.
        View view = inflater.inflate(R.layout.layout_celebrate_when_complete_task, mainRoot, false);
        // missingId is advanced before each lookup, so it always holds the id of the view being
        // looked up. On failure the exception at the end reports exactly the child that is absent.
        int missingId = R.id.imageViewCelebrate1;
        LottieAnimationView celebrate1 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageViewCelebrate1);
        if (celebrate1 != null) {
            missingId = R.id.imageViewCelebrate2;
            LottieAnimationView celebrate2 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageViewCelebrate2);
            if (celebrate2 != null) {
                missingId = R.id.imageViewCelebrate3;
                LottieAnimationView celebrate3 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageViewCelebrate3);
                if (celebrate3 != null) {
                    missingId = R.id.imageViewCelebrate4;
                    LottieAnimationView celebrate4 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageViewCelebrate4);
                    if (celebrate4 != null) {
                        missingId = R.id.imageViewCelebrate5;
                        LottieAnimationView celebrate5 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageViewCelebrate5);
                        if (celebrate5 != null) {
                            missingId = R.id.imageViewCelebrate6;
                            LottieAnimationView celebrate6 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                    R.id.imageViewCelebrate6);
                            if (celebrate6 != null) {
                                missingId = R.id.imageViewWellDone;
                                LottieAnimationView wellDone = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                        R.id.imageViewWellDone);
                                if (wellDone != null) {
                                    missingId = R.id.textViewCongratsTitle;
                                    TextView congratsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.textViewCongratsTitle);
                                    if (congratsTitle != null) {
                                        RelativeLayout layout = (RelativeLayout) view;
                                        app.binding.CelebrationBinding views = new app.binding.CelebrationBinding(layout, celebrate1, celebrate2,
                                                celebrate3, celebrate4, celebrate5, celebrate6, wellDone, congratsTitle);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                                        // A freshly generated id keeps the overlay from sharing an
                                        // id with other views in the hierarchy.
                                        layout.setId(View.generateViewId());
                                        // -1 is MATCH_PARENT for both dimensions, and rule 13 is
                                        // RelativeLayout.CENTER_IN_PARENT, so the overlay covers
                                        // the main root.
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                                        params.addRule(13);
                                        activity.addOverlayView(layout, params);
                                        MainActivityBinding currentBinding = activity.binding;
                                        if (currentBinding == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        View root = currentBinding.layoutRoot;
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "layoutMainRoot");
                                        // The end action is posted on the main root, not on the
                                        // overlay. It therefore still fires after delay
                                        // milliseconds even if the overlay has been detached.
                                        root.postDelayed(new app.backup.CelebrationEndAction(layout, onFinished), delay);
                                        // Attaching a click listener makes the overlay clickable,
                                        // so taps land on it and not on the views underneath.
                                        layout.setOnClickListener(new app.backup.NoOpClickListener(0));
                                        // Shuffling a fresh four-element list and taking its first
                                        // element gives an even pick among the four congratulation
                                        // strings. The colour below is picked the same way from
                                        // five colours.
                                        congratsTitle.setText(app.ui.resources.AppUtils.getString2(((Number) kotlin.collections.CollectionsKt.first(shuffledCopy((Iterable) listOf(new Integer[]{Integer.valueOf(R.string.you_did_it),
                                                Integer.valueOf(R.string.well_done),
                                                Integer.valueOf(R.string.great_job),
                                                Integer.valueOf(R.string.good_work)})))).intValue()));
                                        congratsTitle.setTextColor(app.ui.resources.AppUtils.getColor(((Number) kotlin.collections.CollectionsKt.first(shuffledCopy((Iterable) listOf(new Integer[]{Integer.valueOf(R.color.celebrate_title_1),
                                                Integer.valueOf(R.color.celebrate_title_2),
                                                Integer.valueOf(R.color.celebrate_title_3),
                                                Integer.valueOf(R.color.celebrate_title_4),
                                                Integer.valueOf(R.color.celebrate_title_5)})))).intValue()));
                                        app.coroutine.core.ViewUtils.fadeIn(congratsTitle, 1000L, null, null, 6);
                                        // nextInt(4) yields 0 to 3. 0 loads the success animation,
                                        // 1 thumbs up, 2 the one-hundred animation and 3 the happy
                                        // emoji. Each animation gets a
                                        // CelebrationCompositionListener with its own index and
                                        // the delay.
                                        int kind = kotlin.random.Random.Default.nextInt(4);
                                        if (kind != 1) {
                                            if (kind != 2) {
                                                if (kind != 3) {
                                                    App app = App.getInstance();
                                                    com.airbnb.lottie.LottieCompositionFactory.fromRawRes(app, R.raw.l_11379_green_success).addListener(new app.backup.CelebrationCompositionListener(delay, views, 3));
                                                } else {
                                                    App app = App.getInstance();
                                                    com.airbnb.lottie.LottieCompositionFactory.fromRawRes(app, R.raw.l_14099_happy_emoji).addListener(new app.backup.CelebrationCompositionListener(delay, views, 2));
                                                }
                                            } else {
                                                App app = App.getInstance();
                                                com.airbnb.lottie.LottieCompositionFactory.fromRawRes(app, R.raw.l_28568_one_hundred).addListener(new app.backup.CelebrationCompositionListener(views, delay, 1));
                                            }
                                        } else {
                                            App app = App.getInstance();
                                            com.airbnb.lottie.LottieCompositionFactory.fromRawRes(app, R.raw.l_14595_thumbs_up).addListener(new app.backup.CelebrationCompositionListener(views, delay, 0));
                                        }
                                        // The decorative views start in a fixed stagger. Views 1
                                        // and 4 pulse and fade in at once. Views 2, 5, 3 and 6
                                        // begin through posted runnables after 500, 1000, 1500 and
                                        // 2000 ms.
                                        app.coroutine.core.ViewUtils.pulse(celebrate1, 2500L, null);
                                        app.coroutine.core.ViewUtils.fadeIn(celebrate1, 1400L, null, null, 6);
                                        celebrate2.postDelayed(new app.backup.CelebrationAnimationRunnable(views, 0), 500L);
                                        celebrate3.postDelayed(new app.backup.CelebrationAnimationRunnable(views, 1), 1500L);
                                        app.coroutine.core.ViewUtils.pulse(celebrate4, 2300L, null);
                                        app.coroutine.core.ViewUtils.fadeIn(celebrate4, 800L, null, null, 6);
                                        celebrate5.postDelayed(new app.backup.CelebrationAnimationRunnable(views, 2), 1000L);
                                        celebrate6.postDelayed(new app.backup.CelebrationAnimationRunnable(views, 3), 2000L);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup above returned null. The message uses the resource name, not
        // the raw integer id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No arguments give the shared empty list. Otherwise the result is a fixed-size list backed by
     * the varargs array, so add and remove are not supported on it.
     */
    public static final List listOf(Object... elements) {
        return elements.length > 0 ? kotlin.collections.ArraysKt.asList(elements) : kotlin.collections.CollectionsKt.emptyList();
    }
}
