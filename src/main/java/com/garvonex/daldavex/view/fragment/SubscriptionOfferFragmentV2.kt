/*
 * Shows a subscription offer screen with selectable monthly and lifetime cards, optionally framed
 * by a time-limited offer named in the fragment arguments. onCreateView inflates and checks the
 * layout, turns the offer type into a postfix, remaining time and display name, starts the
 * countdown, registers a listener and requests offerings. It then hands each tap to
 * SubscriptionOfferAction2 or SubscriptionDurationClickListener2 objects that carry this fragment
 * and an integer flag. The binding, the chosen duration and the product fields are shared state:
 * updateDurationSelection stores the duration, updateSubscribeButtonText maps it to a product and
 * relabels the subscribe button, and setDurationCardBackground recolors the cards. onPause stops
 * the timer and drops the registration made in onCreateView, while onResume hides the host's
 * bottom bar and restores the footer and status bar.
 */
package com.garvonex.daldavex.view.fragment

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import com.garvonex.daldavex.app.App as App2
import app.backup.FirebaseEngageEvents as AnalyticsLogger
import app.backup.AppState
import app.backup.OfferTypeLookup
import app.backup.PurchaseSync
import app.binding.SubscriptionOfferBinding2
import app.calendar.ConfigurableOfferParser
import app.calendar.OfferType2Loader
import app.calendar.OneTimeOfferStore
import app.calendar.RetentionOffersLoader
import app.calendar.SpecialDaysOfferParser
import app.coroutine.core.ViewUtils
import app.events.EventRegistry as AppDataLoader
import app.logging.AppLogger
import app.resource.ActionDispatcher
import app.listeners.EventSubscription as CancellableTask
import statusbar.StatusBarHelper
import app.ui.handlers.FragmentCountdownTimer
import app.ui.handlers.SubscriptionDurationClickListener2
import app.ui.handlers.SubscriptionOfferAction2
import app.ui.handlers.UniqueIdFragment
import app.ui.resources.AppUtils
import app.coroutine.core.placeBelow
import app.text.fromHtml
import com.garvonex.daldavex.app.manager.CrashlyticsManager

import com.airbnb.lottie.LottieAnimationView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.OffersManager
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.SubscriptionDuration
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.StoreProduct

