/*
 * Shows a one-time subscription offer screen. On creation it logs a screen-view event for the
 * active offer and marks the offer as shown. It then requests RevenueCat offerings, renders the
 * policy links and starts a countdown toward the offer's claim deadline, or hides the offer text
 * when there is no start time. Each control's click goes to a shared listener object tagged with
 * an integer code, and the fragment is passed along so the listener can reach it. The timer
 * created in onCreateView is cancelled in onDestroyView, and the companion builds a modal dialog
 * listing premium features as bullets.
 */
package com.garvonex.daldavex.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.revenuecat.purchases.models.StoreProduct as SkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garvonex.daldavex.R
import app.backup.FirebaseEngageEvents as AnalyticsTracker
import com.garvonex.daldavex.app.manager.CustomEvent
import app.backup.ClickActionHandler as OfferDialogClickListener
import com.garvonex.daldavex.app.manager.OfferCodeEventParams as OfferScreenViewEvent
import com.garvonex.daldavex.app.manager.SubscriptionOfferState as OfferTracker
import app.ui.resources.AppUtils as ResourceUtils
import app.ui.handlers.UniqueIdFragment as BaseFragment
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.activeOffer
import app.coroutine.core.hide
import app.coroutine.core.setOnClick
import app.binding.TextPairBinding2
import android.widget.RelativeLayout
import android.widget.TextView
import com.garvonex.daldavex.databinding.FragmentSubscriptionOneTimeOfferBinding
import com.garvonex.daldavex.model.data.OneTimeOffer
import com.garvonex.daldavex.view.activity.MainActivity
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import java.util.Date

class SubscriptionOnetimeOfferFragment : BaseFragment() {

