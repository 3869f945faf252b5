/*
 * Keeps app-wide state in public static fields that any class can read and write directly. Only
 * isLoading is atomic. The static block runs once, on first use of the class, and creates the
 * single instance and an immutable empty list. Every boolean starts false and both counters start
 * at zero.
 */
package app.backup;

import com.garvonex.daldavex.app.manager.EngageNotificationType;

import androidx.core.graphics.Insets;

import app.calc.Notification2;
import app.calc.Task2;
import app.calc.TaskEntry;
import app.calendar.TaskDataItemsInDay;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppState {

    public static final AppState instance;
    public static final List emptyList;

    /**
     * Insertion-ordered and without duplicates; adding an id that is already present changes
     * neither the size nor the order.
     */
    public static final LinkedHashSet pendingHabitIds = new LinkedHashSet();
    /**
     * Atomic so threads can test and flip it with compareAndSet; the plain booleans below give no
     * such guarantee across threads.
     */
    public static final AtomicBoolean isLoading = new AtomicBoolean(false);

    public static boolean isOnboarding = false;
    public static boolean isSyncing = false;
    public static boolean isSignedIn = false;
    public static boolean isRestored = false;
    public static boolean isSkipEnabled = false;
    public static boolean isLoaded = false;
    public static boolean isConnected = false;
    public static boolean isNotified = false;
    public static boolean isFirstWeek = false;
    public static boolean isRated = false;
    public static boolean isAnimating = false;
    public static boolean isDialogShowing = false;
    public static boolean isReviewShown = false;
    public static boolean hasSubscription = false;
    public static boolean isTrialOver = false;
    public static boolean isLocked = false;
    public static boolean needsRefresh = false;

    public static int launchCount = 0;
    public static int badgeCount = 0;

    public static TaskEntry secondaryList;
    public static List pendingHabits;

    public static Task2 primaryList;

    public static Task2 pendingAction;
    public static Task2 pendingResult;

    public static TaskDataItemsInDay currentPlan;
    public static EngageNotificationType lastNotificationType;

    public static Notification2 progressLog;
    /** The system bars' insets, as MainActivity's insets listener last received them. */
    public static Insets systemInsets;
    /** The same insets under the name that the left-out CallbackAdapter.onApplyInsets sets. */
    public static Insets reminderDialog;

    static {
        new Date().getTime();

        // instance and emptyList are final and so must be assigned exactly once, here; the first
        // access to AppState from any class runs this block before the read.
        instance = new AppState();
        emptyList = java.util.Collections.emptyList();
    }

}
