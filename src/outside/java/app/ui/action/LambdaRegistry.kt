/*
 * Bundles many unrelated one-argument functions into one class and picks each behaviour by the
 * integer kind fixed at construction. invoke switches on kind, casts its argument to the type that
 * branch expects and either works inline or calls one of the helpers for Context unwrapping,
 * navigation lookup, DataStore corruption or event parameters. An argument of the wrong type ends
 * in ClassCastException. Instances hold no state but kind, so the companion's shared ones can be
 * reused anywhere. Kinds 14 to 19 have branches in invoke but no companion instance.
 */
package app.ui.action

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.SavedStateHandlesVM
import androidx.navigation.R
import androidx.navigation.d_2
import androidx.navigation.e0_2
import androidx.navigation.h0_2
import androidx.navigation.j0_2
import androidx.navigation.n0_2
import androidx.navigation.z0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.k1_2
import app.analytics.AnalyticsEventBuilder
import app.calc.Task2
import app.prefs.PreferenceKey
import app.prefs.PreferencesMap
import app.process.ProcessDetails
import app.sqlite.DatabaseHandle
import app.sqlite.StatementHandle
import app.text.StringUtils
import app.viewmodel.InitializerExtras
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView
import com.afollestad.materialdialogs.internal.main.DialogScrollView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

