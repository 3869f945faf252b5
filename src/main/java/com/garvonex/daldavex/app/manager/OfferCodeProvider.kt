package com.garvonex.daldavex.app.manager

import app.backup.RemoteConfigManager

/** The offering that the churned users' offer sells: the remote setting offer_for_churned_users. */
object OfferCodeProvider {
    fun getOfferCodeId(): String = RemoteConfigManager.getString("offer_for_churned_users")
}
