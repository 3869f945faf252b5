/*
 * Handles a failed purchase by removing the loading view and logging the error, then stops if the
 * user cancelled. Otherwise it records an analytics event, sends context lines and a non-fatal
 * exception to Crashlytics, and shows a dialog chosen by the error code. The not-allowed, invalid
 * and unlisted codes also set AppState.isRated, but the network error does not. Failures while
 * logging to Crashlytics are ignored, while failures while showing the dialog are caught and
 * reported.
 */
package app.backup

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.logging.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.view.activity.MainActivity
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import java.util.Locale
import app.startup2.AppHelper

class PurchaseErrorHandler(
    activity: FragmentActivity,
    private val screenType: SubscriptionScreenType,
    private val purchasePackage: Package) : (PurchasesError, Boolean) -> Unit {
    /**
     * Kept as a plain Activity, so the loading view is removed only when the activity is a
     * MainActivity.
     */
    private val activity: Activity = activity

    override operator fun invoke(error: PurchasesError, userCancelled: Boolean) {
        (activity as? MainActivity)?.removeLoadingView()
        AppLogger.log(error.message)
        if (!userCancelled) {
            // Variant 2 matches no branch in EventParamLogger, so this event carries no
            // parameters.
            FirebaseEngageEvents.logEvent(CustomEvent.ERROR_WHEN_SUBSCRIBING.eventName, EventParamLogger(2))
            // These messages are sent before logException so that they are attached to that
            // report. Any exception here is ignored so the dialog below still shows.
            try {
                CrashlyticsManager.logMessage("Subscribing in ${screenType.name.lowercase(Locale.ROOT)} screen, for SKU = ${purchasePackage.product.id}")
                CrashlyticsManager.logMessage("error.message = ${error.message}")
                CrashlyticsManager.logMessage("error.code = ${error.code}")
                CrashlyticsManager.logMessage("error.underlyingErrorMessage is ${error.underlyingErrorMessage.orEmpty()}")
                CrashlyticsManager.logMessage("RC.id: ${Purchases.sharedInstance.appUserID}")
                // A null current user is logged as "FB.id: null".
                val currentUser = AppHelper.currentUser
                CrashlyticsManager.logMessage("FB.id: ${currentUser?.uid}")
                CrashlyticsManager.logException(Exception("Error when subscribing!"))
            } catch (e: Exception) {
                // NOOP
            }

            AppLogger.log("Error: $error")
            
            // The when block runs for its side effects and the try then yields null. If reading a
            // resource or showing the dialog throws, the exception becomes the value instead of
            // escaping the callback.
            val exception: Exception? = try {
                when (error.code) {
                    PurchasesErrorCode.PurchaseNotAllowedError -> {
                        AppState.isRated = true
                        val string = App.instance.resources.getString(R.string.purchase_not_allowed_on_this_device)
                        HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, activity, string, App.instance.resources.getString(R.string.cancel), null, null, 0)
                    }
                    PurchasesErrorCode.PurchaseInvalidError -> {
                        AppState.isRated = true
                        val string = App.instance.resources.getString(R.string.purchase_invalid_check_payment_source)
                        HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, activity, string, App.instance.resources.getString(R.string.cancel), null, null, 0)
                    }
                    // Unlike the other branches, this one leaves AppState.isRated unchanged.
                    PurchasesErrorCode.NetworkError -> {
                        val string = App.instance.resources.getString(R.string.no_internet_connection)
                        HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, activity, string, App.instance.resources.getString(R.string.cancel), null, null, 0)
                    }
                    else -> {
                        AppState.isRated = true
                        // For codes without their own branch, the dialog shows the library's
                        // description of the error code instead of a string resource.
                        HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, activity, error.code.description, App.instance.resources.getString(R.string.cancel), null, null, 0)
                    }
                }
                null
            } catch (e: Exception) {
                e
            }
            // This is non-null only when the dialog step threw, and it is then reported to both
            // Crashlytics and the app log.
            if (exception != null) {
                CrashlyticsManager.logException(exception)
                AppLogger.logException(exception)
            }
        }
    }
}
