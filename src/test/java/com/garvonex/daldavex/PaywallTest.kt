/*
 * Exercises the paywall and offer screens, with the billing SDK's Purchases.sharedInstance
 * replaced in some tests by objects that answer as the store would. install resets the app, and
 * the @After hook waits for the last save, sets back a plain Purchases and blanks the two
 * remote-config keys that some tests fill, so no store answer or offer leaks into the next test.
 * Helpers open the paywall from Today, seed and read the task table directly, and poll with
 * waitUntil, which fails when its check never holds.
 */
package com.garvonex.daldavex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import app.backup.RemoteConfigManager
import app.calc.Task2
import app.db.dao.DeleteEntryTask
import app.habit.task.TaskDao
import com.bumptech.glide.c_2
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.view.activity.MainActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.runBlocking
import managers.AppSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private lateinit var database: AppDatabase

    @Before
    fun install() {
        database = newInstall()
        Preferences.onboardingPassed = true
    }

    @After
    fun unpaid() {
        letTheLastSaveEnd()
        Purchases.sharedInstance = Purchases()
        // Empty values for both keys so later tests see no gift and no special offer.
        RemoteConfigManager.getConfig().setDefaultsAsync(mapOf("custom_premium_gift" to "", "special_days_offer" to ""))
    }

    @Test
    fun paywallShowsTheStandInPricesAndAPurchaseEndsUnpaid() {
        val activity = openPaywall()
        // The paywall's three price rows as they are shown.
        assertEquals("$3.99", activity.text(R.id.textViewMonthlyPrice))
        assertEquals("$23.99", activity.text(R.id.textViewYearlyPrice))
        assertEquals("$49.99", activity.text(R.id.textViewLifetimePrice))

        activity.click(R.id.buttonSubscribe)

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewMessage)!!
        // The plain Purchases answers the purchase with a refusal, shown as this message.
        assertEquals(activity.getString(R.string.purchase_not_allowed_on_this_device), message.text.toString())
        assertFalse(c_2.q())
        // The subscribe section stays visible after the refusal.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutNeedToSubscribe).visibility)
    }

    @Test
    fun aPaidPurchaseStoresTheEntitlementAndReactivatesTheHabits() {
        // The store's answer for a paid purchase, given by the test alone.
        Purchases.sharedInstance = object : Purchases() {
            // Answers every purchase with success and an active premium entitlement for the
            // product of the package being bought.
            override fun purchase(
                params: PurchaseParams,
                onError: (PurchasesError, Boolean) -> Unit,
                onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
            ) {
                val premium = EntitlementInfo(
                    "premium", true, true, PeriodType.NORMAL, params.aPackage.product.id, null
                )
                // A transaction for that single product, with time 0.
                onSuccess(StoreTransaction("order", listOf(params.aPackage.product.id), 0L), CustomerInfo(EntitlementInfos(mapOf("premium" to premium))))
            }
        }
        val activity = openPaywall()
        // A habit that an earlier downgrade pick paused.
        store(TaskTemplate.MAKE_YOUR_BED.toTask().apply { isActive = false })

        activity.click(R.id.buttonSubscribe)

        assertTrue(c_2.q())
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewSuccessTitle))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layout_already_subscribed).visibility)
        // After the purchase the paused habit becomes active again, which happens asynchronously.
        waitUntil { tasks().single().isActive }
        // Back on Today, with a habit, a paid user has no premium icon.
        waitUntil { Preferences.habitCount == 1 }
        // The back press leaves the paywall for Today.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.destination() == R.id.fragmentToday }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.imageViewPremium).visibility)
    }

    @Test
    fun aFreeUserOverTheLimitPicksTheHabitsThatStayActive() {
        // Three habits stored on a new install make the start open the pick screen.
        val habits = listOf(TaskTemplate.MAKE_YOUR_BED, TaskTemplate.WAKE_UP_EARLY, TaskTemplate.DRINK_WATER).map { it.toTask() }
        habits.forEach { store(it) }

        val activity = start()
        waitUntil { activity.destination() == R.id.fragmentPickFreemiumTasks }
        // Opening the pick pauses every habit until the pick is confirmed.
        waitUntil { tasks().none { it.isActive } }
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerViewAllTasks)
        // Lays out the list until all three rows are bound.
        waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 2000); list.childCount == 3 }
        val rows = (0 until 3).map { list.getChildAt(it) }
        val picked = rows.take(2).map { it.findViewById<TextView>(R.id.textViewTaskTitle)!!.text.toString() }.toSet()
        // Tapping the first two rows picks them, and their titles are kept to compare after
        // confirming.
        rows.take(2).forEach { it.performClick() }
        activity.click(R.id.buttonConfirm)
        // buttonYes accepts the dialog that the confirm button opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonYes)!!.performClick()

        waitUntil { activity.destination() == R.id.fragmentToday }
        waitUntil { tasks().count { it.isActive } == 2 }
        assertEquals(picked, tasks().filter { it.isActive }.map { it.name }.toSet())
        // The unpicked habit stays paused and gets a stoppedTime.
        assertNotNull(tasks().single { !it.isActive }.stoppedTime)
    }

    @Test
    fun theGiftOpensOnTodayWhenTheRemoteSettingHasOne() {
        // A gift configuration is supplied as the remote default, and with one completed task and
        // the gift not yet shown this session, the start opens the gift screen.
        RemoteConfigManager.getConfig().setDefaultsAsync(mapOf("custom_premium_gift" to "{\"afterHours\":\"0\",\"showRatingButton\":\"true\"}"))
        Preferences.completedTasksCount = 1
        AppSession.isGiftShown = false

        val activity = start()
        waitUntil { activity.destination() == R.id.fragmentFreePremiumGift }
        // The gift screen shows the yearly price as its old price.
        assertEquals("$23.99 per year", activity.text(R.id.textViewSubscriptionOldPrice))
        activity.click(R.id.buttonGetTheGift)

        assertEquals(R.id.fragmentGiftAcquired, activity.destination())
        // Taking the gift stores 888 as the applied value.
        assertEquals(888, Preferences.appliedPcId)
        assertFalse(c_2.q())
    }

    @Test
    fun aSpecialDaysOfferShowsForAFreeUserWithItsPrices() {
        // A date range from 2000 to 2999 keeps today inside the offer.
        RemoteConfigManager.getConfig().setDefaultsAsync(mapOf("special_days_offer" to
            "{\"startDay\":\"2000-01-01\",\"endDayIncluded\":\"2999-12-31\",\"offerPostfix\":\"spring\",\"afterShowingTutorial\":\"false\"}"))
        // Past the first run, on which no offer shows.
        Preferences.appRunCount = 1

        val activity = start()
        waitUntil { activity.destination() == R.id.fragmentSubscriptionOffer }
        // The offer's prices arrive after the screen opens, so the test waits for the monthly one
        // before reading the yearly one.
        waitUntil { activity.text(R.id.textViewMonthlyPrice) == "$1.99" }
        assertEquals("$11.99", activity.text(R.id.textViewYearlyPrice))
        assertFalse(c_2.q())
    }

    @Test
    fun aBillingIssueOnTheStoreShowsItsPopupOnToday() {
        // The store reports a billing issue on the lapsed premium entitlement (test code alone).
        val lapsed = EntitlementInfo("premium", false, true, PeriodType.NORMAL, "premium_annual", null, null, Date())
        Purchases.sharedInstance = object : Purchases() {
            override fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
                onSuccess(CustomerInfo(EntitlementInfos(mapOf("premium" to lapsed))))
        }
        // Cleared so the popup can show in this session.
        AppSession.isBillingIssuePopupShown = false

        start()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonFix) != null }
        // Showing the popup counts it once.
        assertEquals(1, Preferences.numberOfTimesBillingIssueDialogAppeared)
        assertFalse(c_2.q())
    }

    private fun openPaywall(): MainActivity {
        val activity = start()
        activity.click(R.id.imageViewPremium)
        assertEquals(R.id.fragmentSubscription, activity.destination())
        return activity
    }

    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun store(task: Task2) = runBlocking {
        // The same direct task write that the other tests use.
        CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
    }

    @Suppress("UNCHECKED_CAST")
    private fun tasks() = runBlocking { TaskDao(database.taskDao()).getAll() as List<Task2> }

    private fun waitUntil(check: () -> Boolean) {
        // At most 750 rounds with a 20 ms sleep each, about 15 s; afterwards the check runs once
        // more and fails with a message.
        for (attempt in 1..750) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", check())
    }
}
