/*
 * Stand-in for the RevenueCat billing SDK (com.revenuecat:purchases, not served by the registry
 * here): Purchases, its offerings and its customer info, with the members the app calls. No store
 * is reached. The offerings and their prices come from offerings.properties beside this file; a
 * purchase always ends unpaid, with PurchaseNotAllowedError, and the customer has no entitlement.
 */
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date
import java.util.Properties

open class Purchases {
    /**
     * The same id on every install, where the SDK makes a random anonymous id for each one.
     */
    open val appUserID: String = "\$RCAnonymousID:local"

    /**
     * Attributes only land in this map and reach no server, where the SDK sends them to its
     * backend.
     */
    val attributes = mutableMapOf<String, String?>()

    fun setAttributes(attributes: Map<String, String?>) = this.attributes.putAll(attributes)
    fun setEmail(email: String?) { attributes["\$email"] = email }
    fun setDisplayName(name: String?) { attributes["\$displayName"] = name }
    fun setPhoneNumber(phone: String?) { attributes["\$phoneNumber"] = phone }
    fun setPushToken(token: String?) { attributes["\$fcmTokens"] = token }

    open fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        onSuccess(loadOfferings())
    }

    open fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        onSuccess(CustomerInfo(EntitlementInfos(emptyMap())))
    }

    /** No store is here: every purchase ends unpaid. */
    open fun purchase(
        params: PurchaseParams,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
    ) {
        onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No billing service on this device"), false)
    }

    /** The older form that buys a product itself; it ends unpaid as well. */
    open fun purchaseProduct(
        activity: Activity,
        product: StoreProduct,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
    ) {
        onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No billing service on this device"), false)
    }

    companion object {
        /**
         * Ready without configuring, where the SDK's getter throws
         * UninitializedPropertyAccessException until Purchases.configure has run.
         */
        @JvmStatic
        var sharedInstance: Purchases = Purchases()

        /** Whether the store supports the features; the purchases then end unpaid. */
        fun canMakePayments(context: android.content.Context, features: List<com.revenuecat.purchases.models.BillingFeature>, callback: (Boolean) -> Unit) =
            callback(true)

        /** Reads offerings.properties: `current=<id>` and `<id>.<monthly|annual|lifetime>=<product id>,<currency>,<price in micros>,<formatted price>[,<ISO period>]`. */
        @JvmStatic
        fun loadOfferings(): Offerings {
            val properties = Properties()
            Purchases::class.java.getResourceAsStream("offerings.properties")?.use { properties.load(it) }
            val byOffering = properties.stringPropertyNames().filter { it.contains('.') }.groupBy { it.substringBefore('.') }
            val all = byOffering.mapValues { (id, keys) ->
                val packages = keys.map { key ->
                    val type = PackageType.valueOf(key.substringAfter('.').uppercase())
                    val f = properties.getProperty(key).split(',').map { it.trim() }
                    val product = StoreProduct(
                        f[0], com.revenuecat.purchases.models.Price(f[3], f[2].toLong(), f[1]),
                        f.getOrNull(4)?.takeIf { it.isNotEmpty() }?.let { com.revenuecat.purchases.models.Period(it) }
                    )
                    Package("\$rc_" + type.name.lowercase(), type, product, id)
                }
                Offering(id, packages)
            }
            return Offerings(all[properties.getProperty("current")], all)
        }
    }
}

class PurchaseParams(val activity: Activity, val aPackage: Package) {
    class Builder(private val activity: Activity, private val aPackage: Package) {
        fun build() = PurchaseParams(activity, aPackage)
    }
}

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
    fun getOffering(identifier: String): Offering? = all[identifier]
}

class Offering(val identifier: String, val availablePackages: List<Package>) {
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
    val lifetime: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.LIFETIME }
    override fun toString() = "Offering(identifier=$identifier)"
}

/**
 * Only three of the SDK's package types. An offerings.properties key with another type, such as
 * weekly, makes loadOfferings throw from valueOf.
 */
enum class PackageType { MONTHLY, ANNUAL, LIFETIME }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val productIdentifier: String,
    val expirationDate: Date?,
    val unsubscribeDetectedAt: Date? = null,
    val billingIssueDetectedAt: Date? = null
) {
    override fun toString() = "EntitlementInfo(identifier=$identifier, isActive=$isActive, productIdentifier=$productIdentifier)"
}

enum class PeriodType { NORMAL, INTRO, TRIAL }

enum class PurchasesErrorCode(val description: String) {
    UnknownError("Unknown error."),
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    PurchaseInvalidError("One or more of the arguments provided are invalid."),
    ProductNotAvailableForPurchaseError("The product is not available for purchase."),
    NetworkError("Error performing request.")
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
