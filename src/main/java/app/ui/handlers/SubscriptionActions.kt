/*
 * One callback type for the subscription screen, where the constructor index decides what an
 * invocation does. Indexes 0–3 and 6 route view clicks through handleClick (back, help, chat,
 * purchase), 5 refreshes the layouts and 8 applies fetched offerings. Index 7 logs a failed
 * offerings fetch, 4 logs health-check diagnostics, 9 pages the benefits carousel, and any other
 * index records a connectivity result. The purchase path creates instances with indexes 4 and 5 as
 * its own callbacks, and all state is kept on the fragment.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.activity.MainActivity
import app.util.startHealthCheck
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.view.adapter.SubscriptionBenefit
import com.garvonex.daldavex.view.fragment.SubscriptionFragment
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import app.backup.HabitDialogs
import app.backup.SubscriptionManager
import app.logging.AppLogger
import app.coroutine.core.ViewUtils

class SubscriptionActions(private val fragment: SubscriptionFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(fragment) {
            when (index) {
                // p1 must be the clicked View here; the same index then picks the action inside
                // handleClick.
                0, 1, 2, 3, 6 -> handleClick(p1 as View)
                5 -> updateSubscriptionLayouts()
                8 -> {
                    p1 as Offerings
                    // Only the annual product id is logged, and it is null when there is no
                    // current offering or that offering has no annual package.
                    val offeringName = p1.current?.annual?.product?.id
                    val message = "Fetched offerings from inside SubscriptionScreen, the annual current is $offeringName"
                    AppLogger.info(message)
                    CrashlyticsManager.logMessage(message)
                    applyOfferings(p1)
                }
                7 -> {
                    // Logs the error's code, message and underlying message separately, along with
                    // the fragment's connection and fetch flags, then records one non-fatal
                    // exception; nothing on screen changes.
                    p1 as PurchasesError
                    AppLogger.error(p1.toString())
                    CrashlyticsManager.logMessage("Subscription feature supported = ${Preferences.subscriptionFeatureSupported}")
                    val stacktrace = "Internet connection.connected = $applicationConnectedToTheInternet, result fetched = $isResultFetched"
                    CrashlyticsManager.logMessage(stacktrace)
                    val message = "Error when getting offers inside SubscriptionFragment: $p1"
                    CrashlyticsManager.logMessage(message)
                    CrashlyticsManager.logMessage("Error when getting offers inside SubscriptionFragment with code: ${p1.code}")
                    CrashlyticsManager.logMessage("Error when getting offers inside SubscriptionFragment with message: ${p1.message}")
                    CrashlyticsManager.logMessage("Error when getting offers inside SubscriptionFragment with underlyingErrorMessage: ${p1.underlyingErrorMessage}")
                    CrashlyticsManager.logException(Exception(p1.toString()))
                }
                4 -> {
                    // Reached as the health-check callback that handleClick sets up when no
                    // package is selected; p1 is the connection result, and these lines only
                    // record state for diagnosis.
                    p1 as Boolean

                    CrashlyticsManager.logMessage("Connected to the internet = $p1")
                    CrashlyticsManager.logMessage("Subscription feature supported = ${Preferences.subscriptionFeatureSupported}")
                    CrashlyticsManager.logMessage("Offering in SubscriptionFragment = ${currentOffering}")
                    CrashlyticsManager.logMessage("Offerings in SubscriptionManager = ${SubscriptionManager.currentOfferings}")
                    CrashlyticsManager.logMessage("this.currentOffering?.monthly?.product = ${currentOffering?.monthly?.product?.id}")
                    CrashlyticsManager.logMessage("this.currentOffering?.annual?.product = ${currentOffering?.annual?.product?.id}")
                    CrashlyticsManager.logException(
                        Exception("Current selected package is null inside subscription screen when subscribing, connected to internet = $p1!")
                    )
                }

                9 -> {
                    val cardsList = SubscriptionBenefit.values()
                    val wrappingBound = cardsList.size
                    // The index wraps back to the first page: with four benefits, item 3 moves to
                    // (3 + 1) % 4 = 0.
                    val next = (binding.viewPager.currentItem + 1) % wrappingBound
                    binding.viewPager.setCurrentItem(next)
                }
                else -> {
                    // The cast sits outside the try, so p1 must be a Boolean or null;
                    // isResultFetched is set whatever the value.
                    var connected = p1 as Boolean?
                    this.isResultFetched = true
                    try {
                        // Only an explicit false shows the no-internet text. True and null both
                        // hide it, and null is then stored as the connection state.
                        if (connected != true && connected != null) {
                            binding.textViewNoInternetConnection.visibility = View.VISIBLE
                            connected = false
                        } else {
                            ViewUtils.hide(binding.textViewNoInternetConnection)
                        }
                        this.applicationConnectedToTheInternet = connected
                    }catch (ex: Exception){
                        AppLogger.logException(ex)
                        CrashlyticsManager.logException(ex)
                    }
                }
            }
        }
    }

    /**
     * it1 is not read; the index alone picks the action, and any index other than 0 to 3 takes the
     * purchase path.
     */
    fun handleClick(it1: View) {
        with(fragment) {
            when (index) {
                0 -> NavHostFragment.findNavController(fragment).navigateUp()
                1 -> NavHostFragment.findNavController(fragment).navigate(R.id.fragmentHelp, null, null)
                // When showNoInternetIfNeeded returns false, subscription attributes are synced
                // and then the chat opens; index 3 below does the same.
                2 -> if (!HabitDialogs.showNoInternetIfNeeded(requireActivity())) {
                    SubscriptionManager.syncSubscriptionAttributes()
                    (requireActivity() as MainActivity).openChat()
                }
                3 -> {
                    if (!HabitDialogs.showNoInternetIfNeeded(requireActivity())) {
                        SubscriptionManager.syncSubscriptionAttributes()
                        (requireActivity() as MainActivity).openChat()
                    }
                }
                else -> {
                    // Nothing happens once the fragment has no view, so a late click starts no
                    // dialog or purchase.
                    if (view != null) {
                        if (selectedPackage == null) {
                            // Only an explicit false gives the not-supported message; null or true
                            // shows the still-fetching message.
                            if (Preferences.subscriptionFeatureSupported == false) {
                                HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, requireActivity(), getString(R.string.subscription_feature_not_supported), getString(R.string.cancel), null, null, 0)
                            } else {
                                HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, requireActivity(), getString(R.string.sorry_we_are_fetching_subscription_data), getString(R.string.cancel), null, null, 0)
                            }
                            try {
                                // Index 4 receives and logs the health-check result; any exception
                                // from starting the check is dropped, and the dialog above stays
                                // shown.
                                startHealthCheck(SubscriptionActions(fragment, 4))
                            } catch (ex: Exception) {
                            }
                        } else {
                            // Index 5 is passed as the callback, and it redraws the subscription
                            // layouts.
                            SubscriptionManager.purchasePackage(
                                requireActivity(),
                                selectedPackage,
                                SubscriptionScreenType.NORMAL,
                                NavHostFragment.findNavController(fragment),
                                SubscriptionActions(fragment, 5),
                            )
                        }

                    }
                }
            }
        }
    }
}
