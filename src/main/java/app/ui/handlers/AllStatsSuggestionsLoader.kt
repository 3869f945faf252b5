/*
 * Refreshes the mood-based habit suggestions on the stats screen. It waits for new templates and
 * stores them in AppState.pendingHabits. It then removes the old suggestion buttons from their
 * layout, hides that layout and re-anchors the bottom space below the top-feelings block.
 */
package app.ui.handlers

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import com.garvonex.daldavex.view.fragment.AllStatsFragment
import app.backup.AppState
import app.backup.TaskSuggester
import app.coroutine.core.ViewUtils

class AllStatsSuggestionsLoader(private val fragment: AllStatsFragment) {
    suspend fun load() {
        // The suggestions are stored before any view is changed, so AppState holds them even
        // though the layout is emptied and hidden here.
        val suggestions = TaskSuggester.suggestTemplates()
        AppState.pendingHabits = suggestions
        with(fragment) {
            val taskFlex = binding.layoutSuggestedHabitsBasedOnMood
            // copied to a list first so the children can be changed while iterating
            for (c in taskFlex.children.filter { it is MaterialButton }.toList()) {
                taskFlex.removeView(c)
            }
            ViewUtils.hide(taskFlex)
            val constraintTwoParams = binding.spaceBottomInMoods.layoutParams as ConstraintLayout.LayoutParams
            constraintTwoParams.topToBottom = binding.layoutLayoutTopFeelings.id
        }
    }
}
