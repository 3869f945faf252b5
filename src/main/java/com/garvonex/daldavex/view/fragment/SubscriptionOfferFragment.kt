/*
 * Runs a subscription offer screen. onCreateView inflates the layout and resolves its child views
 * into a binding. It reads an "offerType" argument to pick one of several offer sources, and the
 * matching source supplies an offer postfix, a remaining time and a label. The remaining time
 * drives both the countdown text and a FragmentCountdownTimer, while a registered event
 * subscription and a SubscriptionManager offerings fetch report back through
 * SubscriptionOfferAction objects that hold this fragment. Plan choice goes through
 * selectDuration, which stores the duration, refreshes the subscribe button from the matching
 * product and recolors the three plan cards. The binding must exist before any of those methods
 * run.
 */
package com.garvonex.daldavex.view.fragment

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import app.binding.SubscriptionOfferBinding
import app.calendar.ConfigurableOfferParser
import app.calendar.OfferType2Loader
import app.calendar.OneTimeOfferStore
import app.calendar.RetentionOffersLoader
import app.calendar.SpecialDaysOfferParser
import app.backup.AppState
import app.backup.FirebaseEngageEvents
import app.backup.OfferTypeLookup
import app.backup.SubscriptionManager
import com.garvonex.daldavex.app.App
import app.coroutine.core.ViewUtils
import app.events.EventRegistry
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.listeners.EventSubscription
import app.logging.AppLogger
import app.resource.ActionDispatcher
import app.ui.handlers.FragmentCountdownTimer
import app.ui.handlers.SubscriptionOfferAction
import app.ui.handlers.SubscriptionOfferClickListener
import app.ui.handlers.UniqueIdFragment
import app.ui.resources.AppUtils
import app.ui.resources.AppUtils as ResourceHelper
import androidx.viewbinding.ViewBindings as ViewLookup
import app.coroutine.core.hide
import app.coroutine.core.placeBelow
import app.coroutine.core.setOnClick
import app.text.fromHtml
import statusbar.StatusBarHelper
import com.garvonex.daldavex.app.manager.OffersManager

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.OffersManager.OfferType
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.SubscriptionDuration
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.StoreProduct

class SubscriptionOfferFragment : UniqueIdFragment() {

    /**
     * Created in onCreateView from remainingSeconds converted to milliseconds, and cancelled in
     * onDestroyView.
     */
    var countDownTimer: FragmentCountdownTimer? = null
    /**
     * Assigned in onCreateView only after every required view is found. Reading it earlier throws
     * UninitializedPropertyAccessException, so selectDuration, updateFooterLinks and
     * updateSubscribeButtonText all depend on onCreateView having run first.
     */
    lateinit var binding: SubscriptionOfferBinding

    /**
     * Comes from whichever offer source matched the argument. It stays null when there is no
     * argument, when the type has no branch, or when the source returns null.
     */
    var offerIdPostfix: String? = null

    /**
     * Set only when an "offerType" argument is present. It may still be null or a type with no
     * branch below.
     */
    var offerType: OfferType? = null

    /**
     * Per-plan products that updateSubscribeButtonText reads according to selectedDuration. While
     * the matching one is null, the button text is left as it was.
     */
    var monthlyProduct: StoreProduct? = null
    var yearlyProduct: StoreProduct? = null
    var lifetimeProduct: StoreProduct? = null
    /**
     * Overwritten on every updateSubscribeButtonText call with the product for the current
     * duration, so it becomes null whenever that plan has no product.
     */
    var selectedProduct: StoreProduct? = null
    var offering: Offering? = null
    /**
     * Handle returned by EventRegistry.register in onCreateView and handed back to
     * EventRegistry.unregister in onDestroyView.
     */
    var offerJob: EventSubscription? = null
    var subscriptionStatus: Boolean? = null
    var offerLoaded: Boolean = false
    /**
     * Starting plan. onCreateView applies it through selectDuration, so the yearly card is
     * highlighted first.
     */
    var selectedDuration = SubscriptionDuration.YEARLY
    /**
     * Long.MAX_VALUE is the value used when an offer has no own deadline. Sources with a deadline
     * copy their remainingSeconds over it.
     */
    var remainingSeconds = Long.MAX_VALUE

