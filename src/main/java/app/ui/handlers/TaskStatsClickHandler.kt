/*
 * Routes a fixed action code from the task statistics screen, through invoke, to a view click, a
 * dialog confirmation or an icon-styling step. Click codes show info dialogs, open the editor for
 * the current task or show the task options menu. Confirmation codes launch a delete, reset or
 * other task job in the fragment's lifecycleScope, so that work is cancelled along with the
 * fragment's lifecycle. The options menu gets a StatsFragmentActionHandler built with code 1.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.backup.HabitDialogs
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import com.mikepenz.iconics.IconicsDrawable
import app.logging.AppLogger
import androidx.navigation.fragment.NavHostFragment
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.databinding.LayoutDialogTaskStatsInfoBinding
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.view.fragment.TaskStatsFragment
import kotlinx.coroutines.launch

class TaskStatsClickHandler(
    private val fragment: TaskStatsFragment,
    private val case: Int,
) : (Any?) -> Unit {


    /**
     * Case 9 has no branch here, so it ends in else, which is the task options menu.
     */
    fun onClick(view: View) {
        when (case) {
            0 -> {
                NavHostFragment.findNavController(fragment)
                    .navigateUp()
            }

            1 -> {
                HabitDialogs.showMessage(
                    fragment.requireActivity(),
                    fragment.resources.getString(R.string.that_is_your_total_completion_rate),
                    fragment.resources.getString(R.string.cancel),
                )

            }

            2 -> {
                HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE,
                    fragment.requireActivity(),
                    fragment.resources.getString(R.string.streak_full_description),
                    fragment.resources.getString(R.string.cancel),
                    AppUtils.getDimension2(R.dimen.task_stats_streak_full_details_text_size), null, 0x20
                )

            }

            3 -> {
                // A null task makes this branch do nothing. A stopped habit only gets a message
                // and is not opened in the editor.
                fragment.task?.let {
                    if (it.isStopped) {
                        HabitDialogs.showMessage(
                            fragment.requireActivity(),
                            fragment.resources.getString(R.string.you_can_not_edit_stopped_habit),
                            fragment.resources.getString(R.string.cancel),
                        )
                    } else {
                        // A task without a template is sent as TaskTemplate.NONE, together with
                        // its id, as the arguments of the edit destination.
                        val action = TaskStatsToNewTaskArgs(
                            taskTemplate = fragment.task!!.taskTemplate ?: TaskTemplate.NONE,
                            taskId = it.id,
                        )
                        NavHostFragment.findNavController(fragment)
                            .navigate(action)
                    }
                }
            }

            4 -> {

                val binding = LayoutDialogTaskStatsInfoBinding.inflate(
                    LayoutInflater.from(fragment.requireActivity()),
                    null,
                    false
                )

                // The close button is wired before show, and padding is applied only after the
                // dialog has been shown.
                val dialog = HabitDialogs.createDialog(
                    fragment.requireActivity(),
                    binding.root,
                    true, true
                )
                ViewUtils.setOnClickAction(binding.buttonClose) {
                        dialog.dismiss()
                    }

                dialog.show()
                HabitDialogs.applyDialogPadding(dialog)

            }

            else -> {

                val argumentsDialogListener =
                    StatsFragmentActionHandler(
                        fragment,
                        1,
                    )
                // If task is null, the !! throws NullPointerException, which this catch logs
                // instead of letting it escape the click.
                try {
                    HabitDialogs.INSTANCE.showTaskOptions(
                        fragment.task!!,
                        fragment.requireActivity(),
                        argumentsDialogListener
                    )
                } catch (error: Exception) {
                    AppLogger.logException(error)
                    CrashReporter.logException(error)
                }
            }
        }
    }

    fun launchDialogAction(
        dialog: MaterialDialog,
    ) {
        // Each branch launches a coroutine and returns at once. For 5, 6 and 8, the action
        // dismisses the dialog only after its suspend work finishes.
        when (case) {

            5 -> {
                fragment.lifecycleScope.launch {
                    TaskStatsDeleteAction(
                        fragment = fragment,
                        dialog = dialog,
                    ).execute()
                }
            }

            6 -> {
                fragment.lifecycleScope.launch {
                    TaskStatsDismissAction(
                        fragment = fragment,
                        dialog = dialog,
                    ).execute()
                }
            }

            7 -> {
                fragment.lifecycleScope.launch {
                    // Case 7 (the resume dialog) ends the stop: TaskStatsDismissJob clears it.
                    TaskStatsDismissJob(fragment, dialog)
                }
            }

            else -> {
                // Through invoke, only code 8 reaches here and runs the confirm action.
                fragment.lifecycleScope.launch {
                    TaskStatsConfirmAction(
                        fragment = fragment,
                        dialog = dialog,
                    ).execute()
                }
            }
        }
    }

    // Cases 0-4 and 9 handle view clicks, 5-8 handle dialog confirmations, the rest styles the reminder icon.
    override fun invoke(view: Any?) {
        // For example, case 3 arrives with its View and takes the editor path, while case 9 also
        // goes to onClick and falls into that method's else branch.
        if (case in 0..4 || case == 9) {
            onClick(view as View)
        } else if (case in 5..8) {
            launchDialogAction(view as MaterialDialog)
        } else {
            // Every case outside 0-9 must pass an IconicsDrawable, or this cast throws
            // ClassCastException.
            val iconView = view as IconicsDrawable
            iconView.setTint(
                AppUtils.getActivityThemeColor(fragment.requireActivity(), R.attr.task_stats_reminders_icon)
            )
            // Both sides use the same dimension truncated to Int, so the drawable is square; a
            // size of 24.6 gives bounds 0, 0, 24, 24.
            iconView.setBounds(0, 0, AppUtils.getDimension2(R.dimen.activity_task_stats_bell_icon_size).toInt(), AppUtils.getDimension2(R.dimen.activity_task_stats_bell_icon_size).toInt())
        }
    }
}
