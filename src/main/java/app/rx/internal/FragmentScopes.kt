package app.rx.internal

import android.app.Activity
import app.calc.Task2
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.google.firebase.analytics.FirebaseAnalytics

object FragmentScopes {
    /** The app's analytics client, made on first use. */
    @JvmField
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)

    /** The tint of a habit's small icons on its stats screen: the habit's own colour. */
    fun taskIconColor(task: Task2, activity: Activity): Int = task.color.color(activity)

    /** The card colours of a habit's stats screen. */
    fun primaryCardColor(activity: Activity): Int = AppUtils.getActivityThemeColor(activity, R.attr.card_color_in_new_task_screen)

    fun secondaryCardColor(activity: Activity): Int = AppUtils.getColor(R.color.task_stats_secondary_card)

    fun currentStreakCardColor(activity: Activity): Int = AppUtils.getColor(R.color.stats_current_streak_card)

    fun bestStreakCardColor(activity: Activity): Int = AppUtils.getColor(R.color.task_stats_best_streak_card)
}
