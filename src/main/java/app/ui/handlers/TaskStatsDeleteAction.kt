/*
 * Deletes the shown task through the fragment's view model. Only after that suspend call returns
 * does it dismiss the confirmation dialog and navigate up.
 */
package app.ui.handlers

import com.afollestad.materialdialogs.MaterialDialog
import androidx.navigation.fragment.NavHostFragment
import com.garvonex.daldavex.view.fragment.TaskStatsFragment

class TaskStatsDeleteAction(
    private val fragment: TaskStatsFragment,
    private val dialog: MaterialDialog,
) {
    suspend fun execute() {
        fragment.taskViewModel.deleteTask()
        dialog.dismiss()
        NavHostFragment.findNavController(fragment)
            .navigateUp()
    }
}
