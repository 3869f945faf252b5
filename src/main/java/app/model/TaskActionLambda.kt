package app.model

import android.view.View
import app.coroutine.core.ViewUtils
import app.calc.Task2
import java.util.Date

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

        val clearUpdateDate = TaskActionLambda(19)

        val setUpdateDate = TaskActionLambda(20)
    }

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            4 -> {
                val view = arg as View
                ViewUtils.hide(view)
            }

            19 -> {
                val i = arg as Task2
                i.stoppedTime = null
            }

            20 -> {
                val i = arg as Task2
                // Stamps the current time, and kind 19 clears it.
                i.stoppedTime = Date()
            }

            else -> null
        }
    }
}
