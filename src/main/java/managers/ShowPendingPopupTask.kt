package managers

import app.backup.HabitDialogs
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows the pending app popup's message on [activity] with one button that closes it, and answers
 * true: the popup was the startup pass's popup (AppHelper.showPendingAppPopup).
 */
class ShowPendingPopupTask(
    private val popup: String,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        HabitDialogs.showMessage(activity, popup, activity.getString(R.string.close))
        return true
    }
}
