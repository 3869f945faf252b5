/*
 * Opens the subscription offer screen for one offer type and returns whether navigation succeeded.
 * A special-days offer reads the saved offer and opens the V2 destination when its screenVersion
 * is 2. Any other type goes to the standard destination.
 */
package app.backup

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.garvonex.daldavex.app.manager.getSavedOffer as loadOffer
import com.garvonex.daldavex.app.manager.CrashlyticsManager.logException as reportException
import app.logging.AppLogger.logException as logError
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.OffersManager
import com.garvonex.daldavex.model.data.SpecialDaysOffer
import kotlinx.coroutines.coroutineScope

class OfferNavigator(
    private val offerType: OffersManager.OfferType,
    private val navController: NavController
) {
    suspend fun navigate() =
        coroutineScope {
            // Both destinations get the same bundle, with the offer type's normalized string under
            // "offerType".
            val arguments = bundleOf("offerType" to offerType.normalizedString)
            var openV2Screen = false
            try {
                if (this@OfferNavigator.offerType == OffersManager.OfferType.SPECIAL_DAYS_OFFER) {
                    // A missing saved offer gives null, which is not equal to 2, so it falls back
                    // to the standard screen.
                    openV2Screen = SpecialDaysOffer.loadOffer()?.screenVersion == 2
                }
            } catch (e: Exception) {
                // A failure while loading is logged and reported, and the call returns false
                // without navigating.
                logError(e)
                reportException(e)
                return@coroutineScope false
            }
            try {
                if (openV2Screen)
                    navController.navigate(
                        R.id.fragmentSubscriptionOfferV2,
                        arguments
                    )
                else
                    navController.navigate(
                        R.id.fragmentSubscriptionOffer, arguments
                    )
            } catch (e: Exception) {
                // Navigation errors are not rethrown; they are logged, reported and turned into
                // false.
                logError(e)
                reportException(e)
                return@coroutineScope false
            }
            return@coroutineScope true
        }
}
