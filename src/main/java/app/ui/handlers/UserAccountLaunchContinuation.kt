/*
 * Suspend step that takes the fragment's host activity and passes it to
 * AppHelper.launchGoogleSignIn; requireActivity throws if the fragment is detached.
 */
package app.ui.handlers

import app.startup2.AppHelper
import com.garvonex.daldavex.view.fragment.UserAccountFragment
import kotlinx.coroutines.CoroutineScope

internal class UserAccountLaunchContinuation(private val fragment: UserAccountFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val activity = fragment.requireActivity()
        AppHelper.launchGoogleSignIn(activity)
    }
}
