/*
 * Suspends while AppHelper shows any pending popup on the activity.
 */
package app.startup3

import app.startup2.AppHelper
import com.garvonex.daldavex.view.activity.MainActivity

suspend fun mainActivityCoroutine(activity: MainActivity) {
    AppHelper.showPendingAppPopup(activity)
}
