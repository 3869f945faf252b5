/*
 * Classifies the user as paid premium, non-paid premium or freemium from the stored subscription
 * status and subscribed SKU.
 */
package com.garvonex.daldavex.app.manager

import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import app.ui.resources.AppUtils

object EntitlementManager {
    enum class UserType {
        PAID_PREMIUM,
        NON_PAID_PREMIUM,
        FREEMIUM
    }

    fun getUserType(): UserType {
        if (isFreemium()) {
            return UserType.FREEMIUM
        }

        val userStatus = Preferences.subscriptionStatus
        return when (userStatus) {
            // A premium user whose status does not match this value is premium only through the
            // SKU check, and is reported as NON_PAID_PREMIUM.
            AppUtils.getString2(R.string.two_non_translatable).toInt() -> UserType.PAID_PREMIUM
            else -> UserType.NON_PAID_PREMIUM
        }
    }

    fun isFreemium(): Boolean {
        return !isPremium()
    }

    fun isPremium(): Boolean {
        val userStatus = Preferences.subscriptionStatus
        if (userStatus == AppUtils.getString2(R.string.two_non_translatable).toInt()) {
            return true
        }

        // The expected SKU is the pc_p string, then "p_C_", then the pc_pos integer; only an exact
        // match counts as premium.
        val userPackage = Preferences.subscribedSkuId
        val premiumPackage = App.instance.resources.getInteger(R.integer.pc_pos)
            .let { premiumCodePos ->
                AppUtils.getString2(R.string.pc_p)+"p_C_$premiumCodePos"
            }

        return userPackage == premiumPackage
    }
}
