package com.garvonex.daldavex

import app.main.EnumConverters
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.db.AppDatabase
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The app keeps one database and one set of preferences per process, as on a device; each test
 * starts from a new install's state: no settings and empty tables.
 */
fun newInstall(): AppDatabase {
    Preferences.clear()
    // The billing stand-in answers unpaid again.
    Purchases.sharedInstance = Purchases()
    // No account is signed in on a new install.
    com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
    val database = EnumConverters(0).getDatabase(App.instance)
    runBlocking(Dispatchers.IO) { database.clearAllTables() }
    return database
}

/**
 * A paying user: test code alone sets the billing stand-in to paid, so the store's answer at the
 * app's start (PurchaseSetupContinuation) keeps the premium status.
 */
fun paid() {
    val premium = EntitlementInfo("premium", true, true, PeriodType.NORMAL, "premium_annual", null)
    Purchases.sharedInstance = object : Purchases() {
        override fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
            onSuccess(CustomerInfo(EntitlementInfos(mapOf("premium" to premium))))
    }
    Preferences.subscriptionStatus = 2
}
