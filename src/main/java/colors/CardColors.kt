/*
 * Each getter maps one statistics card kind to its colour resource and resolves it through the
 * shared resource helper.
 */
package colors

import android.app.Activity
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R

/** The card colours of the statistics screen, one per kind of card. */
object CardColors {
    /**
     * The activity argument goes unused here and in each getter below; the colour depends only on
     * the resource id.
     */
    @JvmStatic
    fun getBad_daysColor(activity: Activity): Int = AppUtils.getColor(R.color.stats_bad_days_card)

    @JvmStatic
    fun getNormal_daysColor(activity: Activity): Int = AppUtils.getColor(R.color.stats_normal_days_card)

    @JvmStatic
    fun getMoodGoodColor(activity: Activity): Int = AppUtils.getColor(R.color.stats_mood_good_card)

    @JvmStatic
    fun getMoodAverageColor(activity: Activity): Int = AppUtils.getColor(R.color.stats_mood_average_card)

    @JvmStatic
    fun getCurrent_streakColor(activity: Activity): Int = AppUtils.getColor(R.color.stats_current_streak_card)
}
