package app.tasks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.backup.RefreshTasksTask
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.TasksViewModel
import kotlinx.coroutines.launch

/** The app's helpers that the screens share under this name. */
object ViewFinder {
    /**
     * After a purchase makes premium active: the habits are refreshed, so those that the downgrade
     * pick left inactive become active again (RefreshTasksTask, premium branch).
     */
    @JvmStatic
    fun onPremiumActivated(activity: MainActivity) {
        val viewModel = ViewModelProvider(activity).get(TasksViewModel::class.java)
        activity.lifecycleScope.launch { RefreshTasksTask(viewModel, activity.getNavController()).run() }
    }
}
