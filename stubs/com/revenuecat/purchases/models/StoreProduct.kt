/*
 * Stand-in for the RevenueCat SDK's product models (see ../Purchases.kt): a product, its price
 * and its billing period, as offerings.properties gives them.
 */
package com.revenuecat.purchases.models

class StoreProduct(val id: String, val price: Price, val period: Period?) {
    /** The stand-in's products offer no free trial. */
    val subscriptionOptions: SubscriptionOptions? = null
}

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

/** An ISO 8601 period such as P1M or P1Y. */
class Period(val iso8601: String)

class SubscriptionOptions(val freeTrial: SubscriptionOption?)

class SubscriptionOption(val freePhase: PricingPhase?)

class PricingPhase(val billingPeriod: Period)

class StoreTransaction(val orderId: String?, val productIds: List<String>, val purchaseTime: Long)

enum class BillingFeature { SUBSCRIPTIONS }