    /**
     * Keeps "Default" when no offer source matched.
     */
    var offerLabel: String = "Default"

    /**
     * Builds the binding, resolves the offer, starts the countdown and the offerings fetch, wires
     * every click target, and then increments the offer view counter. Every step after the binding
     * check assumes binding is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        CrashlyticsManager.logMessage("SubscriptionOfferFragment.onCreateView called!")

        // attachToRoot is false, so the inflated tree is returned unattached and the fragment
        // manager attaches it.
        val view = inflater.inflate(R.layout.fragment_subscription_offer, container, false)

        // Look up every required child view; the id of the first missing one is reported
        var missingId = 0
        // Each failed lookup leaves the block through return@bind with null. Because missingId is
        // assigned before each lookup, it still holds the id that failed when the block exits.
        val newBinding = run bind@{
            missingId = R.id.button_contact_us_for_non_subscribers
            val buttonContactUsForNonSubscribers = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.buttonSavesLifetime
            val buttonSavesLifetime = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.buttonSavesYearly
            val buttonSavesYearly = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.buttonSubscribe
            val buttonSubscribe = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.imageViewOffer
            val imageViewOffer = ViewLookup.findChildViewById(view, missingId) as LottieAnimationView? ?: return@bind null
            missingId = R.id.image_view_skip
            val imageViewSkip = ViewLookup.findChildViewById(view, missingId) as IconicsImageView? ?: return@bind null
            missingId = R.id.imageViewSmileLifetime
            // The smile images, scroll content, scroll view, bottom space and timer text are only
            // checked for presence and are not passed to the binding.
            ViewLookup.findChildViewById(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.imageViewSmileMonthly
            ViewLookup.findChildViewById(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.imageViewSmileYearly
            ViewLookup.findChildViewById(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.layoutLifetimeRoot
            val layoutLifetimeRoot = ViewLookup.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind null
            missingId = R.id.layoutMonthlyRoot
            val layoutMonthlyRoot = ViewLookup.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind null
            // The root is cast rather than looked up. A layout whose root is not a RelativeLayout
            // throws ClassCastException here instead of reporting a missing id.
            val root = view as RelativeLayout
            missingId = R.id.layoutScrollViewContent
            ViewLookup.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind null
            missingId = R.id.layoutYearlyRoot
            val layoutYearlyRoot = ViewLookup.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind null
            missingId = R.id.scrollView
            ViewLookup.findChildViewById(view, missingId) as ScrollView? ?: return@bind null
            missingId = R.id.spaceBottom
            ViewLookup.findChildViewById(view, missingId) as Space? ?: return@bind null
            missingId = R.id.textViewAccessPremiumFeatures
            val textViewAccessPremiumFeatures = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewDoNotShowOffer
            val textViewDoNotShowOffer = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewEndAfter
            val textViewEndAfter = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewInvestInYourSelf
            val textViewInvestInYourSelf = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewLifetime
            val textViewLifetime = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewLifetimeOldPrice
            val textViewLifetimeOldPrice = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewLifetimePer
            val textViewLifetimePer = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewLifetimePrice
            val textViewLifetimePrice = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewMonthly
            val textViewMonthly = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewMonthlyOldPrice
            val textViewMonthlyOldPrice = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewMonthlyPer
            val textViewMonthlyPer = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewMonthlyPrice
            val textViewMonthlyPrice = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewNoInternetConnection
            val textViewNoInternetConnection = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewPrivacyPolicyTermsOfService
            val textViewPrivacyPolicyTermsOfService = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewSpecialOffer
            val textViewSpecialOffer = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewSubscriptionPolicies
            val textViewSubscriptionPolicies = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewTimer
            ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewUnlimitedHabits
            val textViewUnlimitedHabits = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewYearly
            val textViewYearly = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewYearlyOldPrice
            val textViewYearlyOldPrice = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewYearlyPer
            val textViewYearlyPer = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.textViewYearlyPrice
            val textViewYearlyPrice = ViewLookup.findChildViewById(view, missingId) as TextView? ?: return@bind null
            // Argument order must match the SubscriptionOfferBinding constructor. Every argument
            // is non-null at this point because each lookup above either succeeded or exited the
            // block.
            SubscriptionOfferBinding(
                root, buttonContactUsForNonSubscribers, buttonSavesLifetime, buttonSavesYearly,
                buttonSubscribe, imageViewOffer, imageViewSkip, layoutLifetimeRoot, layoutMonthlyRoot,
                layoutYearlyRoot, textViewAccessPremiumFeatures, textViewDoNotShowOffer, textViewEndAfter,
                textViewInvestInYourSelf, textViewLifetime, textViewLifetimeOldPrice, textViewLifetimePer,
                textViewLifetimePrice, textViewMonthly, textViewMonthlyOldPrice, textViewMonthlyPer,
                textViewMonthlyPrice, textViewNoInternetConnection, textViewPrivacyPolicyTermsOfService,
                textViewSpecialOffer, textViewSubscriptionPolicies, textViewUnlimitedHabits, textViewYearly,
                textViewYearlyOldPrice, textViewYearlyPer, textViewYearlyPrice
            )
        }
        if (newBinding == null) {
            // getResourceName turns the numeric id into its "package:type/entry" name, so the
            // exception names the missing view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = newBinding

        // Resolve the offer postfix, countdown and label for the requested offer type
        val offerTypeArg = arguments?.getString("offerType")
        // Each branch loads its source and, only when that yields a non-null offer, runs apply: it
        // logs a screen-view event with the postfix, copies the time and label onto the fragment,
        // and then returns the offer's postfix. A null source skips all of this and leaves the
        // defaults.
        offerIdPostfix = if (offerTypeArg != null) {
            // Any name that maps to a type without a branch, or to null, falls into else and gives
            // a null postfix.
            offerType = OfferTypeLookup.fromNormalizedName(offerTypeArg)
            when (offerType) {
                OfferType.SPECIAL_DAYS_OFFER -> SpecialDaysOfferParser.loadOffer()?.apply {
                    FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIPTION_SPECIAL_DAYS_OFFER_SCREEN_VIEW.eventName, { ActionDispatcher(offerPostfix, 5)(it) })
                    // Inside apply, the bare remainingSeconds resolves to the offer's own
                    // property, so the this@ qualifier is needed to write the fragment's field.
                    // For example, an offer with 3600 left sets the fragment to 3600.
                    this@SubscriptionOfferFragment.remainingSeconds = remainingSeconds
                    this@SubscriptionOfferFragment.offerLabel = "Special Days"
                }?.offerPostfix
                OfferType.RETENTION_OFFER -> RetentionOffersLoader.load()?.getFirstValidRetentionOffer()?.apply {
                    FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIPTION_RETENTION_OFFER_SCREEN_VIEW.eventName, { ActionDispatcher(offerPostfix, 8)(it) })
                    this@SubscriptionOfferFragment.remainingSeconds = remainingSeconds
                    this@SubscriptionOfferFragment.offerLabel = "Retention"
                }?.offerPostfix
                OfferType.CONFIGURABLE_OFFER -> ConfigurableOfferParser.parseConfigurableOffer(Preferences.backingFieldConfigurableOffer)?.apply {
                    FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIPTION_CONFIGURABLE_OFFER_SCREEN_VIEW.eventName, { ActionDispatcher(offerPostfix, 5)(it) })
                    this@SubscriptionOfferFragment.remainingSeconds = remainingSeconds
                    this@SubscriptionOfferFragment.offerLabel = "Configurable"
                }?.offerPostfix
                OfferType.ONE_TIME_OFFER -> OneTimeOfferStore.parse(Preferences.backingFieldOneTimeOffer)?.apply {
                    FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIPTION_ONE_TIME_OFFER_SCREEN_VIEW.eventName, { ActionDispatcher(offerPostfix, 7)(it) })
                    // One-time offers never carry a deadline here; the time is reset to
                    // Long.MAX_VALUE whatever the parsed offer holds.
                    this@SubscriptionOfferFragment.remainingSeconds = Long.MAX_VALUE
                    this@SubscriptionOfferFragment.offerLabel = "One time"
                }?.offerPostfix
                OfferType.OFFER_TYPE_2 -> OfferType2Loader.load()?.apply {
                    FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIPTION_OFFER_TYPE_2_SCREEN_VIEW.eventName, { ActionDispatcher(offerPostfix, 6)(it) })
                    // Type 2 offers are treated like one-time offers: no deadline, label "Type 2".
                    this@SubscriptionOfferFragment.remainingSeconds = Long.MAX_VALUE
                    this@SubscriptionOfferFragment.offerLabel = "Type 2"
                }?.offerPostfix
                else -> null
            }
        } else {
            null
        }

        // Filled in before the timer starts, so the label shows the initial remaining time at
        // once.
        val timeFormatted = OffersManager.formatRemainingTime(remainingSeconds)
        binding.textViewEndAfter.text = timeFormatted

        // Start count down timer
        countDownTimer = FragmentCountdownTimer(this, remainingSeconds * 1000, 1).apply { start() }

        // Logs both the raw argument and the resolved postfix, which shows when a known type still
        // produced no postfix.
        AppLogger.log("Offers: offerIdPostfix = $offerIdPostfix received from offer type: $offerTypeArg")

        // Sets a shared flag on AppState that other code can read.
        AppState.isLoaded = true
        // Registered on the application instance rather than the fragment, so it stays live until
        // onDestroyView unregisters it.
        offerJob = EventRegistry.register(App.instance, SubscriptionOfferAction(this, 9))

        // Also called from onResume, so the footer layout is reapplied each time the screen
        // returns.
        updateFooterLinks()

        // Passes two callbacks bound to this fragment with ids 7 and 8. If products are still null
        // when selectDuration runs below, the subscribe button keeps its layout text.
        SubscriptionManager.fetchOfferings(
            SubscriptionOfferAction(this, 7), SubscriptionOfferAction(this, 8)
        )

        // Make functional links clickable
        binding.textViewPrivacyPolicyTermsOfService.movementMethod = LinkMovementMethod.getInstance()

        // The two HTML snippets are joined with " & ", and fromHtml turns their anchors into spans
        // that the movement method set above can click.
        val html = App.instance.privacyPolicy + " & " + App.instance.termsOfUse
        val spanned = fromHtml(html)
        binding.textViewPrivacyPolicyTermsOfService.text = spanned
        // Uses the view's Paint to underline the text without changing the string.
        binding.textViewDoNotShowOffer.paint?.isUnderlineText = true
        // Applies the default yearly styling and the initial button text.
        selectDuration(selectedDuration)

        // Every SubscriptionOfferAction gets a distinct id that selects its behavior; ids 0
        // through 9 are spread over this method.
        binding.imageViewSkip.setOnClick(SubscriptionOfferAction(this, 0))

        // All four views share action id 1, so tapping any of them has the same effect.
        listOf<View>(
            binding.textViewAccessPremiumFeatures,
            binding.textViewSpecialOffer,
            binding.textViewUnlimitedHabits,
            binding.imageViewOffer
        ).forEach { it.setOnClick(SubscriptionOfferAction(this, 1)) }

        binding.textViewInvestInYourSelf.setOnClick(SubscriptionOfferAction(this, 2))
        binding.textViewDoNotShowOffer.setOnClick(SubscriptionOfferAction(this, 4))
        binding.buttonContactUsForNonSubscribers.setOnClick(SubscriptionOfferAction(this, 5))
        // The plan cards use SubscriptionOfferClickListener with their own ids 0, 1 and 2,
        // separate from the SubscriptionOfferAction ids.
        binding.layoutLifetimeRoot.setOnClickListener(SubscriptionOfferClickListener(this, 0))
        binding.layoutYearlyRoot.setOnClickListener(SubscriptionOfferClickListener(this, 1))
        binding.layoutMonthlyRoot.setOnClickListener(SubscriptionOfferClickListener(this, 2))
        // Buy on click
        binding.buttonSubscribe.setOnClick(SubscriptionOfferAction(this, 6))
        // Count offer view
        Preferences.offerScreenViewCount++

        return binding.root
    }

    /**
     * Restores the status bar color, cancels the countdown and releases the event subscription
     * created in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Reads colorPrimaryDark from the activity theme attribute, not the color resource used in
        // onResume. requireActivity throws IllegalStateException if the fragment is detached.
        StatusBarHelper.setColor(requireActivity(), AppUtils.getActivityThemeColor(requireActivity(), R.attr.colorPrimaryDark))
        // Any exception from cancel is swallowed, so unregister below still runs.
        try {
            countDownTimer?.cancel()
        } catch (e: Exception) {
        }
        EventRegistry.unregister(offerJob)
    }

    /**
     * Casts the host to MainActivity, which throws ClassCastException in any other activity. It
     * hides the bottom bar, refreshes the footer and sets the status bar to the colorPrimaryDark
     * resource each time the screen is shown.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
        updateFooterLinks()
        StatusBarHelper.setColor(requireActivity(), ResourceHelper.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Stores the duration, refreshes the button text, and then paints the chosen card with the
     * selected background and text colors and the other two with the non-selected ones. For
     * example, MONTHLY gives the monthly card and its four texts the selected colors, while the
     * yearly and lifetime cards get the non-selected colors.
     */
    fun selectDuration(duration: SubscriptionDuration) {
        selectedDuration = duration
        // Runs before the recoloring, so selectedProduct already matches the new duration when the
        // colors change.
        updateSubscribeButtonText()
        val subscriptionDurationSelectedColor = ResourceHelper.getColor(R.color.subscription_duration_selected)
        val subscriptionDurationNonSelectedColor = ResourceHelper.getColor(R.color.subscription_duration_non_selected)
        val subscriptionPriceSelectedColor = ResourceHelper.getColor(R.color.subscription_price_selected)
        val subscriptionPriceNonSelectedColor = ResourceHelper.getColor(R.color.subscription_price_non_selected)

        // Only MONTHLY and YEARLY have their own branches. Every other duration is styled as
        // lifetime, just as updateSubscribeButtonText maps it to lifetimeProduct.
        when (duration) {
            SubscriptionDuration.MONTHLY -> {
                setDurationBackground(binding.layoutMonthlyRoot, subscriptionDurationSelectedColor)
                setDurationBackground(binding.layoutYearlyRoot, subscriptionDurationNonSelectedColor)
                setDurationBackground(binding.layoutLifetimeRoot, subscriptionDurationNonSelectedColor)

                // All four texts of each card are recolored, including the old price, so no text
                // keeps the previous selection's color.
                binding.textViewLifetime.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewLifetimePrice.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewLifetimePer.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewLifetimeOldPrice.setTextColor(subscriptionPriceNonSelectedColor)

                binding.textViewYearly.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewYearlyPrice.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewYearlyPer.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewYearlyOldPrice.setTextColor(subscriptionPriceNonSelectedColor)

                binding.textViewMonthly.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewMonthlyPrice.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewMonthlyPer.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewMonthlyOldPrice.setTextColor(subscriptionPriceSelectedColor)
            }

            SubscriptionDuration.YEARLY -> {
                setDurationBackground(binding.layoutMonthlyRoot, subscriptionDurationNonSelectedColor)
                setDurationBackground(binding.layoutLifetimeRoot, subscriptionDurationNonSelectedColor)
                setDurationBackground(binding.layoutYearlyRoot, subscriptionDurationSelectedColor)

                binding.textViewMonthly.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewMonthlyPrice.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewMonthlyPer.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewMonthlyOldPrice.setTextColor(subscriptionPriceNonSelectedColor)

                binding.textViewLifetime.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewLifetimePrice.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewLifetimePer.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewLifetimeOldPrice.setTextColor(subscriptionPriceNonSelectedColor)

                binding.textViewYearly.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewYearlyPrice.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewYearlyPer.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewYearlyOldPrice.setTextColor(subscriptionPriceSelectedColor)
            }

            else -> {
                setDurationBackground(binding.layoutMonthlyRoot, subscriptionDurationNonSelectedColor)
                setDurationBackground(binding.layoutYearlyRoot, subscriptionDurationNonSelectedColor)
                setDurationBackground(binding.layoutLifetimeRoot, subscriptionDurationSelectedColor)

                binding.textViewMonthly.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewMonthlyPrice.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewMonthlyPer.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewMonthlyOldPrice.setTextColor(subscriptionPriceNonSelectedColor)

                binding.textViewYearly.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewYearlyPrice.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewYearlyPer.setTextColor(subscriptionPriceNonSelectedColor)
                binding.textViewYearlyOldPrice.setTextColor(subscriptionPriceNonSelectedColor)

                binding.textViewLifetime.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewLifetimePrice.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewLifetimePer.setTextColor(subscriptionPriceSelectedColor)
                binding.textViewLifetimeOldPrice.setTextColor(subscriptionPriceSelectedColor)
            }
        }
    }

