/*
 * Decides what saving a task from NewTaskFragment does, run as a suspend step with a
 * CoroutineScope. When editing and the view model reports changes, it shows a confirmation dialog
 * and returns, so saving then happens only through that dialog's save button via
 * NewTaskClickHandler index 2. When creating a task and com.bumptech.glide.c_2.p() returns true,
 * it counts active tasks with a Room query and shows the subscribe dialog instead of saving once
 * the count reaches AppLogger.freeHabitsLimit(). In every other case it saves directly through
 * saveTaskAndUpdateUi.
 */
package app.ui.handlers

import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import app.backup.ClickActionHandler
import app.backup.DismissClickListener
import app.backup.HabitDialogs
import androidx.viewbinding.ViewBindings
import app.coroutine.core.ViewUtils
import androidx.room.CoroutinesRoom
import app.db.dao.TaskLoader
import androidx.room.RoomSQLiteQuery
import app.logging.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.NewTaskFragment
import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel
import kotlinx.coroutines.CoroutineScope

internal class NewTaskSaveContinuation(private val fragment: NewTaskFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (fragment.isEditing) {
            // task holds the Boolean from hasChanges; when it is false, control falls through to
            // the direct save at the end.
            val task = fragment.taskViewModel.hasChanges()
            if (task) {
                val activity = fragment.requireActivity()
                val clickHandler = NewTaskClickHandler(fragment, 2)

                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_dialog_editing_task_with_critical_changes, null, false)
                // missingId follows the view being looked up, so a failed lookup throws with that
                // view's resource name.
                var missingId = R.id.buttonClose
                val buttonClose = ViewBindings.findChildViewById<View>(view, R.id.buttonClose) as TextView?
                if (buttonClose != null) {
                    missingId = R.id.buttonSave
                    val buttonSave = ViewBindings.findChildViewById<View>(view, R.id.buttonSave) as TextView?
                    if (buttonSave != null) {
                        missingId = R.id.imageViewChoice
                        // imageViewChoice, space and textViewMessage are looked up only to check
                        // that they exist.
                        if ((ViewBindings.findChildViewById<View>(view, R.id.imageViewChoice) as ImageView?) != null) {
                            missingId = R.id.space
                            if ((ViewBindings.findChildViewById<View>(view, R.id.space) as Space?) != null) {
                                missingId = R.id.textViewMessage
                                if ((ViewBindings.findChildViewById<View>(view, R.id.textViewMessage) as TextView?) != null) {
                                    val root = view as RelativeLayout
                                    val dialog = HabitDialogs.createDialog(activity, root, true, true)

                                    // The save button routes through ClickActionHandler with code
                                    // 10 to the index-2 click handler, and the close button uses
                                    // DismissClickListener with code 12.
                                    ViewUtils.setOnClickAction(
                                        buttonSave, ClickActionHandler(
                                            clickHandler,
                                            dialog,
                                            10
                                        )
                                    )

                                    ViewUtils.setOnClickAction(
                                        buttonClose, DismissClickListener(
                                            dialog,
                                            12
                                        )
                                    )

                                    dialog.show()
                                    HabitDialogs.applyDialogPadding(dialog)

                                    // Returning here means the task is not saved now; it is saved
                                    // only if the user presses the dialog's save button.
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // The count check applies only to new tasks and only when com.bumptech.glide.c_2.p()
        // returns true.
        if (!fragment.isEditing && com.bumptech.glide.c_2.p()) {
            val statsViewModel: AllTasksStatsViewModel = fragment.statsViewModel
            val dao = statsViewModel.taskRepository.database
            // The query takes no bind arguments and counts rows with isActive = 1.
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM task WHERE isActive = 1", 0)
            val signal = CancellationSignal()
            // CoroutinesRoom.execute runs TaskLoader (code 5) outside a transaction and suspends
            // until it returns; the signal lets Room cancel the query if the coroutine is
            // cancelled. Example: a limit of 3 with 3 active tasks gives 3 >= 3, so the subscribe
            // dialog is shown and nothing is saved.
            val allTasksCount = CoroutinesRoom.execute(dao.database, false, signal, TaskLoader(dao, query, 5)) as Int
            if (allTasksCount >= AppLogger.freeHabitsLimit()) {
                HabitDialogs.showNeedToSubscribe(
                    fragment.requireActivity(),
                    fragment.getString(R.string.need_to_subscribe_for_more_habits),
                    NewTaskClickHandler(fragment, 3)
                )
                return
            }
        }
        // Reached for a new task under the limit or when the check is off, and for an edit with no
        // changes.
        fragment.saveTaskAndUpdateUi()
    }
}