    /**
     * Public and nullable; nothing in this class assigns these three fields, so they stay null
     * unless set from outside.
     */
    var monthlySkuDetails: SkuDetails? = null
    var yearlySkuDetails: SkuDetails? = null
    var offering: Offering? = null
    lateinit var binding: FragmentSubscriptionOneTimeOfferBinding
    private var startTime: Long = 0
    /**
     * Kept so onDestroyView can stop it; it stays null when there is no active offer or no start
     * time.
     */
    private var countDownTimer: OneTimeOfferCountDownTimer? = null
    /**
     * The cast throws ClassCastException if this fragment is hosted by any activity other than
     * MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
    }

    override fun onDestroyView() {
        // The timer receives this fragment, so cancelling it stops further ticks once the views
        // are gone, and nulling drops the reference.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FirebaseCrashlytics.getInstance().log("SubscriptionOnetimeOfferFragment.onCreateView called!")

        binding = FragmentSubscriptionOneTimeOfferBinding.inflate(inflater, container, false)


        // The event is logged only when an active offer exists, tagged with that offer's postfix.
        OneTimeOffer.activeOffer()?.let {
            AnalyticsTracker.logEvent(
                CustomEvent.SUBSCRIPTION_ONE_TIME_OFFER_SCREEN_VIEW.eventName,
                OfferScreenViewEvent(it.offerPostfix)
            )
        }

        // Set on every view creation, whether or not an offer is active.
        OfferTracker.offerScreenShown = true


        // The result arrives asynchronously: success goes to a callback holding this fragment,
        // failure to the error callback.
        Purchases.sharedInstance.getOfferingsWith(
            OfferErrorCallback,
            OfferSuccessCallback(this)
        )

        // making privacy policy / tos links clickable
        binding.textViewPrivacyPolicyTermsOfService.movementMethod = LinkMovementMethod.getInstance()
        // Legacy HTML mode turns the two link strings, joined by " & ", into spans that
        // LinkMovementMethod makes tappable.
        val htmlLinks = HtmlCompat.fromHtml(App.instance.privacyPolicy + " & " + App.instance.termsOfUse, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.textViewPrivacyPolicyTermsOfService.text = htmlLinks

        binding.textViewDoNotShowOffer.paint?.isUnderlineText = true
        val offer = OneTimeOffer.activeOffer()

        // Remaining time is start + claim duration − now. For example, a 24 h offer started 20 h
        // ago leaves 14,400,000 ms, which is used as both timer arguments, with a tick every 1000
        // ms. The elvis branch hides the offer text when either the offer or its start time is
        // null.
        offer?.startedAt?.let { startedAt ->
            val remainingMilliSeconds =
                startedAt.time + offer.claimDurationInMillis() - Date().time

            countDownTimer = OneTimeOfferCountDownTimer(
                remainingMilliSeconds,
                remainingMilliSeconds,
                1000,
                offer,
                this
            ).also { it.start() }
        } ?: binding.textViewOneTimeOffer.hide()


        // set safe click listeners

        binding.imageViewSkip.setOnClick(OfferClickListener(0, this))

        // The integer tells the shared listener which control fired: 0 skip, 1 premium-features
        // text, 2 offer text, 3 info icon, 4 subscribe.
        binding.textViewAccessPremiumFeatures.setOnClick(
            OfferClickListener(
                1,
                this
            )
        )

        binding.textViewOneTimeOffer.setOnClick(
            OfferClickListener(
                2,
                this
            )
        )
        binding.imageViewPremiumInfo.setOnClick(
            OfferClickListener(
                3,
                this
            )
        )

        // The do-not-show link uses its own listener type rather than a coded OfferClickListener.
        binding.textViewDoNotShowOffer.setOnClick(
            DoNotShowOfferClickListener(
                this
            )
        )

        binding.buttonSubscribe.setOnClick(
            OfferClickListener(
                4,
                this
            )
        )

        return binding.root
    }

    companion object {

        /**
         * Inflates the features layout with no parent, then shows a dialog that can be dismissed
         * by back or an outside tap, has a transparent background and dims the screen behind it to
         * 0.7.
         */
        fun showPremiumFeaturesDialog(fragment: SubscriptionOnetimeOfferFragment) {
            fragment.requireActivity().let {
                val actionCallback = OfferActionCallback
                val view =
                    LayoutInflater.from(it).inflate(R.layout.layout_premium_features, null)
                // The layout root must be a RelativeLayout and both view IDs must exist, or the
                // cast or the !! throws.
                val layoutPremiumFeatures = TextPairBinding2(view as RelativeLayout, view.findViewById<TextView>(R.id.buttonClose)!!, view.findViewById<TextView>(R.id.textViewFeatures)!!)
                MaterialDialog(it).apply {
                    cancelable(true)
                    cancelOnTouchOutside(true)
                    customView(view = view, horizontalPadding = false)
                    this.view.setBackgroundColor(Color.TRANSPARENT)

                    // Throws if the dialog has no window yet.
                    window!!.setDimAmount(0.7f)


                    var bulletListItems = listOf<CharSequence>(
                        ResourceUtils.getString2(R.string.subscription_benefit_page_1_title),
                        ResourceUtils.getString2(R.string.subscription_benefit_page_2_title),
                        ResourceUtils.getString2(R.string.subscription_benefit_page_3_title),
                        ResourceUtils.getString2(R.string.passcode_lock),
                        ResourceUtils.getString2(R.string.all_upcoming_features)
                    )

                    val styledString = SpannableStringBuilder()
                    // Each item becomes " item\n" with its own BulletSpan over that chunk, so five
                    // strings give five bulleted lines.
                    for (bulletListItem in bulletListItems) {
                        styledString.append(
                            " $bulletListItem\n",
                            BulletSpan(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    layoutPremiumFeatures.textViewFeatures.text = styledString
                    // Close is routed through the dialog click handler with this dialog,
                    // OfferActionCallback and code 14.
                    layoutPremiumFeatures.buttonClose.setOnClick(
                        OfferDialogClickListener(
                            this,
                            actionCallback, 14
                        )
                    )


                    show()

                    // padding is applied once the dialog is shown
                    val padding = ResourceUtils.getDimension2(R.dimen.dialog_padding).toInt()
                    // The same dimension, truncated to int, is used on all four sides; if the
                    // custom view is null, no padding is applied.
                    this.view.contentLayout.customView?.setPadding(padding, padding, padding, padding)


                }
            }
        }
    }

}