    /**
     * Hides the contact button and then places the policies text directly below the subscribe
     * button, so the layout does not rely on the hidden button's position.
     */
    fun updateFooterLinks() {
        c_2.p()
        binding.buttonContactUsForNonSubscribers.hide()

        binding.textViewSubscriptionPolicies.placeBelow(binding.buttonSubscribe)
    }

    /**
     * Loads the layered background, finds the layer with id mainLayer, sets its fill color and
     * assigns the drawable to the card. A resource whose layer is not a GradientDrawable throws
     * ClassCastException.
     */
    fun setDurationBackground(layout: RelativeLayout, color: Int) {
        val drawable = ResourceHelper.getDrawable(R.drawable.subscription_duration_background) as LayerDrawable
        val backgroundShape = drawable.findDrawableByLayerId(R.id.mainLayer) as GradientDrawable
        backgroundShape.setColor(color)
        layout.background = drawable
    }

    /**
     * Picks the product for the current duration and sets one of three button texts: a free-trial
     * string, subscribe_now, or _continue. When no product exists, the text stays unchanged.
     */
    fun updateSubscribeButtonText() {
        selectedProduct = when (selectedDuration) {
            SubscriptionDuration.MONTHLY -> monthlyProduct
            SubscriptionDuration.YEARLY -> yearlyProduct
            else -> lifetimeProduct
        }
        // A local copy lets Kotlin smart-cast the product to non-null, which it cannot do for a
        // mutable property.
        val selectedProduct = selectedProduct
        if (selectedProduct != null) {
            // The outer check chooses between the subscription texts and _continue. The inner
            // check chooses between the free-trial text and subscribe_now.
            if (d_2.y(selectedProduct)) {
                if (d_2.s(selectedProduct)) {
                    val text = App.instance.resources.getString(
                        R.string.start_x_free_trial, selectedProduct.subscriptionOptions?.freeTrial
                            ?.freePhase?.billingPeriod?.let { d_2.p(it) }?.toString() ?: ""
                    )
                    binding.buttonSubscribe.text = text
                } else {
                    val text = App.instance.resources.getString(R.string.subscribe_now)
                    binding.buttonSubscribe.text = text
                }
            } else {
                val text = App.instance.resources.getString(R.string._continue)
                binding.buttonSubscribe.text = text
            }
        }
    }

    /**
     * Holds a compile-time constant of 0 reachable from the class name without an instance.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
