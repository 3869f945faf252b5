/*
 * Prepares the task timer, then relabels the loading dialog. Its title is wired to go back and its
 * continue text to show the fragment's completion styling.
 */
package app.ui.handlers

import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.TaskTimerFragment
import dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun taskTimerStartCoroutine2(fragment: TaskTimerFragment, holder: LoadingDialog) {
    TaskTimerFragment.prepareTimer(fragment)
    // View changes must happen on the main thread, whatever dispatcher prepareTimer ran on.
    withContext(Dispatchers.Main) {
        holder.binding.title.text = fragment.getString(R.string.done)
        holder.binding.title.setOnClickListener { TaskTimerActions(fragment, 0).invoke() }
        val reloadLabel = fragment.getString(R.string.timer_done)
        holder.binding.textViewContinue.text = reloadLabel
        holder.binding.textViewContinue.setOnClickListener { TaskTimerActions(fragment, 1).invoke() }
    }
}
