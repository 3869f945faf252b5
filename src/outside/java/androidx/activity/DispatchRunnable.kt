/*
 * Runs one deferred action on an untyped target, where the integer code chooses the branch and the
 * cast it makes. The branches cover menu and toolbar refreshes, activity recreation across API
 * levels, guarded state changes under locks, and database migration. They also cover stream
 * timers, failure rethrowing, and view sizing and animation. Code 11 keeps itself going by
 * scheduling a new instance with the same code through the async queue. Codes 16 and 18 throw from
 * run, so their exceptions reach whichever thread runs the instance. Any code without its own
 * branch, 24, 27 and 28 included, falls into the last branch, which casts the target to
 * AllStatsFragment.
 */
package androidx.activity

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.ViewAnimationUtils
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import analytics.AnalyticsLogger
import analytics.EventParams
import animation.ViewAnimationRunnable
import app.format.CrashReporter
import app.coroutine.core.ViewUtils
import listeners.CreateOptionClickListener
import logging.AppLogger
import app.menu.CreateHabitPickerView

import com.google.firebase.firestore.core.OnlineState
import com.google.firebase.firestore.remote.Stream
import com.google.firebase.firestore.util.AsyncQueue.TimerId
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.custom.DayPickerView
import com.garvonex.daldavex.view.custom.TaskCompletionGraphView
import com.garvonex.daldavex.view.fragment.AllStatsFragment
import com.prolificinteractive.materialcalendarview.CalendarDay

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ScheduledFuture

/**
 * Runs one of several deferred actions on [target], chosen by [action]. Kinds 24, 27 and 28 are
 * built in src/main/java/androidx/activity/DispatchRunnable.kt.
 */
class DispatchRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val componentActivity = target as ComponentActivity
                componentActivity.invalidateOptionsMenu()
            }

            1 -> {
                h_2.c(target as h_2)
            }

            2 -> {
                val toolbar = target as Toolbar
                toolbar.k()
            }

            3 -> {
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    var recreated = false
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 a plain recreate is used directly.
                    if (sdkInt >= 28) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // On API 26 and 27 the reflective path needs the relaunch method. At all
                        // lower levels it also needs z.g_2.e or z.g_2.d to be non-null; otherwise
                        // execution drops straight to the plain recreate.
                        val isAndroidOreo = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = z.g_2.f
                        if ((!isAndroidOreo || relaunchMethod != null) && (z.g_2.e != null || z.g_2.d != null)) {
                            try {
                                val token = z.g_2.c.get(activity)
                                val activityThread = if (token != null) z.g_2.b.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val lifecycleCallbacks = z.f_2(activity)
                                    // The callbacks are registered before the relaunch. The
                                    // finally block makes sure the second handler post is queued
                                    // even if the relaunch throws.
                                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                                    val handler = z.g_2.g
                                    handler.post(androidx.appcompat.widget.k_2(lifecycleCallbacks, token, 1))
                                    try {
                                        if (isAndroidOreo) {
                                            relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(androidx.appcompat.widget.k_2(application, lifecycleCallbacks, 2))
                                    }
                                    // This is reached only when nothing above threw, so any
                                    // Throwable leaves recreated false.
                                    recreated = true
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate below.
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }

            4 -> {
                val resource = target as m1.q_2
                // All three changes happen under the lock on m, so code that locks the same object
                // never sees them half done.
                synchronized(resource.m) {
                    resource.g = false
                    resource.i.d()
                    resource.h?.close()
                }
            }

            5 -> {
                val observableHolder = target as u4.l_2
                val boundCallback = o0.c_2(observableHolder, 5)
                (observableHolder.d as v4.l_2).L(boundCallback)
            }

            6 -> {
                val channelWorker = target as z4.e2_2
                channelWorker.c()
            }

            7 -> {
                val sessionController = target as a5.v_2
                val sessionToken = sessionController.Q()
                sessionController.V(sessionToken, 1028, a5.o_2(sessionToken, 3))
                sessionController.f.g()
            }

            8 -> {
                val viewStateHolder = target as d5.g_2
                // The flag c makes this run at most once: the callback fires, the holder leaves
                // d.F, and then c is set, so later runs do nothing.
                if (!viewStateHolder.c) {
                    val stateCallback = viewStateHolder.b
                    stateCallback?.b(viewStateHolder.a)
                    viewStateHolder.d.F.remove(viewStateHolder)
                    viewStateHolder.c = true
                }
            }

            9 -> {
                val listener = target as d5.d_2
                listener.b(null)
            }

            10 -> {
                val countdownTimer = target as q5.f_2
                // The count is decremented under lock a unless l is set. If it reaches exactly
                // zero, a() is called. If it goes below zero, b receives an IllegalStateException.
                // For example, k=1 leads to a(), and k=0 leads to the error.
                synchronized(countdownTimer.a) {
                    if (!countdownTimer.l) {
                        countdownTimer.k--

                        if (countdownTimer.k <= 0) {
                            if (countdownTimer.k < 0) {
                                countdownTimer.b(IllegalStateException())
                            } else {
                                countdownTimer.a()
                            }
                        }
                    }
                }
            }

            11 -> {
                val indexBackfillTask = target as o5.u_2
                val indexBackfiller = indexBackfillTask.c as za.e_2
                val boundCallback = o0.c_2(indexBackfiller, 29)

                // The backfill runs through x0 under a label, and the written count is logged. A
                // new instance with code 11 is then scheduled after za.e_2.g, and its handle is
                // kept in a, which makes the task repeat.
                val result = indexBackfiller.b.x0("Backfill Indexes", boundCallback) as Int
                eb.p_2.a("IndexBackfiller", "Documents written: %s", result)

                val delayMs = za.e_2.g
                indexBackfillTask.a = (indexBackfillTask.b as eb.e_2).b(TimerId.INDEX_BACKFILL, delayMs, DispatchRunnable(indexBackfillTask, 11))
            }

            12 -> {
                val gcScheduler = target as androidx.emoji2.text.s
                val lruGarbageCollector = gcScheduler.c as za.k_2
                val targetData = gcScheduler.e as za.r_2
                val callback = j1.a_2(17, lruGarbageCollector, targetData)

                val collectionResult = lruGarbageCollector.a.x0("Collect garbage", callback) as za.p_2
                // a is set only after x0 returns, so an exception during collection leaves it
                // unchanged and skips n().
                gcScheduler.a = true
                gcScheduler.n()
            }

            13 -> {
                val migration = target as da.c_2
                // A one-element array serves as a mutable box that the row callback object can
                // set.
                val shouldRebuildIndex = arrayOf(false)

                (migration.a as za.r0_2)
                    .k1("SELECT migration_name FROM data_migrations")
                    .P(za.u_2(shouldRebuildIndex, 3))

                if (shouldRebuildIndex[0]) {
                    // A HashSet keeps each distinct uid once, even though the query already asks
                    // for DISTINCT.
                    val userIds = HashSet<String>()

                    (migration.a as za.r0_2)
                        .k1("SELECT DISTINCT uid FROM mutation_queues")
                        .P(za.u_2(userIds, 4))

                    val remoteDocumentCache = (migration.a as za.r0_2).p

                    for (userIdString in userIds) {
                        val userId = wa.e_2(userIdString)

                        val storage = migration.a as za.r0_2
                        val mutationQueue = storage.L(userId, storage.I(userId))
                        // Keys touched by several batches are collected once.
                        val batchKeys = HashSet<Any?>()

                        val allBatches = (mutationQueue as i0.d_2).i() as ArrayList<bb.i_2>
                        for (batch in allBatches) {
                            batchKeys.addAll(batch.b())
                        }

                        val documentOverlayCache = (migration.a as za.r0_2).H(userId)

                        val backfillTask = za.h_2(remoteDocumentCache, mutationQueue, documentOverlayCache, (migration.a as za.r0_2).I(userId))
                        // Only documents named by the user's pending batches are read from the
                        // remote cache and passed to the backfill.
                        val changedDocs = remoteDocumentCache.A(batchKeys)

                        backfillTask.g(changedDocs)
                    }

                    (migration.a as za.r0_2).j1(
                        "DELETE FROM data_migrations WHERE migration_name = ?",
                        "BUILD_OVERLAYS"
                    )
                }
            }

            14 -> {
                val watchStreamTask = target as x8.c_2
                val watchStream = watchStreamTask.c as db.b_2

                eb.p_2.a(watchStream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(watchStream))
                // The stream is marked open before m.a() is called.
                watchStream.i = Stream.State.Open
                watchStream.m.a()

                // The timeout task is armed only when no handle is stored in a, so repeated runs
                // do not stack timers.
                if (watchStream.a == null) {
                    val timeoutTask = db.a_2(watchStream, 1)
                    watchStream.a = watchStream.f.b(
                        watchStream.h,
                        db.b_2.q,
                        timeoutTask
                    )
                }
            }

            15 -> {
                val tracker = target as db.u_2
                // The stored timer handle is cleared first because this run is that timer firing.
                tracker.c = null

                // The timer is expected to run only while the state is still UNKNOWN, and leaving
                // that state should have cancelled it.
                ViewUtils.hardAssert(
                    tracker.a == OnlineState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state."
                )

                tracker.a(
                    String.format(
                        Locale.ENGLISH,
                        "Backend didn't respond within %d seconds\n", 10
                    )
                )

                // The state becomes OFFLINE only after the message has been passed to a.
                tracker.b(OnlineState.OFFLINE)
            }

            16 -> {
                val uncaughtException = target as Throwable
                // An OutOfMemoryError is rethrown as a new OutOfMemoryError with the original as
                // its cause, which keeps the error type. Any other Throwable is wrapped in a
                // RuntimeException.
                if (uncaughtException is OutOfMemoryError) {
                    val exception = OutOfMemoryError(
                        """Firestore (24.11.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data."""
                    )
                    exception.initCause(uncaughtException)
                    throw exception
                } else {
                    throw RuntimeException("Internal error in Cloud Firestore (24.11.0).", uncaughtException)
                }
            }

            17 -> {
                val taskScheduler = target as i3.d_2
                val asyncQueue = taskScheduler.c as eb.e_2
                // e() on the queue runs before the check, whether or not a future is stored.
                asyncQueue.e()

                if (taskScheduler.f as ScheduledFuture<*>? != null) {
                    taskScheduler.l()
                    (taskScheduler.e as Runnable).run()
                }
            }

            18 -> {
                val runtimeException = target as RuntimeException
                // The stored exception is rethrown on the thread that runs this instance.
                throw runtimeException
            }

            19 -> {
                val flagHolder = target as rb.q_2
                // b stays true only if it was true and c is false. For example, b=true and c=true
                // gives false, and once b is false it stays false.
                flagHolder.b = flagHolder.b && !flagHolder.c
            }

            20 -> {
                val latchHolder = target as xb.e_2
                latchHolder.b(false)
            }

            21 -> {
                val pendingPrefsWrite = target as com.google.android.gms.common.api.internal.g0_2
                // Locking the deque keeps entries from changing while they are joined. For
                // example, entries "a" and "b" with delimiter "," are stored as "a,b,". commit
                // writes synchronously, and its result is not checked.
                synchronized(pendingPrefsWrite.e as ArrayDeque<*>) {
                    val editor = (pendingPrefsWrite.b as SharedPreferences).edit()
                    val key = pendingPrefsWrite.c as String
                    val joinedString = StringBuilder()

                    // Every entry is followed by the delimiter, including the last one.
                    for (str in pendingPrefsWrite.e as ArrayDeque<String>) {
                        joinedString.append(str)
                        joinedString.append(pendingPrefsWrite.d as String)
                    }

                    editor.putString(key, joinedString.toString()).commit()
                }
            }

            22 -> {
                val intentTaskSource = target as bc.e0_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${intentTaskSource.a.action} finishing.")
                // trySetResult does not throw if the task has already completed, so a late finish
                // and this timeout can race safely.
                intentTaskSource.b.trySetResult(null)
            }

            23 -> {
                val view = target as RelativeLayout
                // The fade-in starts before the reveal, so it still runs if the reveal throws.
                ViewUtils.fadeIn(view, 100L)
                try {
                    val cx = view.width / 2
                    val cy = view.height / 2
                    // The radius is the distance from the centre to a corner, so the circle covers
                    // the whole view. For example, 200 by 100 px gives a centre of (100, 50) and a
                    // radius of about 111.8.
                    val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()

                    val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius).apply {
                        duration = 600
                        start()
                    }
                } catch (e: java.lang.Exception) {
                    AppLogger.log(e)
                    CrashReporter.report(e)
                }
            }

            25 -> {
                val calendarViewHolder = target as DayPickerView

                val selectedDay = CalendarDay.today()

                val v = calendarViewHolder.binding
                // Current and selected dates are both set to today before the listener runs.
                v.calendarView.currentDate = selectedDay
                v.calendarView.selectedDate = selectedDay

                calendarViewHolder.onDaySelected(selectedDay)

                // The label is formatted from currentDate as read back after onDaySelected.
                var selected = calendarViewHolder.binding.calendarView.currentDate
                val k = selected.date
                val t = calendarViewHolder.dateFormatter.format(k)
                calendarViewHolder.binding.textViewDate.text = t

            }

            26 -> {
                val completionGraphView = target as TaskCompletionGraphView
                val footerBinding = completionGraphView.binding

                val v = footerBinding.footerVerticalSeparator
                val layParams = v.layoutParams as RelativeLayout.LayoutParams
                // layoutGraph.height is 0 until that view has been laid out. Assigning
                // layoutParams back makes the separator request a new layout.
                layParams.height = footerBinding.layoutGraph.height
                v.layoutParams = layParams

            }

            else -> {
                // This branch takes every code not listed above, 24, 27 and 28 included.
                val allStatsFragment = target as AllStatsFragment

                // The header shows the calendar's current date, formatted by the fragment's
                // dateFormatter.
                val selectedDay = allStatsFragment.binding.calendarView.currentDate
                val key = selectedDay.date
                val header = allStatsFragment.dateFormatter.format(key)

                allStatsFragment.binding.textViewDate.text = header

            }
        }
    }
}
