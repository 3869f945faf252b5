/*
 * Exposes billing state and actions as static calls for Java screens: each member is @JvmStatic
 * and reads from, or forwards to, PurchaseSync, which holds the offerings and the latest customer
 * info. hasBillingIssue is the only member that computes anything here, from that customer info.
 */
package app.backup

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError

/** The billing facade that the screens call; each member is implemented in PurchaseSync. */
object SubscriptionManager {
    /** The offerings last fetched, or null before the first fetch. */
    @JvmStatic
    val currentOfferings: Offerings?
        get() = PurchaseSync.currentOfferings

    /**
     * The same value as currentOfferings; both read PurchaseSync.currentOfferings.
     */
    @JvmStatic
    val offerings: Offerings?
        get() = PurchaseSync.currentOfferings

    /**
     * While this is null, hasBillingIssue returns false, because each safe call along its chain
     * yields null.
     */
    @JvmStatic
    val customerInfo: CustomerInfo?
        get() = PurchaseSync.latestCustomerInfo

    /**
     * onError takes the store's error and onSuccess the fetched offerings; PurchaseSync decides
     * which one runs.
     */
    @JvmStatic
    fun fetchOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
        PurchaseSync.fetchOfferings(onError, onSuccess)

    /**
     * MultiLambda.CUSTOMER_INFO_SYNC passes each value it receives here.
     */
    @JvmStatic
    fun onCustomerInfoUpdated(customerInfo: CustomerInfo) = PurchaseSync.onCustomerInfoUpdated(customerInfo)

    @JvmStatic
    fun isPremiumActive(customerInfo: CustomerInfo) = PurchaseSync.isPremiumActive(customerInfo)

    @JvmStatic
    fun isTwoOptionVariant() = PurchaseSync.isTwoOptionVariant()

    /** Whether the store reports a billing issue on the premium entitlement last received. */
    @JvmStatic
    fun hasBillingIssue() = customerInfo?.entitlements?.get("premium")?.billingIssueDetectedAt != null

    @JvmStatic
    fun syncSubscriptionAttributes() = PurchaseSync.syncSubscriptionAttributes()

    /**
     * selectedPackage may be null and onSubscribeComplete may be absent; both are handed on
     * unchanged.
     */
    @JvmStatic
    fun purchasePackage(
        activity: FragmentActivity,
        selectedPackage: Package?,
        subscriptionScreenType: SubscriptionScreenType,
        navController: NavController,
        onSubscribeComplete: ((Any?) -> Unit)?
    ) = PurchaseSync.purchasePackage(activity, selectedPackage, subscriptionScreenType, navController, onSubscribeComplete)
}
