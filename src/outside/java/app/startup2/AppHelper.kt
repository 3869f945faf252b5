/*
 * Puts many small, unrelated implementations on one class with no instance fields: media seeking,
 * DRM, metadata decoding and track selection, call-status byte codecs, color parsing from JSON,
 * SQLite helper creation, level-gated logging, and a task continuation that turns failures into
 * IOException. The companion hands out lazily created repository singletons and bundles of them,
 * drives Google sign-in and counts a day's habit states. The instance methods decide which offer
 * to show, trying special-days, retention, configurable and one-time offers in that order, and
 * turn task progress into per-month documents and back. Shared state lives in the companion's
 * firebaseAuth and in each repository's own instance field.
 */
package app.startup2

import aitemsg.AitOrEmsgDecoder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Color
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.fragment.app.FragmentActivity
import androidx.navigation.j0_2
import appaccess.AppProvider
import authuser.AuthUser
import authuserimpl.AuthUserImpl
import bandwidth.BandwidthEstimator
import callbackfn.ClickListener
import callbacks.IndexedCallback
import charset.TextEncodings
import clock.WallClock
import com.airbnb.lottie.parser.moshi.`JsonReader$Token` as Token
import com.google.android.exoplayer2.drm.`DrmSession$DrmSessionException` as DrmSessionException
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.`EngageNotificationManager$EngageNotificationType` as EngageNotificationType
import com.garvonex.daldavex.app.manager.`OffersManager$OfferType` as OfferType
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.ConfigurableOffer
import com.garvonex.daldavex.model.data.CustomPremiumGift
import com.garvonex.daldavex.model.data.OneTimeOffer
import com.garvonex.daldavex.model.data.RetentionOffers
import com.garvonex.daldavex.model.data.SpecialDaysOffer
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.model.enums.TaskType
import com.garvonex.daldavex.view.activity.MainActivity
import conversions.DayConverter
import coroutineapi.ContextElement
import coroutinecore.DispatcherPool
import coroutinemain.MainDispatcherHolder
import app.format.CrashReporter
import dao.DayDataDao
import dao.NotificationDao
import dao.SharedDaoImpl
import app.habit.task.TaskDao
import app.db.dao.TaskListWriteCallable
import app.db.dao.TaskProgressBulkUpdateCallable
import app.db.dao.TaskProgressDao
import app.db.dao.TaskQueryCallable
import dao.TaskSelectCallable
import dao.TaskUpdateCallable
import dateconv.DayConversions
import dayids.DayIdParser
import days.DayClock
import digest.DigestUpdater
import drmsessions.DrmSessionHost
import drmsessions.ErrorStateSession
import drmsessions.EventDispatcher
import drmsessions.Session
import drmsessions.SessionReference
import emoji.EmojiHelper
import encoderconfig.EncoderRegistry
import entity.HabitTask
import entity.TaskProgress
import eventparams.EventParams
import extractors.SeekMapping
import extractors.StreamInput
import extractors.UnseekableMapping
import factory.RepositoryBundle
import factory.TaskRepositoryBundle
import fontprovider.ProviderHelper
import formatting.MediaDecoder
import formatting.TimeFormatter
import app.ui.handlers.UniqueIdFragment
import gmssignin.SignInHelper
import auth.signin.GoogleSignInCallback
import googlesignin.GoogleSignInLauncher
import googlesignin.GoogleSignInTask
import icy.IcyMetadataDecoder
import id3.Id3MetadataDecoder
import immutablecollections.ImmutableSequence
import io.grpc.`Status$Code` as Code
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import jsonencoding.EncoderBuilder
import jsonstream.JsonReadException
import jsonstream.JsonTokenReader
import kotlinx.coroutines.suspendCancellableCoroutine
import logencoding.LogEventEncoder
import logencoding.LogMessage
import logencoding.LogMessageEncoder
import logencoding.LogSourceEncoder
import logging.AppLog
import logmodel.LogEvent
import logmodel.LogSource
import managers.AnalyticsManager
import managers.AppSession
import app.backup.RemoteConfigManager
import managers.ShowOfferScreenTask
import managers.ShowPendingPopupTask
import app.backup.SubscriptionManager
import managers.UiHelper
import media.Format
import menus.MenuCallback
import menus.MenuModel
import metadata.DecoderFactory
import app.calendar.CalendarDay
import app.calendar.DayShortStats
import networking.CallStatus
import networking.InternetChecker
import app.util.ResultHost
import player.PlaybackListener
import app.dispatch.MediaDrmEventListener
import popups.PopupTracker
import app.tasks.ViewFinder
import repository.DayDataRepository
import repository.HashedDocRepository
import repository.MoodRepository
import repository.NotificationRepository
import repository.TaskProgressRepository
import repository.TaskRepository
import roomcalls.DbCalls
import scte35.Scte35Decoder
import seeker.StreamSeeker
import signinstate.GoogleSignInState
import sqlframework.FrameworkOpenHelper
import sqlhelper.OpenHelper
import sqlhelper.OpenHelperConfiguration
import sqlhelper.OpenHelperFactory
import sqlite.Database
import sqlite.SqlQuery
import textconcat.StringConcat
import textjoin.TextJoin
import trackselect.AdaptiveSelection
import trackselect.FixedSelection
import trackselect.MediaTrackSelection
import trackselect.SelectionDefinition
import trackselect.SelectionFactory
import transform.TransformationApplier
import valueparser.CoroutineHost

/**
 * Holds no instance fields, so every shared or newly built instance behaves alike; the interfaces
 * are served by the methods below.
 */
