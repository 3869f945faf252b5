/*
 * Runs after a completed store purchase. It removes the loading view, logs the subscription event,
 * passes the customer info to SubscriptionManager and hands any transaction to the optional
 * success callback. Only when SubscriptionManager reports premium as active does it update
 * MainActivity for premium and show the success dialog. That dialog's action uses a
 * ClickDispatcher built from the screen type and nav controller.
 */
package app.backup

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.datastore.internal.ClickDispatcher
import app.logging.AppLogger
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.tasks.ViewFinder
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.view.activity.MainActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction

class PurchaseCallback(
    private val activity: FragmentActivity,
    private val onSuccess: ((Any?) -> Unit)?,
    private val subscriptionType: SubscriptionScreenType,
    private val navController: NavController
) : (StoreTransaction?, CustomerInfo) -> Unit {
    override fun invoke(
        transaction: StoreTransaction?,
        customerInfo: CustomerInfo
    ) {
        (activity as? MainActivity)?.removeLoadingView()
        FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIBED_SUCCESSFULLY.eventName) {}
        SubscriptionManager.onCustomerInfoUpdated(customerInfo)
        // The callback receives the transaction only when it is non-null; with a null transaction
        // it is not called.
        transaction?.let { onSuccess?.invoke(it) }
        if (SubscriptionManager.isPremiumActive(customerInfo)) {
            // Each premium step has its own try, so a failure while activating premium still lets
            // the success dialog show.
            try {
                (activity as? MainActivity)?.apply {
                    ViewFinder.onPremiumActivated(this)
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
            try {
                HabitDialogs.showSubscribedSuccessfullySuccess(
                    activity, ClickDispatcher(
                        subscriptionType,
                        navController,
                        activity,
                        6
                    )
                )
            } catch (e: Exception) {
                // Errors from showing the dialog are reported to both loggers and not rethrown.
                CrashlyticsManager.logException(e)
                AppLogger.logException(e)
            }
        }
    }
}
