package com.garvonex.daldavex.view.fragment

import android.os.CountDownTimer
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.backup.HabitDialogs
import app.backup.SubscriptionManager
import app.logging.AppLogger
import app.model.TaskActionLambda
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.OffersManager
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.app.manager.activeOffer
import com.garvonex.daldavex.model.data.OneTimeOffer
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

/*
 * The parts of SubscriptionOnetimeOfferFragment that its file names and the tree lacks: the
 * offerings' answers, the countdown of the claim window and the taps, as the other offer screens
 * (SubscriptionOfferFragment and its SubscriptionOfferAction) do them.
 */

/** A failed fetch of the offerings is only logged; the screen keeps no products. */
object OfferErrorCallback : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) = AppLogger.error(error.toString())
}

/** Keeps the offer's offering ("offer_" and its postfix, else the current one) and its products. */
class OfferSuccessCallback(private val fragment: SubscriptionOnetimeOfferFragment) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        fragment.offering = OneTimeOffer.activeOffer()?.let { offerings["offer_" + it.offerPostfix] } ?: offerings.current
        fragment.monthlySkuDetails = fragment.offering?.monthly?.product
        fragment.yearlySkuDetails = fragment.offering?.annual?.product
    }
}

/** The premium-features dialog's close button: it only dismisses. */
val OfferActionCallback: (MaterialDialog) -> Unit = { TaskActionLambda.ignoreDialog(it) }

/** Counts down the claim window on the offer's text; at its end the text is hidden. */
class OneTimeOfferCountDownTimer(
    total: Long,
    remaining: Long,
    interval: Long,
    private val offer: OneTimeOffer,
    private val fragment: SubscriptionOnetimeOfferFragment
) : CountDownTimer(remaining, interval) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.textViewOneTimeOffer.text = OffersManager.formatRemainingTime(millisUntilFinished / 1000)
    }

    override fun onFinish() {
        fragment.binding.textViewOneTimeOffer.visibility = View.GONE
    }
}

/** 0 skip, 1 to 3 the premium features, 4 buys the yearly package of the offer's offering. */
class OfferClickListener(private val kind: Int, private val fragment: SubscriptionOnetimeOfferFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            1, 2, 3 -> SubscriptionOnetimeOfferFragment.showPremiumFeaturesDialog(fragment)
            else -> SubscriptionManager.purchasePackage(
                fragment.requireActivity(),
                fragment.offering?.annual,
                SubscriptionScreenType.ONE_TIME_OFFER,
                NavHostFragment.findNavController(fragment),
                null
            )
        }
    }
}

/** Asks first; a yes stops the offers (as SubscriptionOfferAction's 3 and 4 do). */
class DoNotShowOfferClickListener(private val fragment: SubscriptionOnetimeOfferFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        HabitDialogs.INSTANCE.showQuestionDialog(fragment.requireActivity()) { dialog: MaterialDialog ->
            Preferences.doNotShowOffersRequested = true
            fragment.binding.textViewDoNotShowOffer.visibility = View.INVISIBLE
            dialog.dismiss()
        }
    }
}
