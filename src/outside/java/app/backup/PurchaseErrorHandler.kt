package app.backup

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.core.App2
import app.format.CrashReporter
import app.logging.AppLogger
import app.startup2.AppHelper
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.view.activity.MainActivity
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import java.util.Locale

class PurchaseErrorHandler(
    activity: FragmentActivity,
    private val screenType: SubscriptionScreenType,
    private val purchasePackage: Package) : (PurchasesError, Boolean) -> Unit {
    private val activity: Activity = activity

    /**
     * This runs on every purchase failure. A user cancel only hides the loader and logs the
     * message; no analytics, crash report or dialog follows.
     */
    override operator fun invoke(error: PurchasesError, userCancelled: Boolean) {
        (activity as? MainActivity)?.removeLoadingView()
        AppLogger.log(error.message)
        if (!userCancelled) {
            AnalyticsLogger2.logEvent(CustomEvent.ERROR_WHEN_SUBSCRIBING.eventName, EventParamLogger(2))
            // A failure in any crash-log call, such as reading the shared Purchases instance, is
            // swallowed so the user still gets the dialog below.
            try {
                CrashReporter.log("Subscribing in ${screenType.name.lowercase(Locale.ROOT)} screen, for SKU = ${purchasePackage.product.id}")
                CrashReporter.log("error.message = ${error.message}")
                CrashReporter.log("error.code = ${error.code}")
                CrashReporter.log("error.underlyingErrorMessage is ${error.underlyingErrorMessage.orEmpty()}")
                CrashReporter.log("RC.id: ${Purchases.sharedInstance.appUserID}")
                val currentUser = AppHelper.currentUser
                CrashReporter.log("FB.id: ${currentUser?.uid}")
                CrashReporter.recordException(Exception("Error when subscribing!"))
            } catch (e: Exception) {
                // NOOP
            }

            AppLogger.log("Error: $error")
            
            // An exception thrown while showing the dialog is caught and reported rather than
            // rethrown out of the purchase callback.
            val exception: Exception? = try {
                when (error.code) {
                    PurchasesErrorCode.PurchaseNotAllowedError -> {
                        AppState.isRated = true
                        val string = App2.instance().resources.getString(R.string.purchase_not_allowed_on_this_device)
                        HabitDialogs.showMessage(activity, string, App2.instance().resources.getString(R.string.cancel))
                    }
                    PurchasesErrorCode.PurchaseInvalidError -> {
                        AppState.isRated = true
                        val string = App2.instance().resources.getString(R.string.purchase_invalid_check_payment_source)
                        HabitDialogs.showMessage(activity, string, App2.instance().resources.getString(R.string.cancel))
                    }
                    // This is the only branch that leaves AppState.isRated unchanged.
                    PurchasesErrorCode.NetworkError -> {
                        val string = App2.instance().resources.getString(R.string.no_internet_connection)
                        HabitDialogs.showMessage(activity, string, App2.instance().resources.getString(R.string.cancel))
                    }
                    else -> {
                        AppState.isRated = true
                        // Codes without their own string fall back to the library's built-in
                        // description text.
                        HabitDialogs.showMessage(activity, error.code.description, App2.instance().resources.getString(R.string.cancel))
                    }
                }
                null
            } catch (e: Exception) {
                e
            }
            if (exception != null) {
                CrashReporter.recordException(exception)
                AppLogger.logException(exception)
            }
        }
    }
}
