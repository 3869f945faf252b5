/*
 * Keeps the main activity's bottom bar in step with navigation. On each destination change it
 * reads the destination's fragment class name and selects the matching bar item when it is one of
 * four known fragments. It then logs the back stack. All changes are ignored while the activity
 * reports a pending action.
 */
package app.startup3

import androidx.navigation.e0_2
import androidx.navigation.j0_2
import app.backup.AnalyticsEvents
import app.coroutine.core.ViewUtils
import app.logging.AppLogger
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.AllStatsFragment
import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment
import com.garvonex.daldavex.view.fragment.SettingsFragment
import com.garvonex.daldavex.view.fragment.TodayFragment
import kotlin.jvm.internal.u_2

class DestinationChangeListener(
    val activity: MainActivity
) {

    fun onDestinationChanged(controller: j0_2, destination: e0_2) {
        if (activity.hasPendingAction) return
        AppLogger.log("Change listener: inside $destination")
        AppLogger.log("Destination changed to $destination")
        // A destination without a fragment class name throws IllegalStateException instead of
        // being skipped.
        val className = (destination as h1.d_2).D
            ?: throw IllegalStateException("Fragment class was not set".toString())

        val target = when {
            className == u_2.a(TodayFragment::class.java).b() ->
                activity.binding.lottieToday

            className == u_2.a(AllStatsFragment::class.java).b() ->
                activity.binding.lottieStats

            className == u_2.a(MoodsHistoryFragment::class.java).b() ->
                activity.binding.lottieMoods

            className == u_2.a(SettingsFragment::class.java).b() ->
                activity.binding.lottieSettings

            else -> null
        }

        // Other destinations give null and leave the current tab selection unchanged.
        if (target != null) {
            ViewUtils.selectTab(activity.bottomBarItems, target, false)
        }

        // Entry names are joined with " >> ", so two entries A and B log as "A >> B".
        val backStackNames = pg.m_2.q0(controller.g)
            .joinToString(" >> ", transform = AnalyticsEvents.backStackEntryName)
        AppLogger.log("Back stack is: $backStackNames")
    }
}
