package app.ui.handlers

import app.datastore.internal.ClickDispatcher
import app.network.NetworkUtils
import com.garvonex.daldavex.view.fragment.UserAccountFragment
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Checks a redeem code once the connection is known (as UserAccountSuspendAction does): the
 * dispatcher's kind 16 gets whether the device is online, the code and its dialog.
 */
class PromoRedeemHandler(private val fragment: UserAccountFragment, private val kind: Int) :
    (String, MaterialDialog) -> Unit {
    override fun invoke(code: String, dialog: MaterialDialog) {
        ClickDispatcher(fragment, code, dialog, 16).invoke(NetworkUtils.isNetworkAvailable())
    }
}