/** Single-argument function objects whose behaviour is selected by [kind]. */
class LambdaRegistry(@JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    companion object {
        /**
         * Each shared instance is valid only with arguments that match its kind's branch in
         * invoke.
         */
        @JvmField val contextInitializer       = LambdaRegistry(0)
        @JvmField val settingEntryFormatter    = LambdaRegistry(1)
        @JvmField val savedStateHandlesFactory = LambdaRegistry(2)
        @JvmField val contextUnwrapper         = LambdaRegistry(3)
        @JvmField val contextUnwrapperAlt      = LambdaRegistry(4)
        @JvmField val animNone                 = LambdaRegistry(5)
        @JvmField val popUpToInclusive         = LambdaRegistry(6)
        @JvmField val parentIfIdMatches        = LambdaRegistry(7)
        @JvmField val parentIfIdMatchesAlt     = LambdaRegistry(8)
        @JvmField val destinationParent        = LambdaRegistry(9)
        @JvmField val startDestinationFinder   = LambdaRegistry(10)
        @JvmField val parentView               = LambdaRegistry(11)
        @JvmField val navControllerFromView    = LambdaRegistry(12)
        @JvmField val navOptionsSingleTop      = LambdaRegistry(13)
        @JvmField val recyclerOverScrollUpdater   = LambdaRegistry(20)
        @JvmField val scrollViewOverScrollUpdater = LambdaRegistry(21)
        @JvmField val sessionsCorruptionHandler   = LambdaRegistry(22)
        @JvmField val settingsCorruptionHandler   = LambdaRegistry(23)
        @JvmField val bulletFormatter             = LambdaRegistry(24)
        @JvmField val eventLoggerNoOpA = LambdaRegistry(25)
        @JvmField val eventLoggerNoOpB = LambdaRegistry(26)
        @JvmField val eventLoggerNoOpC = LambdaRegistry(27)
        @JvmField val eventLoggerNoOpD = LambdaRegistry(28)
        @JvmField val eventLoggerNoOpE = LambdaRegistry(29)
    }

    /**
     * For every kind, returns baseContext when the context is a ContextWrapper and null otherwise.
     */
    fun unwrapContext(context: Context): Context? = when (kind) {
        3    -> if (context is ContextWrapper) context.baseContext else null
        else -> if (context is ContextWrapper) context.baseContext else null
    }

    /**
     * Kinds 7 and 8 return destination.b only when its E equals destination.A, and otherwise null.
     * Kind 9 returns b unconditionally. Any other kind, which is 10 when reached from invoke,
     * calls o(E, true) on an h0_2 and returns null for other types.
     */
    fun findDestination(destination: e0_2): e0_2? = when (kind) {
        7 -> {
            val parent = destination.b
            if (parent != null && parent.E == destination.A) parent else null
        }
        8 -> {
            val parent = destination.b
            if (parent != null && parent.E == destination.A) parent else null
        }
        9    -> destination.b
        else -> if (destination is h0_2) destination.o(destination.E, true) else null
    }

    /**
     * Kind 22 logs under the sessions tag and every other kind under the settings tag. Both
     * include the current process name and return a new PreferencesMap(true) instead of
     * rethrowing.
     */
    fun handleCorruption(e: CorruptionException): PreferencesMap = when (kind) {
        22 -> {
            Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in " + ProcessDetails.currentName() + ".", e)
            PreferencesMap(true)
        }
        else -> {
            Log.w("SessionsSettings", "CorruptionException in settings DataStore in " + ProcessDetails.currentName() + ".", e)
            PreferencesMap(true)
        }
    }

    /** Event parameters block that adds nothing. */
    fun fillEventParams(builder: AnalyticsEventBuilder) {
        when (kind) {
            25   -> return
            26   -> return
            27   -> return
            28   -> return
            else -> return
        }
    }

    /**
     * Kinds above 29 reach the final else and must be given an AnalyticsEventBuilder.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 ignores the context and returns an empty list.
        0    -> { p1 as Context
            emptyList<Any?>() }
        // Kind 1 formats a map entry as an indented line, so a key named theme with value dark
        // becomes "  theme = dark". The key must be a PreferenceKey.
        1    -> { val entry = p1 as Map.Entry<*, *>; "  ${(entry.key as PreferenceKey).name} = ${entry.value}" }
        // Kind 2 ignores the extras and builds a new SavedStateHandlesVM on every call.
        2    -> { p1 as InitializerExtras
            SavedStateHandlesVM() }
        3, 4 -> unwrapContext(p1 as Context)
        // Kinds 5, 6 and 13 change the argument in place and return Unit.
        5    -> { val anim = p1 as d_2
            anim.a = 0; anim.b = 0; Unit }
        6    -> { val popUpTo = p1 as z0_2
            popUpTo.a = true; Unit }
        7, 8, 9, 10 -> findDestination(p1 as e0_2)
        // Kind 11 returns null when the parent is not a View, as happens at the top of a view
        // hierarchy.
        11   -> { val view = p1 as View
            view.parent as? View }
        // The tag may hold a WeakReference, whose referent is returned and is null once collected,
        // or the object itself; any other tag yields null.
        12   -> { val view = p1 as View
            when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
                is WeakReference<*> -> tag.get() as j0_2?
                is j0_2            -> tag
                else               -> null
            } }
        13   -> { val navOptions = p1 as n0_2
            navOptions.b = true; Unit }
        // Kinds 14 to 19 pass straight through to the database or statement handle, except kind
        // 17, which ignores it and returns null.
        14   -> { val database = p1 as DatabaseHandle
            database.attachedDatabases() }
        15   -> { val database = p1 as DatabaseHandle
            database.isIntegrityOk() }
        16   -> { val database = p1 as DatabaseHandle
            database.getPath() }
        17   -> { p1 as DatabaseHandle
            null }
        18   -> { val statement = p1 as StatementHandle
            statement.executeInsert() }
        19   -> { val statement = p1 as StatementHandle
            statement.executeUpdateDelete() }
        // Kind 20 starts from OVER_SCROLL_NEVER and recomputes only when the list has children and
        // a non-zero measured height. Any layout manager other than the two checked counts as not
        // fully visible, which enables overscroll when content scrolls.
        20   -> { val view = p1 as DialogRecyclerView
            var overScrollMode = View.OVER_SCROLL_NEVER
            if (view.childCount != 0) {
                view.measuredHeight
            }
            if (view.childCount != 0 && view.measuredHeight != 0) {
                // The item count minus one, so 10 items give lastIndex 9. The !! throws if
                // children exist without an adapter.
                val lastIndex = view.adapter!!.a() - 1
                // Overscroll is only disabled when the first and the last item are both fully visible
                val lastFullyVisible = when (val layoutManager = view.layoutManager) {
                    is LinearLayoutManager -> {
                        // A null child maps to position -1, which then fails the comparison for
                        // any non-empty adapter.
                        val child = layoutManager.Z0(layoutManager.H() - 1, -1, true, false)
                        (if (child == null) -1 else k1_2.N(child)) == lastIndex
                    }
                    is GridLayoutManager -> {
                        val child = layoutManager.Z0(layoutManager.H() - 1, -1, true, false)
                        (if (child == null) -1 else k1_2.N(child)) == lastIndex
                    }
                    else -> false
                }
                var allVisible = false
                if (lastFullyVisible) {
                    val firstFullyVisible = when (val layoutManager = view.layoutManager) {
                        is LinearLayoutManager -> {
                            val child = layoutManager.Z0(0, layoutManager.H(), true, false)
                            (if (child != null) k1_2.N(child) else -1) == 0
                        }
                        is GridLayoutManager -> {
                            val child = layoutManager.Z0(0, layoutManager.H(), true, false)
                            (if (child != null) k1_2.N(child) else -1) == 0
                        }
                        else -> false
                    }
                    if (firstFullyVisible) {
                        allVisible = true
                    }
                }
                if (!allVisible) {
                    overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                }
            }
            view.overScrollMode = overScrollMode
            Unit }
        // Kind 21 calls view.a() first and then enables overscroll only when the first child is
        // taller than the view. For example, an 800 px child in a 600 px view gets
        // OVER_SCROLL_IF_CONTENT_SCROLLS, while a 500 px child keeps OVER_SCROLL_NEVER.
        21   -> { val view = p1 as DialogScrollView
            view.a()
            var overScrollMode = View.OVER_SCROLL_NEVER
            if (view.childCount != 0 && view.measuredHeight != 0) {
                val childAt = view.getChildAt(0)
                if (childAt.measuredHeight > view.height) {
                    overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                }
            }
            view.overScrollMode = overScrollMode
            Unit }
        22, 23 -> handleCorruption(p1 as CorruptionException)
        // Kind 24 prefixes the task name, so a task named Buy milk becomes "* Buy milk".
        24   -> { val task = p1 as Task2
            StringUtils.concat("* ", task.name) }
        // These kinds and the final else both return Unit after the call.
        25, 26, 27, 28 -> { fillEventParams(p1 as AnalyticsEventBuilder); Unit }
        else -> { fillEventParams(p1 as AnalyticsEventBuilder); Unit }
    }
}
