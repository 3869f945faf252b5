/*
 * Handles the callbacks of a subscription offer screen through one callable whose behaviour is
 * fixed by the action id given at construction. Click ids navigate back, show dialogs, forward to
 * the subscribe button, open chat, or start a purchase of the package for the fragment's selected
 * duration. The other ids handle the "do not show offers" confirmation, log an offerings error,
 * fill the price and savings labels from fetched Offerings, and record connectivity. Results are
 * written into the fragment's fields and binding, and some values are also persisted in
 * Preferences.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.activity.MainActivity
import android.view.View
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.OffersManager
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.SubscriptionDuration
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.view.fragment.SubscriptionOfferFragment
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.garvonex.daldavex.app.App
import com.afollestad.materialdialogs.MaterialDialog
import app.logging.AppLogger
import app.backup.HabitDialogs
import app.backup.SubscriptionManager
import androidx.navigation.fragment.NavHostFragment
import app.model.TaskActionLambda
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.coroutine.core.ViewUtils
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * One instance per actionId; the type passed to invoke depends on it: a View for clicks, a
 * MaterialDialog for 3, a PurchasesError for 7, Offerings for 8, and a Boolean? for any other id.
 */
class SubscriptionOfferAction(val fragment: SubscriptionOfferFragment, val actionId: Int) : Lambda<Unit>(1),
    Function1<Any?, Unit> {

    /**
     * invoke only sends ids 0, 1, 2, 4, 5 and 6 here, and id 6 has no branch of its own, so it
     * reaches the purchase branch at the end.
     */
    fun handleClick(view: View) {
        when (actionId) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            1 -> {
                HabitDialogs.showPremiumFeatures(fragment.requireActivity(), TaskActionLambda.ignoreDialog)
            }
            // Runs whatever listener is attached to the subscribe button instead of starting a
            // purchase here.
            2 -> fragment.binding.buttonSubscribe.performClick()
            4 -> {
                // The new action with id 3 handles the dialog's confirmation, so invoke later
                // receives the MaterialDialog and runs its id 3 branch.
                HabitDialogs.INSTANCE.showQuestionDialog(fragment.requireActivity(), SubscriptionOfferAction(fragment, 3))
            }
            // Nothing happens when showNoInternetIfNeeded returns true. Otherwise subscription
            // attributes are synced before the chat opens.
            5 -> if (!HabitDialogs.showNoInternetIfNeeded(fragment.requireActivity())) {
                SubscriptionManager.syncSubscriptionAttributes()
                (fragment.requireActivity() as MainActivity).openChat()
            }
            else -> {
                // With no context the fragment is not attached, and requireActivity would throw,
                // so the click is ignored.
                if (fragment.context != null) {
                    // Any offer type not listed, null included, falls back to OFFER_TYPE_2.
                    val subscriptionScreenType = when (fragment.offerType) {
                        OffersManager.OfferType.SPECIAL_DAYS_OFFER -> SubscriptionScreenType.SPECIAL_DAYS_OFFER
                        OffersManager.OfferType.RETENTION_OFFER -> SubscriptionScreenType.RETENTION_OFFER
                        OffersManager.OfferType.CONFIGURABLE_OFFER -> SubscriptionScreenType.CONFIGURABLE_OFFER
                        OffersManager.OfferType.ONE_TIME_OFFER -> SubscriptionScreenType.ONE_TIME_OFFER
                        OffersManager.OfferType.OFFER_TYPE_2 -> SubscriptionScreenType.OFFER_TYPE_2
                        else -> SubscriptionScreenType.OFFER_TYPE_2
                    }

                    val activity = fragment.requireActivity()
                    // Any duration other than MONTHLY or YEARLY selects lifetime. The package is
                    // null when no offering has loaded or the offering lacks that package, and it
                    // is passed on unchanged.
                    val selectedPackage = when (fragment.selectedDuration) {
                        SubscriptionDuration.MONTHLY -> fragment.offering?.monthly
                        SubscriptionDuration.YEARLY -> fragment.offering?.annual
                        else -> fragment.offering?.lifetime
                    }

                    SubscriptionManager.purchasePackage(
                        activity,
                        selectedPackage,
                        subscriptionScreenType,
                        NavHostFragment.findNavController(fragment),
                        null
                    )
                }
            }
        }
    }

    override fun invoke(it: Any?) {
        when (actionId) {
            0, 1, 2, 4, 5, 6 -> this.handleClick(it as View)
            3 -> {
                val dialog = it as MaterialDialog
                // The opt-out flag is persisted before the link is hidden. Visibility 4 is
                // View.INVISIBLE, so the text keeps its layout space.
                Preferences.doNotShowOffersRequested = true
                fragment.binding.textViewDoNotShowOffer.visibility = 4
                dialog.dismiss()
            }
            // Only logs. The connection flag and loaded flag are reported as they stand when the
            // error arrives, and the screen is left unchanged.
            7 -> {
                val error = it as PurchasesError
                AppLogger.error(error.toString())
                CrashReporter.logMessage("Error when getting offers inside SubscriptionFragment: $error")
                val connected = fragment.subscriptionStatus
                val fetched = fragment.offerLoaded
                CrashReporter.logMessage("Internet connection.connected = $connected, result fetched = $fetched")
                CrashReporter.logMessage("Error when getting offers inside SubscriptionFragment with code: " + error.code)
                CrashReporter.logMessage("Error when getting offers inside SubscriptionFragment with message: " + error.message)
                CrashReporter.logMessage("Error when getting offers inside SubscriptionFragment with underlyingErrorMessage: " + error.underlyingErrorMessage)
                val errorText = error.toString()
                CrashReporter.logException(Exception(errorText))
            }
            8 -> {
                val res = it as Offerings
                // Starts from the current offering. With a postfix such as "x" it is replaced by
                // the offering named "offer_x", which is null if no such offering exists; every
                // product below then becomes null.
                fragment.offering = res.current
                val offerIdPostfix = fragment.offerIdPostfix
                if (offerIdPostfix != null) {
                    fragment.offering = res.get("offer_" + offerIdPostfix)
                }

                fragment.monthlyProduct = fragment.offering?.monthly?.product
                fragment.yearlyProduct = fragment.offering?.annual?.product
                fragment.lifetimeProduct = fragment.offering?.lifetime?.product

                // Each price label and its cached preference changes only when that product
                // exists, so missing products keep their previous text.
                fragment.monthlyProduct?.let { product ->
                    fragment.binding.textViewMonthlyPrice.text = product.price.formatted
                    Preferences.latestMonthlyPrice = product.price.formatted
                }

                fragment.yearlyProduct?.let { product ->
                    fragment.binding.textViewYearlyPrice.text = product.price.formatted
                    Preferences.latestYearlyPrice = product.price.formatted
                }

                fragment.lifetimeProduct?.let { product ->
                    fragment.binding.textViewLifetimePrice.text = product.price.formatted
                    Preferences.latestLifetimePrice = product.price.formatted
                }

                // Struck-through "old" prices: one year and four years at the monthly rate
                fragment.monthlyProduct?.let { product ->
                    try {
                        Preferences.latestMonthlyPrice = product.price.formatted

                        // Removes the currency code from the formatted price and parses the rest.
                        // For "4.99 USD" the amount is 4.99, giving 59.88 for a year and 239.52
                        // for four years, and the yearly label becomes "59.88 USD". If other
                        // symbols remain, toFloat throws and the catch below runs.
                        val monthlyAmountText = product.price.formatted
                            .replace(product.price.currencyCode, "", false)
                            .trim()
                        val monthlyAmount = monthlyAmountText.toFloat()
                        val yearlyAmount = monthlyAmount * 12
                        val lifetimeAmount = monthlyAmount * 12 * 4
                        val oldYearlyAmount = product.price.formatted.replace(
                            monthlyAmountText,
                            String.format(Locale.ROOT, "%.2f", yearlyAmount),
                            false
                        )
                        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG. OR-ing it keeps the existing
                        // paint flags.
                        fragment.binding.textViewYearlyOldPrice.paintFlags = fragment.binding.textViewYearlyOldPrice.paintFlags or 16
                        fragment.binding.textViewYearlyOldPrice.text = oldYearlyAmount
                        val oldLifetimeAmount = product.price.formatted.replace(
                            monthlyAmountText,
                            String.format(Locale.ROOT, "%.2f", lifetimeAmount),
                            false
                        )
                        fragment.binding.textViewLifetimeOldPrice.paintFlags = fragment.binding.textViewLifetimeOldPrice.paintFlags or 16
                        fragment.binding.textViewLifetimeOldPrice.text = oldLifetimeAmount
                    } catch (e: Exception) {
                        // Only the yearly old price is hidden here, so the lifetime old price
                        // keeps whatever it showed before.
                        ViewUtils.hide(fragment.binding.textViewYearlyOldPrice)
                    }
                }

                val yearlyProduct = fragment.yearlyProduct
                // Savings need all three products. With monthly 5,000,000 micros and yearly
                // 48,000,000, the yearly saving is 1 - 48/60 = 20 percent. ceil rounds any
                // fraction up.
                if (fragment.monthlyProduct != null && yearlyProduct != null && fragment.lifetimeProduct != null) {
                    // Savings in percent compared to paying monthly
                    val discount = Math.ceil(
                        (1.0 - yearlyProduct.price.amountMicros.toDouble() /
                                (fragment.monthlyProduct!!.price.amountMicros * 12)) * 100.0
                    ).toInt()
                    val yearlyDiscountText = App.appContext().resources.getString(R.string.save_x, discount.toString())
                    fragment.binding.buttonSavesYearly.text = yearlyDiscountText
                    // Visibility 0 is View.VISIBLE.
                    fragment.binding.buttonSavesYearly.visibility = 0
                    // Lifetime is compared with four years of monthly payments. With lifetime at
                    // 120,000,000 micros this gives 1 - 120/240 = 50 percent.
                    val lifetimeDiscount = Math.ceil(
                        (1.0 - fragment.lifetimeProduct!!.price.amountMicros.toDouble() /
                                (4 * (fragment.monthlyProduct!!.price.amountMicros * 12))) * 100.0
                    ).toInt()
                    val lifetimeDiscountText = App.appContext().resources.getString(R.string.save_x, lifetimeDiscount.toString())
                    fragment.binding.buttonSavesLifetime.text = lifetimeDiscountText
                    fragment.binding.buttonSavesLifetime.visibility = 0
                } else {
                    // Without all three products both savings badges become invisible but keep
                    // their space.
                    fragment.binding.buttonSavesYearly.visibility = 4
                    fragment.binding.buttonSavesLifetime.visibility = 4
                }

                // Records which offering and label were shown, possibly null. Attributes are
                // synced and the button text refreshed only after the products are set.
                Preferences.latestShownOfferId = fragment.offering?.identifier
                Preferences.latestShownOfferType = fragment.offerLabel

                SubscriptionManager.syncSubscriptionAttributes()
                fragment.updateSubscribeButtonText()
            }
            else -> {
                // This branch handles the connectivity result. offerLoaded is set before anything
                // else.
                var connected = it as Boolean?
                fragment.offerLoaded = true

                try {
                    // Only an explicit false shows the no-internet text. true and null hide it,
                    // and subscriptionStatus stores the value unchanged.
                    if (connected != true && connected != null) {
                        fragment.binding.textViewNoInternetConnection.visibility = 0
                        connected = false
                    } else {
                        ViewUtils.hide(fragment.binding.textViewNoInternetConnection)
                    }

                    fragment.subscriptionStatus = connected
                } catch (e: Exception) {
                    // Failures while updating the views are logged and reported but not rethrown.
                    // In that case subscriptionStatus may stay unchanged.
                    AppLogger.logException(e)
                    CrashReporter.logException(e)
                }
            }
        }
    }
}
