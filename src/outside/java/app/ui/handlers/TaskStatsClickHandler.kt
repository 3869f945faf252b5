package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.backup.HabitDialogs
import app.coroutine.core.ViewUtils
import app.dialog.LoadingDialog
import app.format.CrashReporter
import app.icon.HabitIconView
import app.logging.AppLogger
import app.navigation.NavigationHelper
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.databinding.LayoutDialogTaskStatsInfoBinding
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.view.fragment.TaskStatsFragment
import kotlinx.coroutines.launch

/**
 * Built with one case number; invoke routes it to a view click, a dialog confirmation or
 * reminder-icon styling.
 */
class TaskStatsClickHandler(
    private val fragment: TaskStatsFragment,
    private val case: Int,
) : (Any?) -> Unit {


    /**
     * Reached for cases 0-4 and 9; case 9 falls to the more-options branch.
     */
    fun onClick(view: View) {
        when (case) {
            0 -> {
                NavigationHelper.findNavController(fragment)
                    .navigateUp()
            }

            1 -> {
                HabitDialogs.showInfoDialog(
                    context = fragment.requireActivity(),
                    message = fragment.resources.getString(R.string.that_is_your_total_completion_rate),
                    positiveAction = fragment.resources.getString(R.string.cancel),
                )

            }

            2 -> {
                HabitDialogs.showInfoDialog(
                    context = fragment.requireActivity(),
                    message = fragment.resources.getString(R.string.streak_full_description),
                    positiveAction = fragment.resources.getString(R.string.cancel),
                    textSize = AppUtils.getDimension(R.dimen.task_stats_streak_full_details_text_size)
                )

            }

            // Does nothing when the fragment has no task. A stopped habit gets an info dialog
            // instead of the edit screen.
            3 -> {
                fragment.task?.let {
                    if (it.isStopped) {
                        HabitDialogs.showInfoDialog(
                            context = fragment.requireActivity(),
                            message = fragment.resources.getString(R.string.you_can_not_edit_stopped_habit),
                            positiveAction = fragment.resources.getString(R.string.cancel),
                        )
                    } else {
                        // A task without a template is passed on as TaskTemplate.NONE.
                        val action = TaskStatsToNewTaskArgs(
                            taskTemplate = fragment.task!!.taskTemplate ?: TaskTemplate.NONE,
                            taskId = it.id,
                        )
                        NavigationHelper.findNavController(fragment)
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

                val dialog = HabitDialogs.createCustomDialog(
                    fragment.requireActivity(),
                    binding.root,
                    true, true
                )
                ViewUtils.setOnClickListener(
                    view = binding.buttonClose,
                    onClickListener = {
                        dialog.dismiss()
                    })

                dialog.show()
                HabitDialogs.applyDialogPadding(dialog)

            }

            else -> {

                val argumentsDialogListener =
                    StatsFragmentActionHandler(
                        fragment,
                        1,
                    )
                // fragment.task!! throws when there is no task; that error and any dialog error
                // are logged and reported instead of crashing the stats screen.
                try {
                    HabitDialogs.showTaskMoreOptions(
                        habit = fragment.task!!,
                        context = fragment.requireActivity(),
                        dialogListener = argumentsDialogListener
                    )
                } catch (error: Exception) {
                    AppLogger.logError(error)
                    CrashReporter.recordException(error)
                }
            }
        }
    }

    /**
     * Reached for cases 5-8. Each action runs in the fragment's lifecycleScope, so it is cancelled
     * once that lifecycle is destroyed, possibly before the dialog is dismissed.
     */
    fun launchDialogAction(
        dialog: LoadingDialog,
    ) {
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
                    TaskStatsStopAction(
                        fragment = fragment,
                        dialog = dialog,
                    ).execute()
                }
            }

            else -> {
                // Case 8 confirms.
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
        if (case in 0..4 || case == 9) {
            onClick(view as View)
        } else if (case in 5..8) {
            launchDialogAction(view as LoadingDialog)
        } else {
            // Every case outside 0-9 must pass a HabitIconView, or this cast throws
            // ClassCastException.
            val iconView = view as HabitIconView
            AppUtils.setColor(
                iconView,
                AppUtils.getThemeColor(fragment.requireActivity(), R.attr.task_stats_reminders_icon)
            )
            AppLogger.setIconSize(iconView, R.dimen.activity_task_stats_bell_icon_size)
        }
    }
}