@Suppress("UNCHECKED_CAST")
class AppHelper() : MenuCallback, Continuation<Any?, Any?>, CoroutineHost, DrmSessionHost,
    DigestUpdater, ResultHost, WallClock,
    TransformationApplier, PlaybackListener,
    TimeFormatter, ContextElement, EmojiHelper, SelectionFactory,
    ProviderHelper, DecoderFactory,
    OpenHelperFactory, StreamSeeker
{
    // The argument is ignored.
    constructor(value: Any?) : this()

    // Every stream gets an unseekable mapping built from a fixed constant; nothing is read to
    // build it.
    override fun createSeekMap(): SeekMapping {
        return UnseekableMapping(-9223372036854775807L)
    }

    // A format without DRM init data needs no session and gets null. Any format with DRM init data
    // gets an ErrorStateSession around a DrmSessionException that wraps UnsupportedDrmException.
    override fun acquireSession(eventDispatcher: EventDispatcher?, format: Format): Session? {
        return if (format.drmInitData == null) {
            null
        } else ErrorStateSession(DrmSessionException(6001, UnsupportedDrmException()))
    }

    // Nothing is pre-acquired: SessionReference.EMPTY comes back for every format.
    override fun preacquireSession(eventDispatcher: EventDispatcher?, format: Format): SessionReference {
        return SessionReference.EMPTY
    }

    // Turns the ASCII form of a status code into a CallStatus. One or two digit bytes index
    // STATUS_LIST; anything else, including an index past the list, gives UNKNOWN with the raw
    // text in its description.
    override fun parseBytes(bytes: ByteArray): Any? {
        if (bytes.size == 1 && bytes[0] == 48.toByte()) {
            return CallStatus.OK
        }

        // Codes are one or two ASCII digits.
        var offset = 0
        var tens = 0
        var parsable = true
        if (bytes.size == 2) {
            val first = bytes[0]

            if (first < 48 || first > 57) {
                parsable = false
            } else {
                tens = (first - 48) * 10
                offset = 1
            }
        } else if (bytes.size != 1) {
            // Empty input, and input longer than two bytes, falls through to UNKNOWN.
            parsable = false
        }

        if (parsable) {
            val digit = bytes[offset]

            if (digit >= 48 && digit <= 57) {
                // For the two bytes "14", the first digit gives tens 10 and offset 1, and the
                // second adds 4, so the index is 14.
                val index = digit - 48 + tens
                val statuses = CallStatus.STATUS_LIST

                if (index < statuses.size) {
                    return statuses[index] as CallStatus
                }
            }
        }

        // The raw bytes are decoded as US-ASCII, so the input "7x" yields the description "Unknown
        // code 7x".
        val description = "Unknown code " + String(bytes,
            TextEncodings.US_ASCII
        )

        return CallStatus.UNKNOWN.withDescription(description)
    }

    // The reverse direction: serializable must be a CallStatus, and its code is passed to Code.a.
    override fun toBytes(serializable: Serializable): ByteArray {
        return Code.a((serializable as CallStatus).code)
    }

    companion object {
        @JvmField
        var initialized = false

        /**
         * currentUser reads through this field, so it stays null until the field is set.
         */
        @JvmField
        var firebaseAuth: FirebaseAuth? = null

        @JvmField
        var appContext: Context? = null

        /**
         * Shared instances; since the class has no instance fields, they differ only as objects.
         */
        @JvmField
        val primaryInstance = AppHelper()
        @JvmField
        val bootstrapInstance = AppHelper()
        @JvmField
        val cacheInstance = AppHelper()
        @JvmField
        val debugInstance = AppHelper()
        @JvmField
        val eventInstance = AppHelper()
        @JvmField
        val accountInstance = AppHelper()
        @JvmField
        val billingInstance = AppHelper()
        @JvmField
        val dialogInstance = AppHelper()
        @JvmField
        val fetchInstance = AppHelper()
        @JvmField
        val gateInstance = AppHelper()
        @JvmField
        val homeInstance = AppHelper()
        @JvmField
        val intentInstance = AppHelper()
        @JvmField
        val jobInstance = AppHelper()

        /**
         * Null whenever firebaseAuth is unset; buildProgressPayload also needs the value to be an
         * AuthUserImpl with a uid.
         */
        @JvmStatic
        val currentUser: AuthUser?
            get() = firebaseAuth?.f

        /**
         * Counts a day's habits from all tasks and all progress rows. Only tasks that started on
         * or before the day and are visible and enabled take part. The total adds four separate
         * counts, so one task can be counted more than once, and the last field is that total
         * minus the done and skipped counts.
         */
        @JvmStatic
        fun computeDaySummary(day: CalendarDay,
                              tasks: List<*>,
                              tasksProgresses: List<*>
        ): DayShortStats {
            val activeTasks = (tasks as List<HabitTask>)
                .filter { it.startDay.isOnOrBefore(day) && it.isVisible() && it.isEnabled }
            val weeklyTasks = activeTasks
                .filter { it.type == TaskType.WEEKLY }
            val weeklyTasksIds = weeklyTasks
                .map { it.id }
            val monthlyTasks = activeTasks
                .filter { it.type == TaskType.MONTHLY }
            val monthlyTasksIds = monthlyTasks
                .map { it.id }
            // The week's bounds follow the first day of the week chosen in Preferences.
            val firstDayOfWeek = Preferences.firstDayInWeek.toDayOfWeek()
            val firstDateOfWeek = day.toCalendarDate().getFirstCalendarDayInWeek(
                firstDayOfWeek
            ).let(DayConverter::toCalendarDay)
            val lastDateOfWeek = day.toCalendarDate().getLastCalendarDayInWeek(
                firstDayOfWeek
            ).let(DayConverter::toCalendarDay)
            val firstDateOfMonth = day.toCalendarDate().getFirstCalendarDayInMonth().let(DayConverter::toCalendarDay)
            val lastDateOfMonth = day.toCalendarDate().getLastCalendarDayInMonth().let(DayConverter::toCalendarDay)
            // Progresses of the day itself, plus those of weekly and monthly tasks
            // that fall inside the day's week or month.
            val dayTasksProgresses = (tasksProgresses as List<TaskProgress>).filter {
                // A progress is compared with >= 0 against the first day and <= 0 against the
                // last, so both ends of the week or month are included.
                it.day == day ||
                    (it.taskId in weeklyTasksIds &&
                        it.day.compareWith(firstDateOfWeek) >= 0 && it.day.compareWith(lastDateOfWeek) <= 0) ||
                    (it.taskId in monthlyTasksIds &&
                        it.day.compareWith(firstDateOfMonth) >= 0 && it.day.compareWith(lastDateOfMonth) <= 0)
            }
            // Counts tasks whose weekdays include this day's weekday.
            val dueTasksCount = activeTasks.count {
                day.getDayInWeek() in it.getDaysInWeek()
            }
            // Adds every task for which isScheduledFor(day) holds, on top of the weekday count.
            val overdueCount = activeTasks.count { it.isScheduledFor(day) }
            val scheduledTasksCount = activeTasks.filter { it.usesDailyCount() }
            // Among tasks using a daily count, a task is counted when one of its progresses on the
            // day itself is done, or when fewer of its in-range progresses are done than
            // getDailyCount(). For example, a daily count of 3 with two done rows earlier in the
            // week and none today is counted, since 2 < 3.
            val missedTasksCount = scheduledTasksCount.count { task ->
                dayTasksProgresses.any { tp ->
                    tp.taskId == task.id &&
                        tp.day == day && tp.isDoneFor(task)
                } || dayTasksProgresses.count { tp ->
                    tp.taskId == task.id && tp.isDoneFor(task)
                } < task.getDailyCount()
            }
            val repeatsPerDayTasks = activeTasks.filter { it.usesRepeatCount() }
            // Same rule for tasks using a repeat count, with getRepeatCount() as the limit.
            val skippedTasksCount = repeatsPerDayTasks.count { task ->
                dayTasksProgresses.any { tp ->
                    tp.taskId == task.id &&
                        tp.day == day && tp.isDoneFor(task)
                } || dayTasksProgresses.count { tp ->
                    tp.taskId == task.id && tp.isDoneFor(task)
                } < task.getRepeatCount()
            }
            // Tasks with a done progress on the day itself; this becomes the third constructor
            // argument.
            val activeDueTasksCount = activeTasks.count { task ->
                dayTasksProgresses.any { tp ->
                    (tp.taskId == task.id &&
                        tp.day == day && tp.isDoneFor(task))
                }
            }
            // Tasks with a skipped progress on the day itself; this becomes the fourth argument.
            val completedIdealTasksCount = activeTasks.count { task ->
                dayTasksProgresses.any { tp ->
                    (tp.taskId == task.id &&
                        tp.day == day && tp.isSkipped)
                }
            }
            // For example, a weekday count of 2, a scheduled count of 1, a daily-count result of 1
            // and a repeat-count result of 0 give a total of 4. With 1 done and 1 skipped, the
            // last field is 2.
            return DayShortStats(
                day,
                dueTasksCount + overdueCount + missedTasksCount + skippedTasksCount,
                activeDueTasksCount,
                completedIdealTasksCount,
                dueTasksCount + overdueCount +
                    missedTasksCount + skippedTasksCount -
                    completedIdealTasksCount - activeDueTasksCount
            )
        }

        /**
         * Bundles the app with the shared task, progress and notification repositories; each
         * getter creates its repository only once.
         */
        @JvmStatic
        fun createPrimaryRepository(): RepositoryBundle {
            val database = AppProvider.getApp().getDatabase()
            val taskRepository = getTaskRepository(database, database.taskDao())
            val taskProgressRepository = getTaskProgressRepository(database.taskProgressDao())
            val notificationRepository =
                getNotificationRepository(database.notificationDao())
            return RepositoryBundle(AppProvider.getApp(),
                taskRepository, taskProgressRepository,
                notificationRepository
            )
        }

        /**
         * Logs and returns when GoogleSignInState.client is null. Otherwise it hands the app, the
         * main dispatcher and a GoogleSignInLauncher for the fragment to e_2.I.
         */
        @JvmStatic
        fun signInWithGoogle(fragment: UniqueIdFragment) {
            AppLog.info("signInWithGoogle called")
            if (GoogleSignInState.client == null) {
                AppLog.error("Can't sign in, googleSignInClient is null")
            } else {
                val app = AppProvider.getApp()
                com.bumptech.glide.e_2.I(app, MainDispatcherHolder.dispatcher,
                    GoogleSignInLauncher(fragment, null), 2)
            }
        }

        /**
         * Passes a GoogleSignInTask for the activity, together with the background dispatcher
         * pool, to e_2.f0.
         */
        @JvmStatic
        suspend fun launchGoogleSignIn(activity: Activity) {
            com.bumptech.glide.e_2.f0(
                DispatcherPool.background,
                GoogleSignInTask(activity, null, null)
            )
        }

        /**
         * Reads every progress row whose dayId is greater than today's and writes that same list
         * back through TaskListWriteCallable. The comparison is on text in SQL, so it relies on
         * day ids sorting as text in date order. A null dayId binds NULL, and by SQL rules a
         * comparison with NULL matches no row.
         */
        @JvmStatic
        suspend fun syncTaskProgressesAfterDay(helper: AppHelper) {
            val repository = getDefaultTaskProgressRepository()
            val today = DayClock.today()
            // Both the read and the write go through the repository's dao, which must be a
            // SharedDaoImpl or the cast throws.
            val queryDao = repository.dao as SharedDaoImpl
            val query = SqlQuery.acquire(1, "SELECT * FROM taskProgress WHERE dayId > ?")
            val dayId = today.dayId
            if (dayId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, dayId)
            }
            // A fresh CancellationSignal is created for the query, and nothing here cancels it.
            val progresses = DbCalls.query(queryDao.database, CancellationSignal(),
                TaskQueryCallable(queryDao, query, 6)) as List<*>
            val writeDao = repository.dao as SharedDaoImpl
            DbCalls.execute(writeDao.database, TaskListWriteCallable(writeDao, progresses, 2))
        }

        /**
         * Only request code 301 is handled; any other code is ignored and the listener never
         * fires. An ApiException from getResult goes to callback.onFailure. Otherwise the result
         * is cast to GoogleSignInAccount, and its c value, asserted non-null, goes to onSuccess.
         */
        @JvmStatic
        fun handleGoogleSignInResult(activity: FragmentActivity,
                                     requestCode: Int,
                                     intent: Intent?, listener: ClickListener
        ) {
            val callback = GoogleSignInCallback(activity, listener)

            when (requestCode) {
                301 -> {
                    try {
                        val task = SignInHelper.getSignedInAccountFromIntent(intent)
                        val account = task.getResult(ApiException::class.java)!! as GoogleSignInAccount
                        AppLog.info("firebaseAuthWithGoogle:" + account.b)
                        callback.onSuccess(account.c!!)
                    } catch (e: ApiException) {
                        AppLog.exception(e)
                        callback.onFailure(e)
                    }
                }
            }
        }

        /**
         * Double-checked creation under DayDataRepository.lock: the first dao wins, and the
         * argument of every later call is ignored.
         */
        @JvmStatic
        fun getDayDataInserter(dayDataDao: DayDataDao): DayDataRepository {
            return DayDataRepository.instance ?: synchronized(DayDataRepository.lock) {
                DayDataRepository.instance ?: DayDataRepository(
                    dayDataDao
                ).also { DayDataRepository.instance = it }
            }
        }

        /**
         * The dao is fetched from the database on every call, even when the repository already
         * exists.
         */
        @JvmStatic
        fun getHashedDocRepository(): HashedDocRepository {
            val hashedDocDao = AppProvider.getApp().getDatabase().hashedDocDao()
            return HashedDocRepository.instance ?: synchronized(HashedDocRepository.lock) {
                HashedDocRepository.instance ?: HashedDocRepository(hashedDocDao)
                    .also { HashedDocRepository.instance = it }
            }
        }

        /**
         * Same pattern under MoodRepository.lock; the moodDao of the first call is the one kept.
         */
        @JvmStatic
        fun getMoodRepository(database: AppDatabase, moodDao: SharedDaoImpl): MoodRepository {
            return MoodRepository.instance ?: synchronized(MoodRepository.lock) {
                MoodRepository.instance ?: MoodRepository(
                    moodDao
                ).also { MoodRepository.instance = it }
            }
        }

        @JvmStatic
        fun getDefaultMoodRepository(): MoodRepository {
            val database = AppProvider.getApp().getDatabase()
            return getMoodRepository(database, database.moodDao())
        }

        /**
         * Like createPrimaryRepository, but tied to one task: the bundle carries taskId and the
         * task next to the shared task and progress repositories.
         */
        @JvmStatic
        fun createTaskRepository(
            taskId: String,
            task: HabitTask
        ): TaskRepositoryBundle {
            val database = AppProvider.getApp().getDatabase()
            val taskRepository = getTaskRepository(database, database.taskDao())
            val taskProgressRepository =
                getTaskProgressRepository(database.taskProgressDao())

            return TaskRepositoryBundle(AppProvider.getApp(),
                taskRepository, taskProgressRepository, taskId,
                task
            )
        }

        /**
         * Same double-checked pattern under NotificationRepository.lock.
         */
        @JvmStatic
        fun getNotificationRepository(
            notificationDao: NotificationDao
        ): NotificationRepository {
            return NotificationRepository.instance ?: synchronized(NotificationRepository.lock) {
                NotificationRepository.instance ?: NotificationRepository(
                    notificationDao
                ).also { NotificationRepository.instance = it }
            }
        }

        @JvmStatic
        fun getDefaultNotificationRepository(): NotificationRepository {
            return getNotificationRepository(AppProvider.getApp().getDatabase().notificationDao())
        }

        @JvmStatic
        fun getTaskProgressRepository(
            taskProgressDao: TaskProgressDao
        ): TaskProgressRepository {
            // syncTaskProgressesAfterDay, buildProgressPayload and parseTaskProgressesDocument all
            // reach their rows through this one instance.
            return TaskProgressRepository.instance ?: synchronized(TaskProgressRepository.lock) {
                TaskProgressRepository.instance ?: TaskProgressRepository(
                    taskProgressDao
                ).also { TaskProgressRepository.instance = it }
            }
        }

        @JvmStatic
        fun getDefaultTaskProgressRepository(): TaskProgressRepository {
            return getTaskProgressRepository(AppProvider.getApp().getDatabase().taskProgressDao())
        }

        @JvmStatic
        fun getDefaultTaskRepository(): TaskRepository {
            val database = AppProvider.getApp().getDatabase()
            return getTaskRepository(database, database.taskDao())
        }

        /**
         * The first taskDao passed wins, and later ones are ignored.
         */
        @JvmStatic
        fun getTaskRepository(database: AppDatabase, taskDao: TaskDao): TaskRepository {
            return TaskRepository.instance ?: synchronized(TaskRepository.lock) {
                TaskRepository.instance ?: TaskRepository(
                    taskDao
                ).also { TaskRepository.instance = it }
            }
        }

        /**
         * Uses the five-argument TaskRepositoryBundle, with day-data and notification repositories
         * in place of a task id and task.
         */
        @JvmStatic
        fun createOffersRepository(): TaskRepositoryBundle {
            val database = AppProvider.getApp().getDatabase()
            val taskRepository = getTaskRepository(database, database.taskDao())
            val taskProgressRepository =
                getTaskProgressRepository(database.taskProgressDao())
            val notificationRepository =
                getNotificationRepository(database.notificationDao())
            val dayDataRepository = getDayDataInserter(database.dayDataDao())
            return TaskRepositoryBundle(AppProvider.getApp(),
                taskRepository, taskProgressRepository, dayDataRepository, notificationRepository)
        }

        // True when current equals expected, or is expected wrapped in one outer pair of parentheses.
        @JvmStatic
        fun matchesWrappedValue(current: String, expected: String?): Boolean {
            if (current == expected) {
                return true
            }

            // The loop counts parentheses: the string must open at index 0, and depth may reach 0
            // only on the last character. "(a b )" ends at depth 0 there, so the inner "a b " is
            // trimmed to "a b" and compared. "(a)(b)" closes early at index 2 and is rejected, and
            // "((a)" ends at depth 1 and is rejected too.
            var isWrapped = false

            // An empty current never counts as wrapped, so it can only match through equality, and
            // a null expected never matches.
            if (current.isNotEmpty()) {
                var depth = 0
                var i = 0

                while (true) {
                    if (i >= current.length) {
                        isWrapped = depth == 0
                        break
                    }
                    val ch = current[i]
                    if (i == 0 && ch != '(') {
                        break
                    }
                    if (ch == '(') {
                        depth++
                    } else if (ch == ')') {
                        depth--

                        // The closing parenthesis of the outer pair must be the last character.
                        if (depth == 0 && i != current.length - 1) {
                            break
                        }
                    }
                    i++
                }
            }

            return if (isWrapped) {
                // "()" yields the empty string, so it matches an expected of "".
                current.substring(1, current.length - 1)
                    .trim() == expected
            } else false
        }
    }

    // Builds one document per month of progress for the signed-in user, as Pairs of month key and
    // document; each document holds userId and the progress fields by id. Returns an empty list
    // when there is no user or the user has no uid; the user must be an AuthUserImpl.
    suspend fun buildProgressPayload(): Serializable {
        val user = currentUser

        if (user == null || (user as AuthUserImpl).info
                .uid == null
        ) {
            return emptyList<Any?>() as Serializable
        }

        val repository = getDefaultTaskProgressRepository()
        val progresses = repository.getAll()
        val map = LinkedHashMap<String, MutableList<Any?>>()

        for (item in progresses as Iterable<*>) {
            val progress = item as TaskProgress
            val day = progress.day
            // The month key is the year, a dash, and e_2.g0 applied to the month.
            val monthKey = day.year.toString() + "-" + com.bumptech.glide.e_2.g0(day.month)

            // LinkedHashMap keeps months in the order their first progress appears in getAll().
            var group = map[monthKey]
            if (group == null) {
                group =
                    ArrayList()
                map[monthKey] = group
            }

            group.add(item)
        }

        val list = ArrayList<Any?>()

        for (entry in map.entries) {
            val document = LinkedHashMap<String, Any?>()
            // The user is read again for each document and asserted non-null.
            val entryUser = currentUser
            document["userId"] = (entryUser!! as AuthUserImpl).info
                .uid
            val progressesById = LinkedHashMap<String, Any?>()

            for (element in entry.value) {
                val progress = element as TaskProgress
                // Only these four fields are written; the progress id becomes the key instead.
                val progressData = LinkedHashMap<String, Any?>()
                progressData["taskId"] = progress.taskId
                progressData["dayId"] =
                    progress.day.dayId
                val completedCount = progress.completedCount
                progressData["completedCount"] = completedCount
                progressData["isSkipped"] =
                    progress.isSkipped
                // Each field map, the id map and the whole document are passed through e_2.b0
                // before they are stored.
                val sortedProgressData = com.bumptech.glide.e_2.b0(progressData)
                progressesById[progress.id] = sortedProgressData
            }

            document["progresses"] =
                com.bumptech.glide.e_2.b0(progressesById)
            val key = entry.key
            val sortedDocument = com.bumptech.glide.e_2.b0(document)
            list.add(Pair(key, sortedDocument))
        }

        return list
    }

    // Restores one month document into the progress table. Entries whose task id isn't among
    // list's HabitTask ids, or whose fields don't parse, are dropped; the rest go into a single
    // insertAll. Returns false when b() yields null (which is logged and reported) or when
    // progresses isn't a map, and true otherwise, even when nothing was kept.
    suspend fun parseTaskProgressesDocument(
        documentSnapshot: com.google.firebase.firestore.g_2,
        list: List<*>
    ): Boolean {
        // A null from b() is logged, reported, and turns into false.
        val data = documentSnapshot.b()
        if (data == null) {
            AppLog.error("documentSnapshot.data is null when parsing tasks progresses document.")
            val e = Exception("documentSnapshot.data is null when parsing tasks progresses document.")
            AppLog.exception(e)
            CrashReporter.report(e)
            return false
        }

        val progressesValue = data["progresses"]

        val progressesData = progressesValue as? Map<*, *> ?: return false
        val progresses = ArrayList<TaskProgress>()

        for (entry in progressesData.entries) {
            val progressId = entry.key as String
            val progressData = entry.value as Map<*, *>
            val taskId = progressData["taskId"] as? String
            var progress: TaskProgress? = null

            if (taskId != null &&
                list.any { (it as HabitTask).id == taskId }
            ) {
                progress = try {
                    // dayId must be a String and isSkipped a Boolean. completedCount must arrive
                    // as a Long, which is how Firestore returns whole numbers, and is then
                    // narrowed to Int.
                    TaskProgress(progressId, taskId,
                        DayIdParser.parse(progressData["dayId"] as String),
                        (progressData["completedCount"] as Long).toInt(), progressData["isSkipped"] as Boolean
                    )
                } catch (e: Exception) {
                    // A bad entry is logged, reported and skipped; it doesn't stop the others.
                    AppLog.exception(e)
                    CrashReporter.report(e)
                    null
                }
            }

            if (progress != null) {
                progresses.add(progress)
            }
        }

        val repository = getDefaultTaskProgressRepository()
        (repository.dao as SharedDaoImpl).insertAll(progresses)

        return true
    }

    // Continuation for a Task. A successful result is returned as a Bundle, null included. A
    // failed task is logged under the Rpc tag when debug logging is enabled, then turned into
    // IOException("SERVICE_NOT_AVAILABLE") with the task's exception as cause.
    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            return task.result as Bundle?
        } else {
            if (Log.isLoggable("Rpc", Log.DEBUG)) {
                Log.d("Rpc", "Error making request: " + task.exception)
            }

            throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
        }
    }

    // Empty; the class keeps no state to set up.
    override fun prepare() {}

    // config must be an EncoderBuilder or the cast throws. One shared encoder instance is
    // registered for each of the three log types.
    fun registerEncoders(config: EncoderRegistry) {
        val messageEncoder = LogMessageEncoder.INSTANCE
        val builder = (config as EncoderBuilder)
        builder.registerEncoder(LogMessage::class.java, messageEncoder)
        builder.registerEncoder(LogEvent::class.java,
            LogEventEncoder.INSTANCE)
        builder.registerEncoder(LogSource::class.java,
            LogSourceEncoder.INSTANCE)
    }

    // Reads a color as three or four numbers, optionally inside a JSON array. When red, green and
    // blue are all at most 1, they are taken as fractions and scaled to 0–255, with alpha scaled
    // too if it is at most 1. For example, [1, 0.5, 0] gives argb(255, 255, 127, 0).
    @Throws(JsonReadException::class)
    override fun parse(reader: JsonTokenReader, scale: Float): Any {
        val isArray = reader.peek() == Token.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }

        var red = reader.nextDouble()
        var green = reader.nextDouble()
        var blue = reader.nextDouble()

        // Without a fourth number, alpha defaults to 1.0.
        var alpha = if (reader.peek() == Token.NUMBER)
            reader.nextDouble()
        else
            1.0

        if (isArray) {
            reader.endArray()
        }

        // If any of red, green or blue is above 1, no channel is scaled; [255, 128, 0] keeps its
        // values, which toInt then truncates.
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            if (alpha <= 1.0) alpha *= 255.0
        }

        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    // Maps the sample MIME type to a metadata decoder; emsg and DVB AIT share AitOrEmsgDecoder,
    // with arguments 1 and 0. Any other type throws, and supportsFormat accepts exactly these five
    // types, so the two lists must be kept alike.
    fun createDecoder(format: Format): MediaDecoder {
        return when (val mimeType = format.sampleMimeType) {
            "application/id3" -> {
                Id3MetadataDecoder(null)
            }
            "application/x-emsg" -> {
                AitOrEmsgDecoder(1)
            }
            "application/x-scte35" -> {
                Scte35Decoder()
            }
            "application/x-icy" -> {
                IcyMetadataDecoder()
            }
            "application/vnd.dvb.ait" -> {
                AitOrEmsgDecoder(0)
            }
            else -> throw IllegalArgumentException(
                TextJoin.concat("Attempted to create decoder for unsupported MIME type: ", mimeType)
            )
        }
    }

    fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return "application/id3" == mimeType || "application/x-emsg" == mimeType ||
            "application/x-scte35" == mimeType || "application/x-icy" == mimeType ||
            "application/vnd.dvb.ait" == mimeType
    }

    // Menu callbacks do nothing here: closing is ignored, and onOpenSubMenu never opens a
    // sub-menu.
    override fun onCloseMenu(menu: MenuModel, closeAll: Boolean) {}

    // Adds nothing to the digest.
    override fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    // Picks the first available offer of four kinds (special days, retention, configurable,
    // one-time) and passes it to showOfferIfEligible; returns false before onboarding or when none
    // is available. Each kind needs c_2.p() true, offers not suppressed in AppSession, and
    // isPremium not true, so a null premium state still allows offers. Finding an offer ends the
    // search even if showing it then returns false.
    suspend fun checkAndShowOffers(navController: j0_2, delayMillis: Long?, delayWhenOfferingsReady: Long?): Boolean {
        if (!Preferences.isOnboardingCompleted) {
            return false
        }

        // With offerings already loaded, delayWhenOfferingsReady is used, otherwise delayMillis;
        // checkOffersEligibility passes the same value for both.
        val delay =
            if (SubscriptionManager.offerings != null) {
                delayWhenOfferingsReady
            } else {
                delayMillis
            }

        val specialDaysOffer =
            if (com.bumptech.glide.c_2.p() &&
                !AppSession.isOfferSuppressed &&
                Preferences.isPremium != true
            ) {
                SpecialDaysOffer.getCurrentOffer()
            } else {
                null
            }

        // A special-days offer must also pass isValid(), while a retention offer only has to
        // exist.
        return if (specialDaysOffer != null && specialDaysOffer.isValid()) {
            showOfferIfEligible(navController,
                OfferType.SPECIAL_DAYS_OFFER, delay
            ) as Boolean
        } else {
            val retentionOffer =
                if (com.bumptech.glide.c_2.p() &&
                    !AppSession.isOfferSuppressed &&
                    Preferences.isPremium != true
                ) {
                    RetentionOffers.load()
                        ?.firstValidRetentionOffer
                } else {
                    null
                }

            if (retentionOffer != null) {
                showOfferIfEligible(navController,
                    OfferType.RETENTION_OFFER, delay
                ) as Boolean
            } else {
                val configurableOffer = if (com.bumptech.glide.c_2.p()
                        && !AppSession.isOfferSuppressed &&
                        Preferences.isPremium != true
                    ) {
                        val remoteOffer = try {
                            ConfigurableOffer.fromJson(RemoteConfigManager.getString("configurable_offer"))
                        } catch (ignore: Exception) {
                            null
                        }

                        // A saved configurable offer decides alone: if it is running it is shown,
                        // and if it is stopped there is no configurable offer at all and the
                        // remote config isn't consulted.
                        val savedOffer = ConfigurableOffer.fromJson(Preferences.configurableOfferJson)

                        if (savedOffer != null) {
                            if (savedOffer.isRunning()) {
                                savedOffer
                            } else {
                                if (savedOffer.startedAt != null) {
                                    AppLog.info("Offers: Configurable offer found but expired.")
                                }
                                null
                            }
                        } else if (remoteOffer != null && remoteOffer.isValidToStart()) {
                            // With nothing saved, a remote offer that is valid to start is started
                            // now, stamped and saved before it is shown, so later calls find it as
                            // the saved offer.
                            remoteOffer.startedAt = Date()
                            remoteOffer.save()
                            remoteOffer
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                if (configurableOffer != null) {
                    showOfferIfEligible(navController, OfferType.CONFIGURABLE_OFFER, delay) as Boolean
                } else {
                    var oneTimeOffer: OneTimeOffer? = null

                    if (com.bumptech.glide.c_2.p() && !AppSession.isOfferSuppressed) {
                        if (Preferences.isPremium != true && Preferences.isOnboardingCompleted) {
                            // The remote one-time offer is the candidate unless the saved one
                            // overrides it below.
                            var candidate: OneTimeOffer? = try {
                                val json = RemoteConfigManager.getString("one_time_offer")
                                OneTimeOffer.fromJson(json)
                            } catch (ignore: Exception) {
                                null
                            }

                            val savedOffer = OneTimeOffer.fromJson(Preferences.oneTimeOfferJson)

                            // A running saved offer wins, and a started saved offer whose end day
                            // is already past leaves no one-time offer.
                            if (savedOffer != null && savedOffer.isRunning()) {
                                candidate = savedOffer
                            } else if (savedOffer != null && savedOffer.startedAt != null &&
                                DayClock.today().isAfter(savedOffer.endDay)
                            ) {
                                AppLog.info("Offers: One-time offer found but expired.")
                                candidate = null
                            } else {
                                // A started offer whose end day is today is not past it yet, so it
                                // lands here: it is cleared, and the remote candidate may start in
                                // its place if it is valid to start.
                                if (savedOffer != null &&
                                    DayClock.today().isOnOrAfter(savedOffer.endDay)
                                ) {
                                    OneTimeOffer.saveActiveOffer(null)
                                }

                                if (candidate != null && candidate.isValidToStart()) {
                                    candidate.startedAt = Date()
                                    candidate.save()
                                } else {
                                    candidate = null
                                }
                            }

                            if (candidate != null) {
                                oneTimeOffer = candidate
                            }
                        }
                    }

                    if (oneTimeOffer != null) {
                        showOfferIfEligible(navController, OfferType.ONE_TIME_OFFER, delay) as Boolean
                    } else {
                        // Nothing found; the log lists the offerings and both saved offers so the
                        // reason can be traced.
                        val availableOfferings = SubscriptionManager.offerings
                        val savedOneTimeOffer = OneTimeOffer.fromJson(Preferences.oneTimeOfferJson)
                        val savedConfigurableOffer = ConfigurableOffer.fromJson(
                            Preferences.configurableOfferJson)
                        AppLog.info("Offers: No available offers for current user.\n" +
                                "Offerings = $availableOfferings, \n" +
                                "One-time offer = $savedOneTimeOffer\n" +
                                "Configurable offer = $savedConfigurableOffer\n")
                        false
                    }
                }
            }
        }
    }

    // Eligibility was already settled by the caller, so both first lines always log. A non-null
    // delayMillis is passed to e_2.p first. Online with loaded offerings, the method returns what
    // e_2.f0 gives for ShowOfferScreenTask on the main dispatcher; otherwise it returns false.
    // Callers cast the result to Boolean.
    suspend fun showOfferIfEligible(
        navController: j0_2,
        offerType: OfferType,
        delayMillis: Long?
    ): Any? {
        AppLog.info(StringConcat.concat("Offers: Checking if there's ", offerType.normalizedString, " for user..."))
        AppLog.info(StringConcat.concat("Offers: User eligible for ", offerType.normalizedString, "!"))
        if (delayMillis != null) {
            com.bumptech.glide.e_2.p(delayMillis)
        }

        AppLog.info("Offers: Checking internet connection...")
        // The coroutine stays suspended until IndexedCallback resumes it with InternetChecker's
        // answer.
        val isConnected = suspendCancellableCoroutine<Boolean> { continuation ->
            InternetChecker.checkInternet(IndexedCallback(continuation, 5))
        }
        AppLog.info("Offers: Internet connection state = $isConnected")

        if (isConnected) {
            if (SubscriptionManager.offerings != null) {
                AppLog.info(StringConcat.concat("Offers: Showing ", offerType.normalizedString, " screen"))
                return com.bumptech.glide.e_2.f0(
                    MainDispatcherHolder.dispatcher,
                    ShowOfferScreenTask(offerType, navController, null)
                )
            }
            // Online but offerings not loaded yet: no screen is shown, and the result is false.
            AppLog.info("Offers: An offer is eligible, but offers details aren't ready.. We're waiting to fetch them from Google Play")
        }
        return false
    }

    // These helpers log under the FirebaseCrashlytics tag, each gated by shouldLog for its own
    // level.
    fun logException(message: String, e: Exception?) {
        if (shouldLog(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }

    // Unlike the others, it logs under the given tag with no level check, and prints the stack
    // trace as a second entry when e is set.
    fun logErrorWithStack(tag: String?, msg: String, e: Throwable?) {
        Log.println(Log.ERROR, tag, msg)

        if (e != null) {
            Log.println(Log.ERROR, tag, Log.getStackTraceString(e))
        }
    }

    fun logWarning(message: String, e: Exception?) {
        if (shouldLog(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, e)
        }
    }

    fun logInfo(message: String) {
        if (shouldLog(Log.INFO)) {
            Log.i("FirebaseCrashlytics", message, null)
        }
    }

    fun logVerbose(message: String) {
        if (shouldLog(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logDebugWithException(message: String, e: IOException?) {
        if (shouldLog(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, e)
        }
    }

    // INFO (4) and above always pass, so logInfo, logWarning and logException always print; DEBUG
    // and VERBOSE print only when Log.isLoggable allows them for the tag.
    fun shouldLog(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    // Loads every task and every progress row before counting one day, so the cost grows with all
    // stored data.
    suspend fun computeDaySummaryAsync(day: CalendarDay): DayShortStats {
        return computeDaySummary(day,
            getDefaultTaskRepository()
                .getAll() as List<*>,
            getDefaultTaskProgressRepository()
                .getAll() as List<*>
        )
    }

    // release, startSeek and onConfigChanged do nothing, as the class holds no state.
    override fun release() {}

    override fun startSeek(timeUs: Long) {}

    fun onConfigChanged(enabled: Boolean) {}

    fun nowMillis(): Long {
        return System.currentTimeMillis()
    }

    // Millisecond wall time scaled to nanoseconds, so the resolution stays at 1 ms: 1500 ms gives
    // 1,500,000,000 ns.
    fun nowNanos(): Long {
        return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
    }

    // Reads nothing from input and always returns -1.
    override fun read(input: StreamInput): Long {
        return -1L
    }

    // Returns 1 when the format has DRM init data and 0 otherwise, the same test acquireSession
    // branches on.
    override fun getCryptoType(format: Format): Int {
        return if (format.drmInitData != null) 1 else 0
    }

    override fun setPlayer(looper: Looper, playerId: MediaDrmEventListener) {}

    // Never opens a sub-menu.
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        return false
    }

    // Builds a framework open helper from the configuration's fields, passed on unchanged,
    // including useNoBackupDirectory and allowDataLossOnRecovery.
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        return FrameworkOpenHelper(
            configuration.context, configuration.name,
            configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery
        )
    }

    // Returns the given connection as is.
    fun passThroughInputConnection(
        connection: InputConnection,
        info: EditorInfo
    ): InputConnection {
        return connection
    }

    // Always throws IllegalStateException; no provider info is ever built.
    fun getLegacyProviderInfo(info: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    fun passThroughKeyListener(listener: KeyListener): KeyListener {
        return listener
    }

    // Always returns an empty list, whatever the intent.
    fun queryEmptyResolveList(manager: PackageManager, intent: Intent): List<*> {
        return Collections.emptyList<Any?>()
    }

    // GET_SIGNATURES asks PackageManager for the package's signatures; an unknown package throws
    // NameNotFoundException.
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    // Uses delayMillis whether or not offerings are loaded.
    suspend fun checkOffersEligibility(navController: j0_2, delayMillis: Long?): Boolean {
        return checkAndShowOffers(navController, delayMillis, delayMillis)
    }

    // Builds one selection per definition: null or track-less definitions stay null, one track
    // gives a FixedSelection, and several give an AdaptiveSelection with the constants 10000 and
    // 25000 and its entry from buildCheckpoints. For example, definitions with 0, 1 and 3 tracks
    // give [null, FixedSelection, AdaptiveSelection].
    fun createTrackSelections(
        definitions: Array<SelectionDefinition?>,
        bandwidthMeter: BandwidthEstimator
    ): Array<MediaTrackSelection?> {
        val checkpoints = AdaptiveSelection.buildCheckpoints(definitions)
        val selections = arrayOfNulls<MediaTrackSelection>(definitions.size)

        for (i in definitions.indices) {
            val definition = definitions[i]

            if (definition != null) {
                val tracks = definition.tracks

                if (tracks.size != 0) {
                    val selection = if (tracks.size == 1) {
                        FixedSelection(tracks[0], definition.type, definition.group)
                    } else {
                        // The cast throws if the checkpoint at index i isn't an ImmutableSequence.
                        AdaptiveSelection(definition.group, tracks, definition.type, 10000, 25000,
                            checkpoints[i] as ImmutableSequence)
                    }
                    selections[i] = selection
                }
            }
        }

        return selections
    }
}
