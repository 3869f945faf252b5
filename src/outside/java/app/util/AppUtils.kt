/*
 * Gathers low-level helpers: coroutine job helpers and marker symbols, a capacity-growth rule, an
 * Rx-based data load with quiet disposal, a connectivity check, a preference-store factory and a
 * remote offer-code lookup. Visibility checks are suppressed and internal coroutine APIs opted
 * into, so the code can reach kotlinx internals such as Symbol, Empty, JobNode and
 * IncompleteStateBox. loadAppData returns a Disposable that callers can end with disposeQuietly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.util

import android.content.Context
import android.net.ConnectivityManager
import app.backup.RemoteFlags
import app.ui.CommonHelpersKt
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.garvonex.daldavex.app.App
import core.App2
import corruption.CorruptionRecovery
import app.format.CrashReporter
import datastore.DataStoreBuilder
import datastore.MigrationInitializer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Empty
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.sync.Mutex
import loader.DatabaseLoader
import logging.AppLogger
import prefstore.PreferenceStore
import prefstore.ProduceFileWrapper
import shared.SharedValue
import storage.FileProducer
import java.util.Locale

val newLock = SharedValue(1)

internal val completingAlready = Symbol("COMPLETING_ALREADY")
internal val completingWaitingChildren = Symbol("COMPLETING_WAITING_CHILDREN")
internal val completingRetry = Symbol("COMPLETING_RETRY")
internal val tooLateToCancel = Symbol("TOO_LATE_TO_CANCEL")
internal val sealed = Symbol("SEALED")

internal val falseFlag = Empty(false)
internal val trueFlag = Empty(true)

internal val none = Symbol("NONE")
internal val pending = Symbol("PENDING")
internal val noOwner = Symbol("NO_OWNER")

fun cancelJob(job: Job) {
    job.cancel()
}

@JvmName("checkParallelism")
internal fun Int.checkParallelism() {
    // A zero or negative level throws IllegalArgumentException carrying the bad value.
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}

/**
 * Wraps a DataStoreBuilder in a PreferenceStore; a null corruptionHandler is replaced by
 * CommonHelpersKt(), and all migrations go in through a single MigrationInitializer.
 */
@JvmName("createDatabase")
internal fun createDatabase(
    corruptionHandler: CorruptionRecovery?,
    migrations: List<*>,
    scope: CoroutineScope,
    produceFile: FileProducer
) = PreferenceStore(
    DataStoreBuilder(
        ProduceFileWrapper(produceFile, 0),
        listOf(MigrationInitializer(migrations, null)),
        corruptionHandler ?: CommonHelpersKt(),
        scope
    )
)

@JvmName("disposeQuietly")
internal fun Disposable?.disposeQuietly() {
    try {
        // Null receivers and handles that are already disposed are skipped, so calling this twice
        // does nothing more.
        if (this != null && (!isDisposed)) {
            dispose()
        }
    } catch (e: Exception) {
        // Failures from dispose are logged and reported, never rethrown to the caller.
        AppLogger.logException(e)
        CrashReporter.recordException(e)
    }
}

internal fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
    // A negative minCapacity is treated as a request beyond Int.MAX_VALUE.
    if (minCapacity < 0) throw AssertionError("cannot store more than MAX_VALUE elements")
    // Grows by half plus one, so 10 becomes 16. If that is still short, the next power of two at
    // or above minCapacity is used, so a minCapacity of 20 gives highestOneBit(19)=16 shifted to
    // 32.
    var newCap = oldCapacity + (oldCapacity shr 1) + 1
    if (newCap < minCapacity) {
        newCap = Integer.highestOneBit(minCapacity - 1) shl 1
    }
    // A result that overflows to a negative value is capped at Int.MAX_VALUE.
    return if (newCap < 0) Int.MAX_VALUE else newCap
}

// Bit 0 of the mask resets onCancelling to false, bit 1 makes the handler run immediately
internal fun invokeOnCompletionDefault(
    job: Job,
    onCancelling: Boolean,
    handler: JobNode,
    mask: Int
): DisposableHandle {
    // With mask 3 and onCancelling true, this passes cancelling=false and invokeImmediately=true;
    // mask 0 passes onCancelling unchanged and false.
    val cancelling = if ((mask and 1) != 0) false else onCancelling
    val invokeImmediately = (mask and 2) != 0
    return job.invokeOnCompletion(cancelling, invokeImmediately, handler)
}

@JvmName("isNetworkAvailable")
internal fun isNetworkAvailable(): Boolean {
    val connectivityManager = App2.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    // When there is no active network, networkInfo is null and the result is false.
    return networkInfo?.isConnectedOrConnecting ?: false
}

internal fun App.loadAppData(callback: (Any?) -> Unit): Disposable {
    // The load runs on the io scheduler and the callback on the main thread; disposing the
    // returned handle stops delivery.
    val subscriber = DatabaseLoader(5).load(this)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { result -> callback(result) }
    return subscriber
}

internal val Any?.unwrapValue: Any?
    get() {
        // An IncompleteStateBox is replaced by its wrapped state; a box with null state, or any
        // other value, is returned unchanged.
        if (this is IncompleteStateBox) state?.let { return it }
        return this
    }

// Remote entries have the form "<offer code>-<value>"; returns the value of the first entry matching the code
internal fun offerCode(offerCode: String): String? {
    // An empty code never matches, so null is returned before any remote lookup.
    if (offerCode.isEmpty()) {
        return null
    }
    // Each of the three remote keys is read on its own; a lookup that throws becomes an empty
    // string and is skipped below.
    val rc = listOf(
        try {
            RemoteFlags.getString(
                "oc_1"
            )
        } catch (e: Exception) {
            ""
        },
        try {
            RemoteFlags.getString(
                "oc_2"
            )
        } catch (e: Exception) {
            ""
        },
        try {
            RemoteFlags.getString(
                "oc_3"
            )
        } catch (e: Exception) {
            ""
        }
    )
    for (r in rc) {
        if (r.isNotEmpty()) {
            if (r == "") {
                continue
            }
            // Both sides are lowercased with Locale.ROOT, so matching ignores case; an entry
            // "Spring-25" looked up with code "SPRING" returns "25".
            val tokens = r.lowercase(
                Locale.ROOT
            ).split("-")
            // An entry without a dash splits into one token and is skipped; with several dashes,
            // only the text between the first and second dash is returned.
            if (tokens.isNotEmpty() && tokens[0] == offerCode.lowercase(
                    Locale.ROOT
                ) && tokens.size != 1
            ) {
                return tokens[1]
            }
        }
    }
    // Null when no entry matches the code.
    return null
}
