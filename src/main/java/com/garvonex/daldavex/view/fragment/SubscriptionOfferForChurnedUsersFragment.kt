/*
 * Shows a subscription offer screen. When the view is created, it logs a screen-view event tagged
 * with the offer code, marks the offer as shown in SubscriptionOfferState, and picks one of two
 * images at random. It also asynchronously fetches the current RevenueCat offering and stores the
 * first package's product in skuDetailsFirst, which the subscribe button later purchases. Skip,
 * "do not show" and a successful purchase all leave the screen through the activity's back
 * handling. onResume casts the host to MainActivity to hide its bottom bar.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import com.garvonex.daldavex.R
import app.backup.FirebaseEngageEvents
import app.coroutine.core.setOnClick
import app.ui.handlers.UniqueIdFragment
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.OfferCodeEventParams
import com.garvonex.daldavex.app.manager.OfferCodeProvider
import com.garvonex.daldavex.app.manager.SubscriptionOfferState
import com.garvonex.daldavex.databinding.FragmentSubscriptionOfferForChurnedUsersBinding
import com.garvonex.daldavex.view.activity.MainActivity
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseProductWith

class SubscriptionOfferForChurnedUsersFragment: UniqueIdFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
  
    private lateinit var binding: FragmentSubscriptionOfferForChurnedUsersBinding
    
    /**
     * Only skuDetailsFirst is ever assigned here. It stays null until the offerings callback
     * succeeds, and while it is null the subscribe button does nothing.
     */
    private var skuDetailsFirst: StoreProduct? = null
    private var skuDetailsSecond: StoreProduct? = null
    private var skuDetailsThird: StoreProduct? = null
    private var offering: Offering? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSubscriptionOfferForChurnedUsersBinding.inflate(inflater, container, false)

        // Drops a leading "offer_" prefix of six characters, so "offer_winter" becomes "winter";
        // other ids pass through unchanged.
        val subscribeDiscountReason = OfferCodeProvider.getOfferCodeId().let { 
            if (it.startsWith("offer_")) it.substring(6)
            else it
        }

        FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIPTION_OFFER_FOR_CHURNED_SCREEN_VIEW.eventName, OfferCodeEventParams(
            subscribeDiscountReason,
        ))

        SubscriptionOfferState.offerScreenShown = true

        // random() over 1..2 gives each image an equal chance, and a new choice is made every time
        // the view is created.
        val imageOfferRes = if ((1..2).random() == 1
        ) R.drawable.subscription_offer_image_1 else R.drawable.subscription_offer_image_2
        binding.imageViewOffer.setImageResource(imageOfferRes)

        // Errors are ignored, so if the fetch fails or has not returned yet, pressing subscribe
        // has no effect.
        Purchases.sharedInstance.getOfferingsWith(
            onError = { },
            onSuccess = { offerings ->
                offering = offerings.current
                skuDetailsFirst = offering?.availablePackages?.firstOrNull()?.product
            }
        )

        // Without LinkMovementMethod, the links in the HTML text below would show but not respond
        // to taps.
        binding.textViewPrivacyPolicyTermsOfService.movementMethod = LinkMovementMethod.getInstance()
        val privacyPolicyAndTermsOfService = App.instance.privacyPolicy + " & " + App.instance.termsOfUse
        binding.textViewPrivacyPolicyTermsOfService.text = HtmlCompat.fromHtml(privacyPolicyAndTermsOfService, HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.textViewDoNotShowOffer.paint?.isUnderlineText = true

        binding.imageViewSkip.setOnClick {
            activity?.onBackPressed()
        }

        binding.textViewDoNotShowOffer.setOnClick {
            activity?.onBackPressed()
        }

        binding.buttonSubscribe.setOnClick {
            // Purchase errors, including cancellation, are swallowed, so the screen closes only
            // after a successful purchase.
            skuDetailsFirst?.let { skuDetails ->
                Purchases.sharedInstance.purchaseProductWith(requireActivity(), skuDetails, onError = { _, _ -> }) { _, _ ->
                    activity?.onBackPressed()
                }
            }
        }

        return binding.root
    }
    
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
