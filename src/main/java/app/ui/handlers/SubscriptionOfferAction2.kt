/*
 * Builds the callback for the subscription offer screen, choosing its behaviour by an integer
 * action code each time the returned lambda runs. Action 8 turns fetched offerings into the
 * fragment's offering and product fields, its stored prices and its discount labels. Action 6 then
 * buys a package from that same offering, so it only has something to buy after action 8 has run.
 * Action 4 opens a question dialog whose callback is the action 3 handler. The default branch
 * records the load state and the connectivity flag.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.activity.MainActivity
import android.graphics.Paint
import android.view.View
import app.backup.HabitDialogs
import app.backup.SubscriptionManager
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.model.TaskActionLambda
import androidx.navigation.fragment.NavHostFragment
import app.logging.AppLogger
import com.garvonex.daldavex.app.App as App2
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.OffersManager.OfferType
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.SubscriptionDuration
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.view.fragment.SubscriptionOfferFragmentV2
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import java.util.Locale
import kotlin.math.ceil

/**
 * The argument's type depends on action: 3 expects a MaterialDialog, 7 a PurchasesError, 8
 * Offerings, others a Boolean or null. A mismatched cast throws, and only the default branch
 * catches it.
 */
internal fun SubscriptionOfferAction2(
    fragment: SubscriptionOfferFragmentV2,
    action: Int
): (Any?) -> Unit = handler@{ view ->
    when (action) {
        0 -> {
            NavHostFragment.findNavController(fragment).navigateUp()
        }

        1 -> {
            HabitDialogs.showPremiumFeatures(fragment.requireActivity(), TaskActionLambda.ignoreDialog)
        }

        2 -> {
            // Triggers whatever click listener the subscribe button has, instead of repeating that
            // logic here.
            fragment.binding.buttonSubscribe.performClick()
        }

        3 -> {
            (view as MaterialDialog).apply {
                // The opt-out is persisted in Preferences, and INVISIBLE keeps the hidden link's
                // layout space so the rest of the screen does not move.
                Preferences.doNotShowOffersRequested = true
                fragment.binding.textViewDoNotShowOffer.visibility = View.INVISIBLE
                dismiss()
            }
        }

        4 -> {
            HabitDialogs.INSTANCE.showQuestionDialog(
                fragment.requireActivity(),
                SubscriptionOfferAction2(fragment, 3)
            )
        }

        5 -> {
            // Chat opens only when the no-internet check returns false, and subscription
            // attributes are synced just before it opens.
            if (!HabitDialogs.showNoInternetIfNeeded(fragment.requireActivity())) {
                SubscriptionManager.syncSubscriptionAttributes()
                (fragment.requireActivity() as MainActivity).openChat()
            }
        }
        7 -> {
            val error = (view as PurchasesError)
            // Logs the whole error, two fragment state flags, and the code, message and underlying
            // message as separate entries, then records one exception built from the error text.
            AppLogger.error(error.toString())
            CrashReporter.logMessage("Error when getting offers inside SubscriptionFragment: $error")
            CrashReporter.logMessage("Internet connection.connected = ${fragment.hasPendingPurchase}, result fetched = ${fragment.isOfferLoaded}")
            CrashReporter.logMessage("Error when getting offers inside SubscriptionFragment with code: ${error.code}")
            CrashReporter.logMessage("Error when getting offers inside SubscriptionFragment with message: ${error.message}")
            CrashReporter.logMessage("Error when getting offers inside SubscriptionFragment with underlyingErrorMessage: ${error.underlyingErrorMessage}")
            CrashReporter.logException(Exception(error.toString()))
        }

        8 -> {
            val offerings = view as Offerings
            // With no postfix the current offering is used. Otherwise the offering keyed "offer_"
            // plus the postfix is used, which is null when absent and then leaves every product
            // below null.
            fragment.offering = if (fragment.offerIdPostfix == null) offerings.current else offerings["offer_${fragment.offerIdPostfix}"]

            // Each product is null when the offering lacks that package, and the let blocks below
            // then leave that price text and its stored price untouched.
            fragment.monthlyProduct = fragment.offering?.monthly?.product
            fragment.yearlyProduct = fragment.offering?.annual?.product
            fragment.lifetimeProduct = fragment.offering?.lifetime?.product

            fragment.monthlyProduct?.let {
                fragment.binding.textViewMonthlyPrice.text = it.price.formatted
                Preferences.latestMonthlyPrice = it.price.formatted
            }

            fragment.yearlyProduct?.let {
                Preferences.latestYearlyPrice = it.price.formatted
            }

            fragment.lifetimeProduct?.let {
                fragment.binding.textViewLifetimePrice.text = it.price.formatted
                Preferences.latestLifetimePrice = it.price.formatted
            }

            // Crossed-out reference prices derived from the monthly price
            fragment.monthlyProduct?.apply {
                try {
                    Preferences.latestMonthlyPrice = price.formatted
                    // Strips the currency code to leave a bare number, for example "4.99 USD"
                    // becomes "4.99". Any leftover non-numeric text makes toFloat throw, and the
                    // catch then skips both reference prices.
                    val yearlyPrice = price.formatted.replace(price.currencyCode, "", false).trim()
                    // Dividing by 0.6 makes the real price read as 40% off the struck-through one.
                    // For example, 4.99 / 0.6 = 8.3166 is formatted as "8.32" and spliced back as
                    // "8.32 USD". Locale.ROOT keeps the decimal separator a dot so the result
                    // matches the parsed text.
                    val newPrice = String.format(Locale.ROOT, "%.2f", yearlyPrice.toFloat() / 0.6f)
                    val newPriceFormatted = price.formatted.replace(yearlyPrice, newPrice)
                    // OR-ing adds strike-through while keeping the view's existing paint flags.
                    fragment.binding.textViewMonthlyOldPrice.paintFlags = fragment.binding.textViewMonthlyOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    fragment.binding.textViewMonthlyOldPrice.text = newPriceFormatted

                    // Four years of monthly payments, for example 4.99 × 12 × 4 = 239.52, shown
                    // struck through as the lifetime reference price.
                    val yearly4Price = String.format(Locale.ROOT, "%.2f", (yearlyPrice.toFloat() * 12 * 4))
                    val yearly4PriceFormatted = price.formatted.replace(yearlyPrice, yearly4Price)
                    fragment.binding.textViewLifetimeOldPrice.paintFlags = fragment.binding.textViewLifetimeOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    fragment.binding.textViewLifetimeOldPrice.text = yearly4PriceFormatted
                } catch (e: Exception) {
                    // the reference prices are skipped when the price can't be parsed
                }
            }

            // Discount labels appear only when all three products exist; otherwise both labels are
            // made INVISIBLE.
            if (fragment.monthlyProduct != null && fragment.yearlyProduct != null && fragment.lifetimeProduct != null) {
                val price = fragment.lifetimeProduct!!.price.amountMicros.toDouble()
                val priceYearly = fragment.monthlyProduct!!.price.amountMicros * 12
                val priceForFirst4 = priceYearly * 4
                // Works from amountMicros rather than formatted text. For example, a monthly price
                // of 4,990,000 gives 59,880,000 a year and 239,520,000 over four years. A lifetime
                // price of 99,990,000 then gives 1 − 0.41746 = 0.58254, and 58.25 rounds up to 59.
                val discountPercent = ceil((1f - (price / priceForFirst4)) * 100f).toInt()
                fragment.binding.buttonSavesLifetime.text = App2.instance.resources.getString(R.string.save_x, discountPercent.toString())
                fragment.binding.buttonSavesLifetime.visibility = View.VISIBLE
                // The fixed 40 matches the 0.6 divisor used for the monthly crossed-out price.
                fragment.binding.buttonSavesMonthly.text = App2.instance.resources.getString(R.string.save_x, 40.toString())
                fragment.binding.buttonSavesMonthly.visibility = View.VISIBLE
            } else {
                fragment.binding.buttonSavesLifetime.visibility = View.INVISIBLE
                fragment.binding.buttonSavesMonthly.visibility = View.INVISIBLE
            }

            // Both values are saved even when offering is null, in which case the stored
            // identifier is null.
            Preferences.latestShownOfferId = fragment.offering?.identifier
            Preferences.latestShownOfferType = fragment.offerTypeName

            // Runs only after the latest prices and offer id are stored in Preferences.
            SubscriptionManager.syncSubscriptionAttributes()
            fragment.updateSubscribeButtonText()
        }

        6 -> {
            // A detached fragment has no context, so the handler returns before requireActivity
            // could throw.
            fragment.context ?: return@handler
            // Offer types without a listed case map to OFFER_TYPE_2.
            val subscriptionType = when (fragment.offerType) {
                OfferType.SPECIAL_DAYS_OFFER -> SubscriptionScreenType.SPECIAL_DAYS_OFFER
                OfferType.RETENTION_OFFER -> SubscriptionScreenType.RETENTION_OFFER
                OfferType.CONFIGURABLE_OFFER -> SubscriptionScreenType.CONFIGURABLE_OFFER
                OfferType.ONE_TIME_OFFER -> SubscriptionScreenType.ONE_TIME_OFFER
                else -> SubscriptionScreenType.OFFER_TYPE_2
            }

            // Any duration other than MONTHLY or YEARLY buys the lifetime package. Each pick is
            // null when no offering was set or the offering lacks that package, and the null is
            // passed to purchasePackage as is.
            val packageToPurchase = when (fragment.selectedDuration) {
                SubscriptionDuration.MONTHLY -> fragment.offering?.monthly
                SubscriptionDuration.YEARLY -> fragment.offering?.annual
                else -> fragment.offering?.lifetime
            }
            SubscriptionManager.purchasePackage(fragment.requireActivity(), packageToPurchase, subscriptionType, NavHostFragment.findNavController(fragment), null)
        }

        else -> {
            // Set before the casts, so a failing cast still leaves isOfferLoaded true.
            fragment.isOfferLoaded = true
            try {
                // Null counts like true and hides the no-internet notice; only false shows it.
                if ((view as Boolean?) == true || view == null) {
                    ViewUtils.hide(fragment.binding.textViewNoInternetConnection)
                } else {
                    fragment.binding.textViewNoInternetConnection.visibility = View.VISIBLE
                }

                // Stores the same Boolean or null; this line is skipped if the cast above threw.
                fragment.hasPendingPurchase = view as Boolean?
            } catch (e: Exception) {
                AppLogger.logException(e)
                CrashReporter.logException(e)
            }
        }
    }
}
