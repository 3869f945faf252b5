package app.model

import android.view.View
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog as LoadingDialog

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

        val dismissDialog = TaskActionLambda(12)

        val dismissDialogAlt = TaskActionLambda(13)
    }

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            4 -> {
                val view = arg as View
                ViewUtils.hide(view)
            }

            12 -> {
                val dialog = arg as LoadingDialog
                dialog.dismiss()
            }

            13 -> {
                val dialog = arg as LoadingDialog
                dialog.dismiss()
            }

            else -> null
        }
    }
}
