package core

import app.calc.Task2
import app.calc.TaskEntry
import com.garvonex.daldavex.app.manager.EngageNotificationType
import entities.InteractiveTaskNotification

/** In-memory flags handed from MainActivity (intents, bar actions) to the screens that act on them. */
object AppFlags {
    @JvmField var azkarTask: Task2? = null
    @JvmField var timerTask: Task2? = null
    @JvmField var timerTaskProgress: TaskEntry? = null
    /** Set while TimerForegroundService shows the timer notification (app.backup.AppState.isForegroundServiceRunning). */
    @JvmField var timerServiceRunning = false
    /** Set by the timer screen before a delayed step (app.backup.AppState.isConnected). */
    @JvmField var isConnected = false
    @JvmField var shouldOpenNewTaskScreen = false
    @JvmField var pendingEngageNotificationType: EngageNotificationType? = null
    @JvmField var shouldShowInteractiveTask = false
    @JvmField var pendingInteractiveTask: InteractiveTaskNotification? = null
    /** The day Today shows last, with its habits (app.backup.AppState.currentPlan in the main version). */
    @JvmField var todayTasks: app.calendar.TaskDataItemsInDay? = null
    @JvmField var isCelebrationShowing = false
    /** Notification permission is asked at most once per process. */
    @JvmField var notificationPermissionAsked = false
    /** Set when the quote card on Today is closed. */
    @JvmField var quoteHidden = false
    /** Set once the app rating popup has started in this process (AppRatingPopupFlow). */
    @JvmField var ratingFlowStarted = false
}
