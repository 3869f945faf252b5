/*
 * Handles a tap on one zikr's counter: each tap lowers that item's count in the fragment's
 * repetitionCounts map by one and redraws the counter. For a single item with some count still
 * above zero, it loads the task. Once every count is zero or less, it runs the repeat load and
 * then an ActionRunnable 200 ms later. The isLoaded flag keeps this completion step to one run.
 */
package app.ui.handlers

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.IslamicContent
import com.garvonex.daldavex.view.fragment.AzkarFragment
import com.garvonex.daldavex.viewmodel.TasksViewModel
import app.binding.ZikirLayoutBinding
import kotlinx.coroutines.launch

class AzkarCounterClickListener(private val fragment: AzkarFragment, private val islamicContent: IslamicContent,
    private val zikirLayout: ZikirLayoutBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            // Content with no entry in the map is ignored, and a count of zero or less makes the
            // tap do nothing.
            val count = repetitionCounts[islamicContent] ?: return

            if (count > 0) {
                Preferences.tipTapToDecrementZikirRepetitionPerformed = true
                val newCount = count - 1
                repetitionCounts[islamicContent] = newCount
                if (isSingleItem) {
                    remainingCount = newCount
                }
                updateCounter(zikirLayout, newCount)

                // Example: tapping an item at 1 sets it to 0; if every other entry is already 0 or
                // less, the completion branch below runs.
                val allRepetitionsCompleted = repetitionCounts.values.all { it <= 0 }

                if (isSingleItem && !allRepetitionsCompleted) {
                    val tasksViewModel = activityViewModels<TasksViewModel>()
                    lifecycleScope.launch {
                        azkarTaskLoadCoroutine(fragment, tasksViewModel)
                    }
                }

                if (!isLoaded && allRepetitionsCompleted) {
                    isLoaded = true
                    val tasksViewModel = activityViewModels<TasksViewModel>()
                    lifecycleScope.launch {
                        azkarTaskLoadWithRepeatCoroutine(fragment, tasksViewModel)
                    }

                    with(binding) {
                        layoutTwo.postDelayed(ActionRunnable(fragment, 0), 200L)
                    }
                }
            }

        }
    }
}
