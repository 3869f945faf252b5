/*
 * Builds and drives a home-screen widget that lists tasks, and handles the broadcasts its own rows
 * and buttons send back. onUpdate builds one RemoteViews per widget id: it picks a layout from the
 * widget theme preference, fills the list from AllTasksWidgetService, and wires a broadcast
 * template for rows plus click broadcasts for the header and add button. It then fills the header
 * through WidgetHeaderUpdater before pushing the views. onReceive dispatches on the action string:
 * refreshes go to refreshAllTasksWidget, row taps either open MainActivity or record or undo
 * progress in a coroutine, and add-button taps open MainActivity with a flag extra.
 */
package com.garvonex.daldavex.view.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.component.AllTasksWidgetService
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager.AppTheme
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.view.activity.MainActivity
import data.Repositories
import app.calc.Task2
import app.helpers.AppFactory
import com.mikepenz.iconics.IconicsDrawable
import app.logging.AppLogger
import app.backup.FirebaseEngageEvents
import app.backup.TaskProgressRepository
import app.backup.TaskTemplateEventLogger
import app.model.TaskActionLambda
import app.widget.WidgetHeaderUpdater
import app.ui.resources.AppUtils
import app.util3.AppUtils as WidgetsUpdater
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AllTasksWidgetProvider : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(
            context: Context?,
            appWidgetManager: AppWidgetManager?,
            appWidgetId: Int,
            newOptions: Bundle?
    ) {
        AppLogger.logInfo("Widgets: onAppWidgetOptionsChanged called inside AllTasksWidgetProvider")
        // A null options bundle gives 0 for both sizes; the sizes are only logged, and every size
        // change triggers a full refresh.
        val minWidth = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
        val minHeight = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0
        AppLogger.logInfo("Widgets: onAppWidgetOptionsChanged called width = $minWidth")
        AppLogger.logInfo("Widgets: onAppWidgetOptionsChanged called height = $minHeight")
        // The framework types context as nullable here, so the application context is the
        // fallback.
        WidgetsUpdater.refreshAllTasksWidget(context ?: App.appContext())

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * Looks up the task and parses the day, and returns after logging an error with nothing
     * changed if either is missing. It then adds or undoes progress for that day and reloads the
     * schedule.
     */
    private suspend fun markTaskAsDone(taskId: String, dayId: String, isUndo: Boolean) {
        val taskDao = Repositories.getTaskRepository()
        val progressUseCase = Repositories.getTaskProgressRepository()
        val notificationRepository = Repositories.getNotificationRepository()
        // The safe-cast type only absorbs a null result; a non-null object of another type would
        // throw ClassCastException here.
        val task = taskDao.findById(taskId) as Task2?
        if (task == null) {
            AppLogger.error("There's no task for taskId = $taskId when marking task as done by the AllTasksWidgetProvider!")
            return
        }
        val day = AppFactory.parseDay(dayId)
        if (day == null) {
            AppLogger.error("Day is null for dayId = $dayId when marking task as done by the AllTasksWidgetProvider!")
            return
        }
        if (!isUndo) {
            val repetitionCount = task.repetitionCount
            progressUseCase.addTaskProgress(task, day, repetitionCount)
            val taskTemplate = task.taskTemplate
            // The analytics event always reports a count of 1, whatever repetitionCount was added.
            FirebaseEngageEvents.logEvent(CustomEvent.HABIT_COMPLETED_IN_DAY_FROM_WIDGET.eventName,
                    TaskTemplateEventLogger(taskTemplate, 1))
        } else {
            progressUseCase.undoTaskProgress(task, day)
        }
        // Runs after both branches, so the schedule is reloaded for completions and undos alike;
        // with() puts TaskProgressRepository in scope as a receiver for resolving loadSchedule.
        with(TaskProgressRepository) { taskDao.loadSchedule(progressUseCase, notificationRepository) }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        AppLogger.logInfo("Widgets: AllTasksWidgetProvider.onReceive called with action = ${intent.action}")
        when(intent.action) {
            ACTION_REFRESH_REQUEST -> {
                val appContext = context ?: App.appContext()
                WidgetsUpdater.refreshAllTasksWidget(appContext)
            }
            ACTION_DONE_OR_UNDO -> {
                val taskId = intent.getStringExtra(extra_TaskId)
                val dayId = intent.getStringExtra(extra_DayId)
                val isUndo = intent.getBooleanExtra(extra_IsUndo, false)
                // openTheApp wins over the task ids: when it is true, no progress is recorded even
                // if taskId and dayId are present.
                val openTheApp = intent.getBooleanExtra(extra_OpenTheApp, false)
                if (openTheApp) {
                    val appContext = context ?: App.appContext()
                    val mainActivityIntent = Intent(appContext, MainActivity::class.java)
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext.startActivity(mainActivityIntent)
                }
                else if (taskId != null && dayId != null) {
                    // markTaskAsDone suspends, so it runs in the App.instance coroutine scope and
                    // can still be running after onReceive returns.
                    App.instance.launch { markTaskAsDone(taskId, dayId, isUndo) }
                }
            }
            ACTION_OPEN_NEW_TASK_SCREEN -> {
                val appContext = context ?: App.appContext()
                val mainActivityIntent = Intent(appContext, MainActivity::class.java)
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mainActivityIntent.putExtra(extra_OpenNewTaskScreen, true)
                appContext.startActivity(mainActivityIntent)
            }
            else -> {
                // System widget broadcasts such as update requests also land here and are logged
                // as unhandled before super routes them.
                AppLogger.logInfo("Unhandled action inside AllTasksWidgetProvider with name ${intent.action}")
            }
        }

        // Called for every action so that AppWidgetProvider still dispatches the standard widget
        // broadcasts to onUpdate, onAppWidgetOptionsChanged, onEnabled and onDisabled.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppLogger.logInfo("Widgets: onUpdate called inside AllTasksWidgetProvider, appWidgetIds = ${appWidgetIds.contentToString()}")
        for (appWidgetId in appWidgetIds) {
            AppLogger.logInfo("Widgets: getAllTasksWidgetRemoteViews() is called!")
            val packageName = context.packageName
            val widgetTheme = Preferences.widgetTheme
            // Because the when is used as a value, it must cover every AppTheme entry; a new theme
            // will not compile without a layout branch here.
            val layoutId = when (widgetTheme) {
                AppTheme.PURPLE, AppTheme.PINK, AppTheme.LIGHT -> R.layout.all_tasks_widget_light
                AppTheme.DARK -> R.layout.all_tasks_widget_dark
                AppTheme.DARK_BLUE -> R.layout.all_tasks_widget_dark_blue
            }
            val remoteViews = RemoteViews(packageName, layoutId)
            val serviceIntent = Intent(context, AllTasksWidgetService::class.java)
            // The list rows are produced by AllTasksWidgetService rather than set here.
            remoteViews.setRemoteAdapter(R.id.listViewTasks, serviceIntent)

            val pendingIntentTemplate = Intent(context, AllTasksWidgetProvider::class.java)
            pendingIntentTemplate.action = ACTION_DONE_OR_UNDO

            val isAtLeastSdk31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            // From Android 12, the row template must be mutable so that each row's fill-in intent
            // can merge its extras into it. On older versions this just repeats
            // FLAG_UPDATE_CURRENT.
            val mutableFlagIfPossible = if (isAtLeastSdk31) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

            // All broadcasts use request code 0, and PendingIntent identity ignores extras, so
            // they stay distinct only because each uses a different action; FLAG_UPDATE_CURRENT
            // replaces extras on an existing match.
            val pendingIntentTemplate1 = PendingIntent.getBroadcast(
                    context,
                    0,
                    pendingIntentTemplate,
                    PendingIntent.FLAG_UPDATE_CURRENT or mutableFlagIfPossible)
            remoteViews.setPendingIntentTemplate(R.id.listViewTasks, pendingIntentTemplate1)

            // setup the add task button
            val iconicFullName = TaskIcon.PLUS.iconicFullName
            // RemoteViews cannot carry a drawable, so the icon is styled by the theme lambda and
            // then rasterised to a bitmap.
            val addTaskIconView = IconicsDrawable(context, iconicFullName)
            val addTaskStyle = TaskActionLambda.themeAddTaskStyle
            addTaskStyle(addTaskIconView)
            val bitmap = addTaskIconView.toBitmap()
            remoteViews.setImageViewBitmap(R.id.imageViewAddTask, bitmap)

            // update views on click
            val updateViewsIntent = Intent(context, AllTasksWidgetProvider::class.java)
            updateViewsIntent.action = ACTION_REFRESH_REQUEST
            val mutableFlagIfPossible2 = if (isAtLeastSdk31) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val updatePendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    updateViewsIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or mutableFlagIfPossible2)

            // The date and the two completion texts all send the same refresh broadcast.
            remoteViews.setOnClickPendingIntent(R.id.textViewDate, updatePendingIntent)
            remoteViews.setOnClickPendingIntent(R.id.textViewCompletedValue, updatePendingIntent)
            remoteViews.setOnClickPendingIntent(R.id.textViewCompleted, updatePendingIntent)
            // on click of imageViewAddTask open the new task screen
            remoteViews.setOnClickPendingIntent(R.id.imageViewAddTask, createAddTaskIntent(context))

            // if there are no tasks then show the textViewNoTasks text view
            remoteViews.setEmptyView(R.id.listViewTasks, R.id.textViewNoTasks)

            // default string
            val completedHabits = AppUtils.getString2(R.string.completed_habits)
            // Sets a default label, which the header updater below may overwrite.
            remoteViews.setTextViewText(R.id.textViewCompleted, completedHabits)

            val updater = WidgetHeaderUpdater(remoteViews)
            // runBlocking holds the calling thread until the header is filled, so updateAppWidget
            // below pushes the finished views.
            runBlocking { updater.update() }
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * Nothing runs when the first widget instance is added.
     */
    override fun onEnabled(context: Context) {
    }

    /**
     * Nothing runs when the last widget instance is removed.
     */
    override fun onDisabled(context: Context) {
    }

    companion object {
        /**
         * The action names are private, so only code in this class can refer to them when building
         * intents.
         */
        private const val ACTION_DONE_OR_UNDO = "AllTasksWidgetProvider.action.doneOrUndo"
        private const val ACTION_REFRESH_REQUEST = "AllTasksWidgetProvider.action.refreshRequest"
        private const val ACTION_OPEN_NEW_TASK_SCREEN = "AllTasksWidgetProvider.action.openNewTaskScreen"

        /**
         * The extra keys are public, so code outside this class can put them on intents, such as
         * the row fill-in intents this provider reads.
         */
        const val extra_TaskId = "taskId"
        const val extra_DayId = "dayId"
        const val extra_IsUndo = "isUndo"
        const val extra_OpenTheApp = "openTheApp"
        const val extra_OpenNewTaskScreen = "openNewTaskScreen"

        // broadcast that asks this provider to open the new task screen
        fun createAddTaskIntent(context: Context): PendingIntent {
            val addTaskIntent = Intent(context, AllTasksWidgetProvider::class.java)
            addTaskIntent.action = ACTION_OPEN_NEW_TASK_SCREEN
            // Uses the same version split as onUpdate, and is mutable on Android 12 and above.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
            // Shares request code 0 with the other broadcasts but stays separate because its
            // action differs.
            return PendingIntent.getBroadcast(context, 0, addTaskIntent, flags)
        }
    }
}
