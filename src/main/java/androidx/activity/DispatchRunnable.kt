package androidx.activity

import app.coroutine.core.ViewUtils
import com.garvonex.daldavex.view.custom.TodayScreenViewAfterRecycler
import com.garvonex.daldavex.view.custom.TodayScreenViewBeforeRecycler

/**
 * Runs one of several deferred actions on [target], chosen by [action]. The kinds that the built
 * screens post stand here; the others wait in the src/outside/java copy.
 */
class DispatchRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            27 -> {
                val todayScreenView = target as TodayScreenViewAfterRecycler
                val binding = todayScreenView.binding

                ViewUtils.show(binding.titleText)
                ViewUtils.show(binding.messageText)
                ViewUtils.show(binding.animationView)
            }

            28 -> {
                val todayScreenView = target as TodayScreenViewBeforeRecycler
                // Nothing changes unless showEmptyState is true.
                if (todayScreenView.layoutNoHabitsInSelectedDayWillAppear) {
                    val binding = todayScreenView.binding
                    ViewUtils.hide(binding.layoutQuote)
                    ViewUtils.show(binding.noHabitsInSelectedDayLayout.rootLayout)
                }
            }
        }
    }
}
