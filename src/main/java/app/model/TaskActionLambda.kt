package app.model

import android.view.View
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog as LoadingDialog
import com.garvonex.daldavex.app.manager.Preferences

/**
 * One function object per kind, and the companion holds one shared instance for each kind. Each
 * kind casts arg to its own type. The kinds of screens not yet in the build wait in
 * src/outside/java under the same path.
 */
class TaskActionLambda(
    val kind: Int
) : (Any?) -> Any? {

    companion object {
        val hideTaskBadge = TaskActionLambda(4)

        val dismissDialogAndSuppress = TaskActionLambda(14)
    }

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            4 -> {
                val view = arg as View
                ViewUtils.hide(view)
            }

            14 -> {
                val dialog = arg as LoadingDialog
                // The preference is written before dismiss, so it is already set when any dismiss
                // listener runs. From then on TaskItemClickListener no longer shows the skip
                // dialog.
                Preferences.skipHabitInfoDialogDisabled = true
                dialog.dismiss()
            }

            else -> null
        }
    }
}