class SubscriptionOfferFragmentV2 : UniqueIdFragment() {
    companion object {
        /**
         * Passed as the integer flag to the skip button's action and to the lifetime card's click
         * listener.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set as a side effect of the when in onCreateView, even when the matching loader finds no
     * offer; stays null when no "offerType" argument is given.
     */
    var offerType: OffersManager.OfferType? = null
    /**
     * Null when the argument is absent, the type has no branch, or the type's loader returns no
     * offer.
     */
    var offerIdPostfix: String? = null
    /**
     * Long.MAX_VALUE stands for an offer with no end; Type 2 and one-time offers, and the no-offer
     * path, keep it.
     */
    var remainingSeconds: Long = Long.MAX_VALUE
    var countDownTimer: FragmentCountdownTimer? = null

    /**
     * Stays "Default" unless a known offer type resolves to a real offer.
     */
    var offerTypeName = "Default"

    /**
     * Assigned only in onCreateView; every other method reads it, so calling them before the view
     * is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SubscriptionOfferBinding2

    var monthlyProduct: StoreProduct? = null
    var yearlyProduct: StoreProduct? = null
    var lifetimeProduct: StoreProduct? = null

    /**
     * Recomputed from selectedDuration on each updateSubscribeButtonText call; null while the
     * matching product field is still null.
     */
    var selectedProduct: StoreProduct? = null

    /**
     * Applied to the cards at the end of onCreateView, so MONTHLY is highlighted until the user
     * taps a card.
     */
    var selectedDuration: SubscriptionDuration = SubscriptionDuration.MONTHLY

    var offering: Offering? = null

    /**
     * Handle from AppDataLoader.register, kept so onPause can pass the same handle to unregister.
     */
    var offersJob: CancellableTask? = null

    var hasPendingPurchase: Boolean? = null

    var isOfferLoaded = false

    /**
     * Builds the binding, resolves the offer, starts the timer and background work, and wires
     * clicks in that order; later steps read binding, so it must be assigned first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CrashlyticsManager.logMessage("SubscriptionOfferFragment.onCreateView called!")
        val root =
            inflater.inflate(R.layout.fragment_subscription_offer_v2, container, false)

        // Every child the layout requires must be present; a missing one is reported by its resource name.
        fun <T : View> findRequiredView(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val buttonContactUsForNonSubscribers =
            findRequiredView<TextView>(R.id.button_contact_us_for_non_subscribers)
        val buttonSavesLifetime = findRequiredView<TextView>(R.id.buttonSavesLifetime)
        val buttonSavesMonthly = findRequiredView<TextView>(R.id.buttonSavesMonthly)
        val buttonSubscribe = findRequiredView<TextView>(R.id.buttonSubscribe)
        val imageViewOffer = findRequiredView<LottieAnimationView>(R.id.imageViewOffer)
        val imageViewSkip = findRequiredView<IconicsImageView>(R.id.image_view_skip)
        val layoutLifetimeRoot = findRequiredView<RelativeLayout>(R.id.layoutLifetimeRoot)
        val layoutMonthlyRoot = findRequiredView<RelativeLayout>(R.id.layoutMonthlyRoot)
        // These four lookups, and the timer text view, keep only the presence check; the binding
        // constructor takes none of them.
        findRequiredView<RelativeLayout>(R.id.layoutScrollViewContent)
        findRequiredView<ScrollView>(R.id.scrollView)
        findRequiredView<Space>(R.id.spaceBottom)
        findRequiredView<Space>(R.id.spacedBetweenMonthlyAndLifetime)
        val textViewAccessPremiumFeatures = findRequiredView<TextView>(R.id.textViewAccessPremiumFeatures)
        val textViewDoNotShowOffer = findRequiredView<TextView>(R.id.textViewDoNotShowOffer)
        val textViewEndAfter = findRequiredView<TextView>(R.id.textViewEndAfter)
        val textViewInvestInYourSelf = findRequiredView<TextView>(R.id.textViewInvestInYourSelf)
        val textViewLifetime = findRequiredView<TextView>(R.id.textViewLifetime)
        val textViewLifetimeOldPrice = findRequiredView<TextView>(R.id.textViewLifetimeOldPrice)
        val textViewLifetimePrice = findRequiredView<TextView>(R.id.textViewLifetimePrice)
        val textViewMonthly = findRequiredView<TextView>(R.id.textViewMonthly)
        val textViewMonthlyOldPrice = findRequiredView<TextView>(R.id.textViewMonthlyOldPrice)
        val textViewMonthlyPrice = findRequiredView<TextView>(R.id.textViewMonthlyPrice)
        val textViewNoInternetConnection = findRequiredView<TextView>(R.id.textViewNoInternetConnection)
        val textViewPrivacyPolicyTermsOfService =
            findRequiredView<TextView>(R.id.textViewPrivacyPolicyTermsOfService)
        val textViewSpecialOffer = findRequiredView<TextView>(R.id.textViewSpecialOffer)
        val textViewSubscriptionPolicies = findRequiredView<TextView>(R.id.textViewSubscriptionPolicies)
        findRequiredView<TextView>(R.id.textViewTimer)
        val textViewUnlimitedHabits = findRequiredView<TextView>(R.id.textViewUnlimitedHabits)

        // Arguments are positional and must follow the constructor's order; the cast requires the
        // layout's root to be a RelativeLayout or it throws ClassCastException.
        binding = SubscriptionOfferBinding2(
            root as RelativeLayout,
            buttonContactUsForNonSubscribers,
            buttonSavesLifetime,
            buttonSavesMonthly,
            buttonSubscribe,
            imageViewOffer,
            imageViewSkip,
            layoutLifetimeRoot,
            layoutMonthlyRoot,
            textViewAccessPremiumFeatures,
            textViewDoNotShowOffer,
            textViewEndAfter,
            textViewInvestInYourSelf,
            textViewLifetime,
            textViewLifetimeOldPrice,
            textViewLifetimePrice,
            textViewMonthly,
            textViewMonthlyOldPrice,
            textViewMonthlyPrice,
            textViewNoInternetConnection,
            textViewPrivacyPolicyTermsOfService,
            textViewSpecialOffer,
            textViewSubscriptionPolicies,
            textViewUnlimitedHabits
        )
        // A missing "offerType" argument skips all offer handling, leaving postfix null and the
        // defaults for time and name.
        val offerTypeStr = arguments?.getString("offerType")
        offerIdPostfix = if (offerTypeStr != null) {
            // The also stores the looked-up type into offerType before branching, so the field
            // reflects the argument even when the branch yields null.
            when (OfferTypeLookup.fromNormalizedName(offerTypeStr).also { offerType = it }) {
                OffersManager.OfferType.OFFER_TYPE_2 -> {
                    // Each branch follows one pattern: load the offer, log its screen-view event,
                    // set remaining time and display name, and yield its postfix as
                    // offerIdPostfix.
                    val offer = OfferType2Loader.load()
                    if (offer != null) {
                        // The event's parameters come from an ActionDispatcher built from the
                        // offer's postfix and a per-branch integer.
                        AnalyticsLogger.logEvent(
                            CustomEvent.SUBSCRIPTION_OFFER_TYPE_2_SCREEN_VIEW.eventName,
                            { ActionDispatcher(offer.offerPostfix, 6)(it) }
                        )
                        remainingSeconds = Long.MAX_VALUE
                        offerTypeName = "Type 2"
                        offer.offerPostfix
                    } else null
                }

                OffersManager.OfferType.SPECIAL_DAYS_OFFER -> {
                    // Unlike Type 2, this offer carries its own end, so the countdown uses the
                    // offer's remaining seconds.
                    val offer = SpecialDaysOfferParser.loadOffer()
                    if (offer != null) {
                        AnalyticsLogger.logEvent(
                            CustomEvent.SUBSCRIPTION_SPECIAL_DAYS_OFFER_SCREEN_VIEW.eventName,
                            { ActionDispatcher(offer.offerPostfix, 5)(it) }
                        )
                        remainingSeconds = offer.getRemainingSeconds()
                        offerTypeName = "Special Days"
                        offer.offerPostfix
                    } else null
                }

                OffersManager.OfferType.ONE_TIME_OFFER -> {
                    // Parsed from the stored preference string; an unparseable or empty value
                    // yields null, so no event is logged and the postfix is null.
                    val offer = OneTimeOfferStore.parse(Preferences.backingFieldOneTimeOffer)
                    if (offer != null) {
                        AnalyticsLogger.logEvent(
                            CustomEvent.SUBSCRIPTION_ONE_TIME_OFFER_SCREEN_VIEW.eventName,
                            { ActionDispatcher(offer.offerPostfix, 7)(it) }
                        )
                        remainingSeconds = Long.MAX_VALUE
                        offerTypeName = "One time"
                        offer.offerPostfix
                    } else null
                }

                OffersManager.OfferType.RETENTION_OFFER -> {
                    // Null when the loader returns nothing or none of its retention offers is
                    // valid; only the first valid one is used.
                    val offer = RetentionOffersLoader.load()?.getFirstValidRetentionOffer()
                    if (offer != null) {
                        AnalyticsLogger.logEvent(
                            CustomEvent.SUBSCRIPTION_RETENTION_OFFER_SCREEN_VIEW.eventName,
                            { ActionDispatcher(offer.offerPostfix, 8)(it) }
                        )
                        remainingSeconds = offer.getRemainingSeconds()
                        offerTypeName = "Retention"
                        offer.offerPostfix
                    } else null
                }

                OffersManager.OfferType.CONFIGURABLE_OFFER -> {
                    // Also read from a stored preference string, and it exposes remainingSeconds
                    // as a property rather than a method.
                    val offer = ConfigurableOfferParser.parseConfigurableOffer(Preferences.backingFieldConfigurableOffer)
                    if (offer != null) {
                        AnalyticsLogger.logEvent(
                            CustomEvent.SUBSCRIPTION_CONFIGURABLE_OFFER_SCREEN_VIEW.eventName,
                            { ActionDispatcher(offer.offerPostfix, 5)(it) }
                        )
                        remainingSeconds = offer.remainingSeconds
                        offerTypeName = "Configurable"
                        offer.offerPostfix
                    } else null
                }

                else -> null
            }
        } else null

        // Fills the end-time label immediately, before the timer's first tick.
        val timeStr = OffersManager.formatRemainingTime(remainingSeconds)
        binding.textViewEndAfter.text = timeStr

        // The timer takes milliseconds, so the seconds value is scaled by 1000; it is bound to
        // this fragment and cancelled in onPause.
        countDownTimer = FragmentCountdownTimer(this, remainingSeconds * 1000, 2)
        countDownTimer?.start()
        AppLogger.log("Offers: offerIdPostfix = $offerIdPostfix received from offer type: $offerTypeStr")
        // Set on each view creation, whether or not an offer resolved.
        AppState.isLoaded = true
        // Registered against the application instance; the returned handle lets onPause remove
        // exactly this registration.
        offersJob = AppDataLoader.register(
            App2.instance, SubscriptionOfferAction2(
                this, 9
            )
        )
        updateFooterButtons()
        // Offerings are requested on each view creation; the two callbacks differ only by their
        // flags.
        PurchaseSync.fetchOfferings(
            SubscriptionOfferAction2(
                this, 7
            ),
            SubscriptionOfferAction2(
                this, 8
            )
        )
        // Without LinkMovementMethod the HTML links would render but taps on them would do
        // nothing.
        binding.textViewPrivacyPolicyTermsOfService.movementMethod = LinkMovementMethod.getInstance()
        // Both strings come from the application instance and are joined with " & " before being
        // parsed as HTML.
        val htmlString = "${App2.instance.privacyPolicy} & ${App2.instance.termsOfUse}"
        binding.textViewPrivacyPolicyTermsOfService.text = fromHtml(htmlString)
        // Underlines through the paint flag, so the text itself needs no markup.
        binding.textViewDoNotShowOffer.paint?.isUnderlineText = true
        // Runs before any product field is set, so the card colors change but the subscribe button
        // keeps its layout text.
        updateDurationSelection(selectedDuration)
        ViewUtils.setOnClickAction(
            binding.imageViewSkip, SubscriptionOfferAction2(
                this, DEFAULT_FLAG
            )
        )
        // All four header views share flag 1, so a tap on any of them triggers the same action.
        arrayOf(
            binding.textViewAccessPremiumFeatures,
            binding.textViewSpecialOffer,
            binding.textViewUnlimitedHabits,
            binding.imageViewOffer
        ).forEach { view ->
            ViewUtils.setOnClickAction(
                view, SubscriptionOfferAction2(
                    this, 1
                )
            )
        }
        ViewUtils.setOnClickAction(
            binding.textViewInvestInYourSelf, SubscriptionOfferAction2(
                this, 2
            )
        )
        ViewUtils.setOnClickAction(
            binding.textViewDoNotShowOffer, SubscriptionOfferAction2(
                this, 4
            )
        )
        ViewUtils.setOnClickAction(
            binding.buttonContactUsForNonSubscribers, SubscriptionOfferAction2(
                this, 5
            )
        )
        // The duration cards use a plain click listener instead of ViewUtils; lifetime gets flag 0
        // and monthly flag 1.
        binding.layoutLifetimeRoot.setOnClickListener(
            SubscriptionDurationClickListener2(
                this, DEFAULT_FLAG
            )
        )
        binding.layoutMonthlyRoot.setOnClickListener(
            SubscriptionDurationClickListener2(
                this, 1
            )
        )
        ViewUtils.setOnClickAction(
            binding.buttonSubscribe, SubscriptionOfferAction2(
                this, 6
            )
        )
        // Counts each view creation, so returning to the screen after its view was destroyed
        // increments it again.
        Preferences.offerScreenViewCount += 1
        return binding.root
    }

    /**
     * Restores the activity's themed colorPrimaryDark, undoing the color onResume set from the
     * color resource.
     */
    override fun onPause() {
        super.onPause()
        StatusBarHelper.setColor(
            requireActivity(),
            AppUtils.getActivityThemeColor(requireActivity(), R.attr.colorPrimaryDark)
        )
        // Any exception from cancelling the timer is swallowed so the unregister below still runs.
        try {
            countDownTimer?.cancel()
        } catch (e: Exception) {
        }
        AppDataLoader.unregister(offersJob)
    }

    /**
     * The host must be a MainActivity, otherwise the cast throws ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).also { it.hideBottomBar() }
        updateFooterButtons()
        StatusBarHelper.setColor(
            requireActivity(),
            AppUtils.getColor(R.color.colorPrimaryDark)
        )
    }

    /**
     * Records the duration, relabels the button, then recolors the cards and texts. Example:
     * MONTHLY gives the monthly card the selected background and text colors and the lifetime card
     * the unselected ones. YEARLY has no card, so both cards get the unselected background. Only
     * the MONTHLY branch sets the monthly text colors; the other branches leave them as last set.
     */
    fun updateDurationSelection(duration: SubscriptionDuration) {
        selectedDuration = duration
        // Runs first so selectedProduct matches the new duration before any colors change.
        updateSubscribeButtonText()
        val selectedBackgroundColor =
            AppUtils.getColor(R.color.subscription_duration_selected)
        val unselectedBackgroundColor =
            AppUtils.getColor(R.color.subscription_duration_non_selected)
        val selectedTextColor =
            AppUtils.getColor(R.color.subscription_price_selected)
        val unselectedTextColor =
            AppUtils.getColor(R.color.subscription_price_non_selected)
        when (duration) {
            SubscriptionDuration.YEARLY -> {
                setDurationCardBackground(
                    binding.layoutMonthlyRoot,
                    unselectedBackgroundColor
                )
                setDurationCardBackground(
                    binding.layoutLifetimeRoot,
                    unselectedBackgroundColor
                )
                binding.textViewLifetime.setTextColor(unselectedTextColor)
                binding.textViewLifetimePrice.setTextColor(unselectedTextColor)
                binding.textViewLifetimeOldPrice.setTextColor(unselectedTextColor)
            }

            SubscriptionDuration.MONTHLY -> {
                setDurationCardBackground(binding.layoutMonthlyRoot, selectedBackgroundColor)
                setDurationCardBackground(
                    binding.layoutLifetimeRoot,
                    unselectedBackgroundColor
                )
                binding.textViewLifetime.setTextColor(unselectedTextColor)
                binding.textViewLifetimePrice.setTextColor(unselectedTextColor)
                binding.textViewLifetimeOldPrice.setTextColor(unselectedTextColor)
                binding.textViewMonthly.setTextColor(selectedTextColor)
                binding.textViewMonthlyPrice.setTextColor(selectedTextColor)
                binding.textViewMonthlyOldPrice.setTextColor(selectedTextColor)
            }

            else -> {
                setDurationCardBackground(
                    binding.layoutMonthlyRoot,
                    unselectedBackgroundColor
                )
                setDurationCardBackground(binding.layoutLifetimeRoot, selectedBackgroundColor)
                binding.textViewLifetime.setTextColor(selectedTextColor)
                binding.textViewLifetimePrice.setTextColor(selectedTextColor)
                binding.textViewLifetimeOldPrice.setTextColor(selectedTextColor)
            }
        }
    }

    /**
     * Hides the contact button and places the policies text directly below the subscribe button;
     * runs on view creation and on each resume.
     */
    fun updateFooterButtons() {
        com.bumptech.glide.c_2.p()
        ViewUtils.hide(binding.buttonContactUsForNonSubscribers)
        binding.textViewSubscriptionPolicies.placeBelow(binding.buttonSubscribe)
    }

    /**
     * Fetches the layered background drawable on each call and sets the color of its mainLayer;
     * the resource must be a LayerDrawable whose mainLayer is a GradientDrawable, or a cast
     * throws.
     */
    fun setDurationCardBackground(layout: RelativeLayout, color: Int) {
        val drawable =
            AppUtils.getDrawable(R.drawable.subscription_duration_background) as LayerDrawable
        ((drawable.findDrawableByLayerId(R.id.mainLayer)) as GradientDrawable).setColor(color)
        layout.background = drawable
    }

    /**
     * Any duration other than MONTHLY or YEARLY maps to the lifetime product; when that product is
     * null the button text is left unchanged.
     */
    fun updateSubscribeButtonText() {
        selectedProduct = when (selectedDuration) {
            SubscriptionDuration.MONTHLY -> monthlyProduct
            SubscriptionDuration.YEARLY -> yearlyProduct
            else -> lifetimeProduct
        }

        selectedProduct?.let { product ->
            if (com.bumptech.glide.d_2.y(product)) {
                val trialText =
                    if (com.bumptech.glide.d_2.s(product)) {
                        // Falls back to an empty string when the product has no subscription
                        // options, free trial, free phase or billing period, so the format string
                        // still receives its argument.
                        val freePhaseInfo =
                            product.subscriptionOptions?.freeTrial?.freePhase?.billingPeriod
                                ?.let { com.bumptech.glide.d_2.p(it) }?.toString()
                                ?: ""
                        App2.instance.resources.getString(
                            R.string.start_x_free_trial,
                            freePhaseInfo
                        )
                    } else {
                        App2.instance.resources.getString(
                            R.string.subscribe_now
                        )
                    }
                binding.buttonSubscribe.text = trialText
            } else {
                binding.buttonSubscribe.text = App2.instance.resources.getString(
                    R.string._continue
                )
            }
        }
    }
}
