package app.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import callbacks.CountSelectAction
import com.garvonex.daldavex.R
// WAITS for app/backup/HabitDialogs.java (the skip info dialog):
// import app.backup.ClickActionHandler
// WAITS for app/backup/HabitDialogs.java (the skip info dialog):
// import app.backup.DismissClickListener
// WAITS for app/backup/HabitDialogs.java (the skip info dialog):
// import app.backup.HabitDialogs
// WAITS for app/backup/HabitDialogs.java (the skip info dialog):
// import app.backup.MaterialDialogDismissListener
import app.binding.ItemBinding
import app.coroutine.core.ViewUtils
import com.garvonex.daldavex.app.manager.Preferences
import app.menu.CompletionCountPicker
import com.garvonex.daldavex.app.ui.handlers.PickerDismissCallback
// WAITS for app/backup/HabitDialogs.java (the skip info dialog):
// import app.ui.handlers.TodayFragmentCallback
import app.ui.handlers.TodayFragmentHolder
import app.ui.handlers.TodayTaskRunnable
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TodayFragment
import kotlin.jvm.internal.Ref

/**
 * Click handler for one task row on the today list. actionType picks the flow: 0 records
 * completions, 1 shows the layout_dialog_skip_task dialog unless it is disabled, and any other
 * value posts a delayed TodayTaskRunnable. Every flow does nothing when rejectFutureAction returns
 * true for the item.
 */
class TaskItemClickListener(
    val fragmentHolder: TodayFragmentHolder,
    val itemBinding: ItemBinding,
    val taskItem: TodayTaskDataItem,
    val actionType: Int
) : (View) -> Unit {

    override fun invoke(taskContent: View) {

        val fragment = fragmentHolder.fragment

        when (actionType) {
            0 -> {
                if (!fragment.rejectFutureAction(taskItem)) {
                    Preferences.tipMarkHabitAsDonePerformed = true
                    fragment.updateTipsIcon()

                    // Repetitions still open for the task's day
                    val remainingCount = Ref.IntRef()
                    val dataItem = taskItem.taskDataItem
                    // Remaining is repetitionCount minus the count of the entry for this task and
                    // day. With no entry the full count remains. For example, 3 repetitions with
                    // an entry of 2 leaves 1.
                    remainingCount.element = dataItem.task.repetitionCount
                    val task = dataItem.task
                    val entry = dataItem.tasksProgresses.firstOrNull {
                        it.taskId == task.id && it.day == dataItem.day
                    }
                    if (entry != null) {
                        remainingCount.element -= entry.completedCount
                    }
                    // When exactly one repetition is left, the completion is registered at once
                    // and no picker is shown.
                    if (remainingCount.element == 1) {
                        TodayFragment.registerCompletion(
                            fragment,
                            taskItem,
                            task.repetitionCount,
                            remainingCount.element
                        )
                        return
                    }
                    fragment.countPicker = CompletionCountPicker(
                        fragment.requireActivity(),
                        remainingCount.element,
                        task.repetitionUnit
                    )
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    // countPicker is read back through the fragment property, so it is
                    // null-checked before use.
                    val picker = fragment.countPicker
                    if (picker != null) {
                        (fragment.activity as MainActivity).addOverlayView(picker, params)
                        // The same IntRef object is passed to CountSelectAction, not a copied int.
                        picker.setSelectListener(
                            CountSelectAction(fragment, taskItem, remainingCount, 15)
                        )
                        picker.setOnDismissListener(PickerDismissCallback(fragment, 0))
                    }
                }
            }

            1 -> {

                if (!fragment.rejectFutureAction(taskItem)) {
                    // WAITS for app/backup/HabitDialogs.java (the skip info dialog; until then a skip is taken at once):
                    // // Once dismissDialogAndSuppress has set skipHabitInfoDialogDisabled, or while
                    // // a dialog is already open, every tap takes the delayed path below.
                    // if (!Preferences.skipHabitInfoDialogDisabled && !fragment.isDialogShown) {
                    //     // The flag is set before the dialog is built, so a repeat tap while it is
                    //     // open goes to the else branch.
                    //     fragment.isDialogShown = true
                    //
                    //     val dontShowAgainAction = TaskActionLambda.dismissDialogAndSuppress
                    //     val onDialogDismissed = TodayFragmentCallback(fragment, 5)
                    //
                    //     val activity = fragment.requireActivity()
                    //     val inflater = LayoutInflater.from(activity)
                    //     val dialogView =
                    //         inflater.inflate(R.layout.layout_dialog_skip_task, null, false)
                    //     val buttonClose: TextView? =
                    //         dialogView.findViewById(R.id.buttonClose)
                    //     val buttonDontShowAgain: TextView? =
                    //         dialogView.findViewById(R.id.buttonDontShowAgain)
                    //     // The views are checked in this order, and the exception names the first
                    //     // id that is missing.
                    //     val missingViewId = when {
                    //         buttonClose == null -> R.id.buttonClose
                    //         buttonDontShowAgain == null -> R.id.buttonDontShowAgain
                    //         dialogView.findViewById<ImageView>(R.id.imageViewChoice) == null -> R.id.imageViewChoice
                    //         dialogView.findViewById<TextView>(R.id.textViewMessage) == null -> R.id.textViewMessage
                    //         else -> 0
                    //     }
                    //     if (buttonClose == null || buttonDontShowAgain == null || missingViewId != 0) {
                    //         val resourceName = dialogView.resources.getResourceName(missingViewId)
                    //         throw NullPointerException("Missing required view with ID: $resourceName")
                    //     }
                    //     // The layout root must be a RelativeLayout, otherwise this cast throws
                    //     // ClassCastException.
                    //     val layout = dialogView as RelativeLayout
                    //     HabitDialogs.createCustomDialog(
                    //         activity,
                    //         layout,
                    //         roundedCorners = true,
                    //         true
                    //     ).apply {
                    //         ViewUtils.onClick(
                    //             buttonDontShowAgain,
                    //             ClickActionHandler(dontShowAgainAction, this, 20)
                    //         )
                    //         ViewUtils.onClick(buttonClose, DismissClickListener(this, 17))
                    //
                    //         setOnDismissListener(MaterialDialogDismissListener(onDialogDismissed, this))
                    //         show()
                    //         HabitDialogs.applyDialogPadding(this)
                    //     }
                    // } else {

                        // Info dialog disabled or already showing
                        fragment.itemTouchHelperExtension.resetDelayMillis = fragment.resetDelayMillis
                        fragment.binding.root.postDelayed(
                            TodayTaskRunnable(fragment, taskItem, 1),
                            fragment.resetDelayMillis
                        )
                    // WAITS for app/backup/HabitDialogs.java (the skip info dialog; until then a skip is taken at once):
                    // }
                }
            }
            else -> {
                if (!fragment.rejectFutureAction(taskItem)) {
                    fragment.itemTouchHelperExtension.resetDelayMillis = fragment.resetDelayMillis
                    fragment.binding.root.postDelayed(
                        TodayTaskRunnable(fragment, taskItem, 0),
                        fragment.resetDelayMillis
                    )
                }
            }
        }
                    //
    }
}
                    //