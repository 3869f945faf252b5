package app.gift

import com.garvonex.daldavex.app.manager.Preferences
import com.revenuecat.purchases.Purchases

/**
 * The promo-code ids given to this install outside the store (the free gift, 888; a price in
 * Turkish lira, 999): each is stored and passed to the billing service as an attribute of the
 * customer. Premium itself still comes only from the store's entitlement.
 */
object GiftRewardManager {
    @JvmStatic
    fun applyPcId(pcId: Int) {
        Preferences.appliedPcId = pcId
        Purchases.sharedInstance.setAttributes(mapOf("Applied-Pc-Id" to pcId.toString()))
    }

    @JvmStatic
    fun setGiftCount(pcId: Int) = applyPcId(pcId)

    @JvmStatic
    fun grantGift(pcId: Int) = applyPcId(pcId)

    /** The partner's promo code, from the remote settings ("" when none is set). */
    @JvmStatic
    fun getPartnerPromoCode(): String = app.backup.RemoteConfigManager.getString("partner_promo_code")
}
