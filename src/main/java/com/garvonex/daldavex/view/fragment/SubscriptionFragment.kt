/*
 * Builds the subscription screen by inflating the layout, failing fast if any expected view is
 * missing, and wrapping the views in a SubscriptionBinding. It then fills in prices from
 * RevenueCat offerings, either already cached in SubscriptionManager or requested with callbacks.
 * applyOfferings chooses one offering by a fixed priority: promo token, special days, retention,
 * configurable, one time, then type 2. It sets the three product fields and the offer's remaining
 * time, and starts a countdown when that time is not zero. selectDuration, updateSubscribeButton
 * and selectedPackage all read selectedDuration and the offering fields to recolour the duration
 * cards, rewrite the subscribe texts and pick the package. binding must be assigned in
 * onCreateView before any other method touches a view, and the event registration and timer made
 * there are released in onDestroyView.
 */
package com.garvonex.daldavex.view.fragment

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.model.SubscriptionBenefitAdapter
import app.calendar.ConfigurableOfferParser
import app.calendar.OfferType2Loader
import app.calendar.OneTimeOfferStore
import app.calendar.RetentionOffersLoader
import app.calendar.SpecialDaysOfferParser
import app.backup.AppState
import app.backup.SubscriptionManager
import app.binding.SubscriptionBinding
import app.ui.handlers.ActionRunnable
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.SubscriptionDuration
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreProduct
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.ui.resources.AppUtils
import app.util.TimeFormatter
import app.ui.handlers.FragmentCountdownTimer
import app.ui.handlers.PageSelectedCallback
import app.ui.handlers.SubscriptionActions
import app.ui.handlers.SubscriptionDurationClickListener
import app.ui.handlers.SubscriptionScreenViewAction
import app.ui.handlers.UniqueIdFragment
import app.coroutine.core.hide
import app.coroutine.core.placeBelow
import app.coroutine.core.setBackgroundTintColor
import app.coroutine.core.setOnClick
import app.text.fromHtml
import app.events.EventRegistry as DataLoader
import app.listeners.EventSubscription

/**
 * The fields below hold the chosen offering, products and duration between calls, and every
 * listener object created in onCreateView receives this fragment instance.
 */
class SubscriptionFragment : UniqueIdFragment() {
    /**
     * Because this is lateinit, reading it before onCreateView has assigned it throws
     * UninitializedPropertyAccessException, so every view-touching method depends on onCreateView
     * having run first.
     */
    lateinit var binding: SubscriptionBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false means the view is not attached here, and the fragment manager adds the
        // returned view to container itself.
        val root = inflater.inflate(R.layout.fragment_subscription, container, false)
        // Views without a field in the binding are only checked for presence
        val buttonCheckFAQs = root.requireChild<TextView>(R.id.buttonCheckFAQs)
        val buttonContactSupportForSubscribers =
            root.requireChild<TextView>(R.id.button_contact_support_for_subscribers)
        val buttonContactUsForNonSubscribers =
            root.requireChild<TextView>(R.id.button_contact_us_for_non_subscribers)
        root.requireChild<TextView>(R.id.buttonSavesLifetime)
        root.requireChild<TextView>(R.id.buttonSavesMonthly)
        val buttonSavesYearly = root.requireChild<TextView>(R.id.buttonSavesYearly)
        val buttonSubscribe = root.requireChild<TextView>(R.id.buttonSubscribe)
        val dotsIndicatorView = root.requireChild<WormDotsIndicator>(R.id.dotsIndicatorView)
        val imageViewSkip = root.requireChild<IconicsImageView>(R.id.image_view_skip)
        root.requireChild<ImageView>(R.id.imageViewSmileLifetime)
        root.requireChild<ImageView>(R.id.imageViewSmileMonthly)
        root.requireChild<ImageView>(R.id.imageViewSmileYearly)
        val layoutAlreadySubscribed =
            root.requireChild<RelativeLayout>(R.id.layout_already_subscribed)
        val layoutLifetimeRoot = root.requireChild<RelativeLayout>(R.id.layoutLifetimeRoot)
        val layoutMonthlyRoot = root.requireChild<RelativeLayout>(R.id.layoutMonthlyRoot)
        val layoutNeedToSubscribe = root.requireChild<RelativeLayout>(R.id.layoutNeedToSubscribe)
        root.requireChild<RelativeLayout>(R.id.layoutScrollViewContent)
        val layoutYearlyRoot = root.requireChild<RelativeLayout>(R.id.layoutYearlyRoot)
        root.requireChild<RelativeLayout>(R.id.pagerHolder)
        root.requireChild<ScrollView>(R.id.scrollView)
        root.requireChild<Space>(R.id.space1)
        root.requireChild<Space>(R.id.spaceBottom)
        val textViewEndAfter = root.requireChild<TextView>(R.id.textViewEndAfter)
        val textViewLifetime = root.requireChild<TextView>(R.id.textViewLifetime)
        val textViewLifetimePer = root.requireChild<TextView>(R.id.textViewLifetimePer)
        val textViewLifetimePrice = root.requireChild<TextView>(R.id.textViewLifetimePrice)
        val textViewMonthly = root.requireChild<TextView>(R.id.textViewMonthly)
        val textViewMonthlyPer = root.requireChild<TextView>(R.id.textViewMonthlyPer)
        val textViewMonthlyPrice = root.requireChild<TextView>(R.id.textViewMonthlyPrice)
        root.requireChild<TextView>(R.id.textViewNeedHelp)
        val textViewNoInternetConnection =
            root.requireChild<TextView>(R.id.textViewNoInternetConnection)
        val textViewPrivacyPolicyTermsOfService =
            root.requireChild<TextView>(R.id.textViewPrivacyPolicyTermsOfService)
        val textViewPrivacyPolicyTermsOfServiceSubscribed =
            root.requireChild<TextView>(R.id.textViewPrivacyPolicyTermsOfServiceSubscribed)
        val textViewSubscriptionDeclaration =
            root.requireChild<TextView>(R.id.textViewSubscriptionDeclaration)
        val textViewSubscriptionPolicies =
            root.requireChild<TextView>(R.id.textViewSubscriptionPolicies)
        root.requireChild<TextView>(R.id.textViewUpgradeToPremium)
        val textViewYearly = root.requireChild<TextView>(R.id.textViewYearly)
        val textViewYearlyPer = root.requireChild<TextView>(R.id.textViewYearlyPer)
        val textViewYearlyPrice = root.requireChild<TextView>(R.id.textViewYearlyPrice)
        root.requireChild<TextView>(R.id.textViewYourAreSubscribed)
        root.requireChild<TextView>(R.id.textViewYourAreSubscribedDescription)
        val viewPager = root.requireChild<ViewPager2>(R.id.viewPager)
        val viewWave1 = root.requireChild<View>(R.id.viewWave1)
        val viewWave2 = root.requireChild<View>(R.id.viewWave2)
        val viewWave3 = root.requireChild<View>(R.id.viewWave3)
        // The root cast assumes the layout's top view is a RelativeLayout. Arguments are
        // positional and many share the type TextView, so swapping two of them would still compile
        // but wire the wrong views.
        binding = SubscriptionBinding(
            root as RelativeLayout,
            buttonCheckFAQs,
            buttonContactSupportForSubscribers,
            buttonContactUsForNonSubscribers,
            buttonSavesYearly,
            buttonSubscribe,
            dotsIndicatorView,
            imageViewSkip,
            layoutAlreadySubscribed,
            layoutLifetimeRoot,
            layoutMonthlyRoot,
            layoutNeedToSubscribe,
            layoutYearlyRoot,
            textViewEndAfter,
            textViewLifetime,
            textViewLifetimePer,
            textViewLifetimePrice,
            textViewMonthly,
            textViewMonthlyPer,
            textViewMonthlyPrice,
            textViewNoInternetConnection,
            textViewPrivacyPolicyTermsOfService,
            textViewPrivacyPolicyTermsOfServiceSubscribed,
            textViewSubscriptionDeclaration,
            textViewSubscriptionPolicies,
            textViewYearly,
            textViewYearlyPer,
            textViewYearlyPrice,
            viewPager,
            viewWave1,
            viewWave2,
            viewWave3
        )
        // This is launched on the application's scope rather than the fragment's, so it is not
        // cancelled when this view is destroyed.
        App.instance.launch { SubscriptionScreenViewAction().invoke() }
        // The registration is kept in loadJob so that onDestroyView can unregister it. Without
        // that, it would outlive the view it refers to.
        loadJob = DataLoader.register(App.instance, SubscriptionActions(this, 10))
        // This needs binding, so it can only run after the assignment above.
        updateSubscriptionLayouts()

        // Get the offerings.
        val offerings = SubscriptionManager.currentOfferings
        if (offerings != null) {
            // The chain ends in toString on a nullable value, so a missing current offering,
            // annual package or product gives the text "null" rather than an exception.
            val annualId = offerings.current
                ?.annual?.product?.id
                .toString()

            val str = "Fetched offerings from SubscriptionManager, " +
                    "the annual current is $annualId"
            CrashlyticsManager.logMessage(str)
            AppLogger.log(str)
            // On this path offerings are already cached, so prices, the countdown and the
            // subscribe text are set synchronously before the rest of the view is configured.
            applyOfferings(offerings)
        } else {
            AppLogger.log("Requesting SubscriptionManager.getOffers(..) inside SubscriptionFragment")
            // applyOfferings is not reached on this path, and the two SubscriptionActions objects
            // are handed over instead. Until prices are applied, the price views keep their layout
            // text.
            SubscriptionManager.fetchOfferings(
                SubscriptionActions(this, 7),
                SubscriptionActions(this, 8)
            )
        }

        // Colors
        binding.viewWave1.setBackgroundTintColor(
            AppUtils.getActivityThemeColor(requireActivity(), R.attr.colorPrimaryDark)
        )
        // Wave 2 and wave 3 resolve the same theme attribute, so they always share one tint.
        binding.viewWave2.setBackgroundTintColor(
            AppUtils.getActivityThemeColor(requireActivity(), R.attr.main_screen_wave_2_tint_color)
        )
        binding.viewWave3.setBackgroundTintColor(
            AppUtils.getActivityThemeColor(requireActivity(), R.attr.main_screen_wave_2_tint_color)
        )
        // Posting defers the action to the UI thread's queue, so it runs after onCreateView has
        // returned and the view has been added to the hierarchy.
        binding.viewWave3.post(ActionRunnable(this, 5))

        // View pager
        val subscriptionBenefitAdapter = SubscriptionBenefitAdapter(
            requireActivity(), TimeFormatter.getScreenSize().width,
            SubscriptionActions(this, 9)
        )
        // The adapter is built with the screen width from TimeFormatter.getScreenSize().
        binding.viewPager.adapter = subscriptionBenefitAdapter
        // The indicator is attached after the adapter is set, so it has pages to mirror.
        binding.dotsIndicatorView.setViewPager2(binding.viewPager)
        val pageSelectedCallback = PageSelectedCallback()
        binding.viewPager.registerOnPageChangeCallback(pageSelectedCallback)

        // Duration
        selectDuration(selectedDuration)
        // Each space-separated word gets its first character title-cased, so "contact support"
        // becomes "Contact Support". Consecutive spaces yield empty words, which are kept
        // unchanged.
        val contactSupportText = App.instance.resources
            .getString(R.string.contact_support)
            .split(" ")
            .joinToString(separator = " ") { s -> s.replaceFirstChar(Char::titlecase) }
        binding.buttonContactSupportForSubscribers.text = contactSupportText
        binding.textViewPrivacyPolicyTermsOfService.movementMethod = LinkMovementMethod.getInstance()
        // The two HTML strings are joined with " & " into one Spanned. The LinkMovementMethod set
        // on each view is what makes its links respond to taps, and the same Spanned is reused for
        // both views.
        val linkText: Spanned = fromHtml(
            App.instance.privacyPolicy + " & "
                    + App.instance.termsOfUse
        )
        binding.textViewPrivacyPolicyTermsOfService.text = linkText
        binding.textViewPrivacyPolicyTermsOfServiceSubscribed.movementMethod =
            LinkMovementMethod.getInstance()
        binding.textViewPrivacyPolicyTermsOfServiceSubscribed.text = linkText
        // This also runs from onStart, so the button layout is refreshed whenever the fragment
        // becomes visible again.
        updateContactButtons()

        // Set click listeners
        binding.imageViewSkip.setOnClick(SubscriptionActions(this, 0))
        binding.layoutLifetimeRoot.setOnClickListener(
            SubscriptionDurationClickListener(
                this,
                0
            )
        )
        binding.layoutMonthlyRoot.setOnClickListener(
            SubscriptionDurationClickListener(
                this,
                1
            )
        )
        binding.layoutYearlyRoot.setOnClickListener(
            SubscriptionDurationClickListener(
                this,
                2
            )
        )
        binding.buttonCheckFAQs.setOnClick(SubscriptionActions(this, 1))
        binding.buttonContactSupportForSubscribers.setOnClick(
            SubscriptionActions(
                this,
                2
            )
        )
        binding.buttonContactUsForNonSubscribers.setOnClick(
            SubscriptionActions(
                this,
                3
            )
        )
        binding.buttonSubscribe.setOnClick(SubscriptionActions(this, 6))
        // binding.root is the same inflated view as root, now typed as RelativeLayout.
        return binding.root
    }

    /**
     * Finds a required child view, failing with its resource name when it is missing
     */
    private inline fun <reified T : View> View.requireChild(id: Int): T {
        // The lookup searches this view's descendants by id, and the reified T carries the
        // expected type through to the result.
        val child = ViewBindings.findChildViewById<T>(this, id)
        if (child != null) {
            return child
        }
        // The resource name has the form package:type/name, for example
        // com.garvonex.daldavex:id/viewPager, so the message names the missing view exactly.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregisters the subscription created in onCreateView so it stops referring to this
        // fragment once its view is gone.
        DataLoader.unregister(loadJob)
        // countDownTimer is null when remainingSeconds was 0 or when applyOfferings never ran,
        // hence the safe call.
        countDownTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        (activity as MainActivity).hideBottomBar()
        updateContactButtons()
    }

    // region Subscription
    var selectedDuration: SubscriptionDuration = SubscriptionDuration.MONTHLY
    /**
     * A value of 0 means there is no time-limited offer: updateEndAfter hides the label and no
     * countdown starts. Promo, one time and type 2 offers set Long.MAX_VALUE.
     */
    var remainingSeconds: Long = 0
    /**
     * This is the label of the branch chosen in applyOfferings and is saved as
     * Preferences.latestShownOfferType. It stays "Default" until some named offering matches.
     */
    var offerSource = "Default"
    /**
     * Starts as offerings.current and is replaced by the first matching offer_ offering.
     * selectedPackage takes its packages from here.
     */
    var currentOffering: Offering? = null

    /**
     * The products in current offering
     */
    var monthlyProduct: StoreProduct? = null
    /**
     * Like monthlyProduct, this is null when the chosen offering lacks the matching package.
     */
    var yearlyProduct: StoreProduct? = null
    var lifetimeProduct: StoreProduct? = null
    /**
     * Set by updateSubscribeButton from selectedDuration. Any duration other than MONTHLY or
     * YEARLY maps to lifetimeProduct.
     */
    var selectedProduct: StoreProduct? = null

    /**
     * Created in onCreateView and passed to DataLoader.unregister in onDestroyView.
     */
    var loadJob: EventSubscription? = null
    /**
     * Created by applyOfferings with the remaining time converted to milliseconds, and cancelled
     * in onDestroyView.
     */
    private var countDownTimer: FragmentCountdownTimer? = null
    var applicationConnectedToTheInternet: Boolean? = null
    var isResultFetched = false
    /**
     * Each source after the first is tried only while offeringApplied is false, so the first
     * source with an offering named offer_ plus its postfix wins. A source whose offering is
     * absent falls through to the next. For example, with no token and a valid special days offer
     * with postfix x, an offering named offer_x becomes currentOffering and offerSource becomes
     * "Special Days". When nothing matches, currentOffering stays offerings.current, and
     * offerSource and remainingSeconds keep their earlier values.
     */
    fun applyOfferings(offerings: Offerings) {
        var offeringApplied = false
        currentOffering = offerings.current

        // Apply offer_{token} from RevenueCat when it exists
        var offeringName: String?
        var resultingOffering: Offering?
        val token = Preferences.oToken
        // A token "abc" looks up the offering named "offer_abc". A null token skips the lookup
        // entirely.
        if (token != null) {
            offeringName = "offer_$token"
            resultingOffering = offerings[offeringName]
        } else {
            resultingOffering = null
        }
        if (resultingOffering != null) {
            currentOffering = resultingOffering
            offerSource = "Manually"
            // A promo offering has no end time, so remainingSeconds is set to the largest Long.
            remainingSeconds = Long.MAX_VALUE
            offeringApplied = true
            CrashlyticsManager.logMessage("Offers: The applied offer is caused by promo code")
        }

        // The token is cleared only when c_2.p() returns true. This happens after the lookup
        // above, so the current call still used it whether or not that offering existed.
        if (com.bumptech.glide.c_2.p()) {
            Preferences.oToken = null
        }
        if (!offeringApplied) {
            val specialDaysOffer = SpecialDaysOfferParser.loadOffer()
            // This offer needs isValid, while the configurable, one time and type 2 offers need
            // isRunning.
            if (specialDaysOffer != null && specialDaysOffer.isValid()) {
                offeringName = "offer_" + specialDaysOffer.offerPostfix
                resultingOffering = offerings[offeringName]
                if (resultingOffering != null) {
                    currentOffering = resultingOffering
                    offerSource = "Special Days"
                    remainingSeconds = specialDaysOffer.getRemainingSeconds()
                    offeringApplied = true
                    CrashlyticsManager.logMessage("Offers: The applied offer is special days offer")
                }
            }
        }
        if (!offeringApplied) {
            val retentionOffers = RetentionOffersLoader.load()
            if (retentionOffers != null) {
                // Only the first valid retention offer is tried. If its offering is missing, later
                // retention offers are not considered and the next source runs.
                val validRetentionOffer = retentionOffers.getFirstValidRetentionOffer()
                if (validRetentionOffer != null) {
                    offeringName = "offer_" + validRetentionOffer.offerPostfix
                    resultingOffering = offerings[offeringName]
                    if (resultingOffering != null) {
                        currentOffering = resultingOffering
                        offerSource = "Retention"
                        remainingSeconds = validRetentionOffer.getRemainingSeconds()
                        offeringApplied = true
                        CrashlyticsManager.logMessage("Offers: The applied offer is retention offer")
                    }
                }
            }
        }
        if (!offeringApplied) {
            // The configurable offer is re-parsed from the stored preference string on every call.
            val configurableOffer =
                ConfigurableOfferParser.parseConfigurableOffer(Preferences.backingFieldConfigurableOffer)
            if (configurableOffer != null && configurableOffer.isRunning()) {
                offeringName = "offer_" + configurableOffer.offerPostfix
                resultingOffering = offerings[offeringName]
                if (resultingOffering != null) {
                    currentOffering = resultingOffering
                    offerSource = "Configurable"
                    remainingSeconds = configurableOffer.remainingSeconds
                    offeringApplied = true
                    CrashlyticsManager.logMessage("Offers: The applied offer is configurable offer")
                }
            }
        }
        if (!offeringApplied) {
            val oneTimeOffer = OneTimeOfferStore.parse(Preferences.backingFieldOneTimeOffer)
            if (oneTimeOffer != null && oneTimeOffer.isRunning()) {
                offeringName = "offer_" + oneTimeOffer.offerPostfix
                resultingOffering = offerings[offeringName]
                if (resultingOffering != null) {
                    currentOffering = resultingOffering
                    offerSource = "One time"
                    remainingSeconds = Long.MAX_VALUE
                    offeringApplied = true
                    CrashlyticsManager.logMessage("Offers: The applied offer is one time offer")
                }
            }
        }
        // This is the last source, so it does not set offeringApplied, and no later step reads the
        // flag.
        if (!offeringApplied) {
            val offerType2 = OfferType2Loader.load()
            if (offerType2 != null && offerType2.isRunning()) {
                offeringName = "offer_" + offerType2.offerPostfix
                resultingOffering = offerings[offeringName]
                if (resultingOffering != null) {
                    currentOffering = resultingOffering
                    offerSource = "Type 2"
                    remainingSeconds = Long.MAX_VALUE
                    CrashlyticsManager.logMessage("Offers: The applied offer is offer type 2")
                }
            }
        }
        // These are read from whichever offering won. A null product leaves its price view with
        // its previous text, and it is skipped in the preference writes below.
        monthlyProduct = currentOffering?.monthly?.product
        yearlyProduct = currentOffering?.annual?.product
        lifetimeProduct = currentOffering?.lifetime?.product
        // Every Preferences write below, including the offer id and type, happens only when
        // c_2.p() returns true.
        val isLatest = com.bumptech.glide.c_2.p()
        if (monthlyProduct != null) {
            binding.textViewMonthlyPrice.text = monthlyProduct!!
                .price
                .formatted
            if (isLatest) {
                Preferences.latestMonthlyPrice = monthlyProduct!!.price.formatted
            }
        }
        if (yearlyProduct != null) {
            binding.textViewYearlyPrice.text = yearlyProduct!!
                .price
                .formatted
            if (isLatest) {
                Preferences.latestYearlyPrice = yearlyProduct!!.price.formatted
            }
        }
        if (lifetimeProduct != null) {
            binding.textViewLifetimePrice.text = lifetimeProduct!!
                .price
                .formatted
            if (isLatest) {
                Preferences.latestLifetimePrice = lifetimeProduct!!.price.formatted
            }
        }
        if (isLatest) {
            // The id and offerSource are stored together, so the saved pair always describes the
            // same applied offering.
            Preferences.latestShownOfferId = currentOffering?.identifier
            Preferences.latestShownOfferType = offerSource
        }

        // This runs after prices and the offer choice are final.
        SubscriptionManager.syncSubscriptionAttributes()

        // Compute save amount
        if (monthlyProduct != null && yearlyProduct != null) {
            // Monthly 9,990,000 micros times 12 gives 119,880,000. Yearly 59,990,000 divided by
            // that is about 0.5004, so (1 minus 0.5004) times 100 is 49.96, and ceil gives 50. The
            // savings button stays as laid out unless both products exist.
            val yearlySavedPercentage = ceil(
                (1f - yearlyProduct!!.price.amountMicros.toDouble() /
                        (12 * monthlyProduct!!.price.amountMicros)) * 100
            ).toInt()
            val save = App.instance.resources.getString(R.string.save_x, yearlySavedPercentage.toString())
            binding.buttonSavesYearly.text = save
            binding.buttonSavesYearly.visibility = View.VISIBLE
        }
        // This sets the label from the starting remainingSeconds before the timer's first tick.
        updateEndAfter()
        // The timer takes milliseconds, so 3600 seconds becomes 3,600,000.
        if (remainingSeconds != 0L) {
            countDownTimer = FragmentCountdownTimer(
                this, remainingSeconds * 1000,
                0
            ).also { it.start() }
        }
        // This runs last, so the subscribe texts see the product fields just assigned.
        updateSubscribeButton()
    }

    // endregion
    // region Adapter handlers

    /**
     * Selects the clicked duration item
     */
    fun selectDuration(subscriptionDuration: SubscriptionDuration) {
        // selectedDuration is set first because updateSubscribeButton reads it to choose
        // selectedProduct.
        selectedDuration = subscriptionDuration
        updateSubscribeButton()
        // The four theme colours are resolved on every call, so the hosting activity must exist,
        // because requireActivity throws otherwise.
        val backgroundTint0 =
            AppUtils.getActivityThemeColor(requireActivity(), R.attr.subscription_duration_selected)
        val backgroundTint1 =
            AppUtils.getActivityThemeColor(requireActivity(), R.attr.subscription_duration_non_selected)
        val textTint0 =
            AppUtils.getActivityThemeColor(requireActivity(), R.attr.subscription_price_selected)
        val textTint1 =
            AppUtils.getActivityThemeColor(requireActivity(), R.attr.subscription_price_non_selected)
        // Any duration other than YEARLY or MONTHLY is treated as lifetime. Every branch sets all
        // three backgrounds and all nine text colours, so no highlight is left over from the
        // previous selection.
        when (subscriptionDuration) {
            SubscriptionDuration.YEARLY -> {
                setDurationBackground(binding.layoutMonthlyRoot, backgroundTint1)
                setDurationBackground(binding.layoutYearlyRoot, backgroundTint0)
                setDurationBackground(binding.layoutLifetimeRoot, backgroundTint1)
                binding.textViewYearly.setTextColor(textTint0)
                binding.textViewYearlyPrice.setTextColor(textTint0)
                binding.textViewYearlyPer.setTextColor(textTint0)
                binding.textViewMonthly.setTextColor(textTint1)
                binding.textViewMonthlyPrice.setTextColor(textTint1)
                binding.textViewMonthlyPer.setTextColor(textTint1)
                binding.textViewLifetime.setTextColor(textTint1)
                binding.textViewLifetimePrice.setTextColor(textTint1)
                binding.textViewLifetimePer.setTextColor(textTint1)
            }

            SubscriptionDuration.MONTHLY -> {
                setDurationBackground(binding.layoutMonthlyRoot, backgroundTint0)
                setDurationBackground(binding.layoutYearlyRoot, backgroundTint1)
                setDurationBackground(binding.layoutLifetimeRoot, backgroundTint1)
                binding.textViewYearly.setTextColor(textTint1)
                binding.textViewYearlyPrice.setTextColor(textTint1)
                binding.textViewYearlyPer.setTextColor(textTint1)
                binding.textViewLifetime.setTextColor(textTint1)
                binding.textViewLifetimePrice.setTextColor(textTint1)
                binding.textViewLifetimePer.setTextColor(textTint1)
                binding.textViewMonthly.setTextColor(textTint0)
                binding.textViewMonthlyPrice.setTextColor(textTint0)
                binding.textViewMonthlyPer.setTextColor(textTint0)
            }

            else -> {
                // Lifetime
                setDurationBackground(binding.layoutMonthlyRoot, backgroundTint1)
                setDurationBackground(binding.layoutYearlyRoot, backgroundTint1)
                setDurationBackground(binding.layoutLifetimeRoot, backgroundTint0)
                binding.textViewMonthly.setTextColor(textTint1)
                binding.textViewMonthlyPrice.setTextColor(textTint1)
                binding.textViewMonthlyPer.setTextColor(textTint1)
                binding.textViewYearly.setTextColor(textTint1)
                binding.textViewYearlyPrice.setTextColor(textTint1)
                binding.textViewYearlyPer.setTextColor(textTint1)
                binding.textViewLifetime.setTextColor(textTint0)
                binding.textViewLifetimePrice.setTextColor(textTint0)
                binding.textViewLifetimePer.setTextColor(textTint0)
            }
        }
    }

    // endregion
    /**
     * Shows either the already subscribed layout or the subscribe layout
     */
    fun updateSubscriptionLayouts() {
        // When c_2.q() returns true, the already-subscribed layout is shown and the subscribe
        // layout is hidden; otherwise the opposite.
        if (com.bumptech.glide.c_2.q()) {
            binding.layoutAlreadySubscribed.visibility = View.VISIBLE
            binding.layoutNeedToSubscribe.hide()
        } else {
            binding.layoutNeedToSubscribe.visibility = View.VISIBLE
            binding.layoutAlreadySubscribed.hide()
        }
    }

    fun updateContactButtons() {
        // When c_2.p() returns false, both views keep whatever state they already had.
        if (!com.bumptech.glide.c_2.p()) {
            return
        }
        // The policies text is re-anchored below whichever button is visible: the contact button
        // when AppState.isRated is true, and otherwise the subscribe button.
        if (AppState.isRated) {
            binding.buttonContactUsForNonSubscribers.visibility = View.VISIBLE
            binding.textViewSubscriptionPolicies.placeBelow(binding.buttonContactUsForNonSubscribers)
        } else {
            binding.buttonContactUsForNonSubscribers.hide()
            binding.textViewSubscriptionPolicies.placeBelow(binding.buttonSubscribe)
        }
    }

    fun setDurationBackground(relativeLayout: RelativeLayout, color: Int) {
        // Both casts throw if the drawable is not a LayerDrawable or the mainLayer layer is not a
        // GradientDrawable.
        val layerDrawable =
            AppUtils.getDrawable(R.drawable.subscription_duration_background) as LayerDrawable
        val gradientDrawable = layerDrawable
            .findDrawableByLayerId(R.id.mainLayer) as GradientDrawable
        // Only the mainLayer layer is recoloured, so the other layers of the background keep their
        // own appearance.
        gradientDrawable.setColor(color)
        relativeLayout.setBackground(layerDrawable)
    }

    /**
     * Updates the text view showing the remaining time of the applied offer
     */
    fun updateEndAfter() {
        // With no remaining time the label is hidden and its text is left untouched.
        if (remainingSeconds == 0L) {
            binding.textViewEndAfter.hide()
            return
        }
        // A countdown needs remainingSeconds to be non-zero, so this formats the seconds into
        // text.
        val string = FragmentCountdownTimer.formatRemainingTime(remainingSeconds)
        binding.textViewEndAfter.text = string
    }

    fun updateSubscribeButton() {
        // This mirrors selectedPackage's mapping, so the shown price and the package used come
        // from the same duration.
        selectedProduct = when (selectedDuration) {
            SubscriptionDuration.MONTHLY -> monthlyProduct
            SubscriptionDuration.YEARLY -> yearlyProduct
            else -> lifetimeProduct // Lifetime
        }
        // Only MONTHLY uses the month string, so both yearly and lifetime use the year string.
        val resourceId = if (selectedDuration == SubscriptionDuration.MONTHLY) {
            R.string.month
        } else {
            R.string.year
        }
        val durationName = App.instance.resources.getString(resourceId)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

        // Free trial?
        val product = selectedProduct
        // While the selected product is null, for example before offerings arrive, both texts keep
        // their current values.
        if (product != null) {
            // A missing subscription option, free trial or free phase leads to the paid branch
            // below.
            val pricingPhase = product.subscriptionOptions?.freeTrial?.freePhase
            var daysString = ""
            if (pricingPhase != null) {
                // A non-null result from d_2.p becomes daysString. A null result leaves it empty,
                // and the trial strings are then formatted with an empty day count.
                val days = com.bumptech.glide.d_2.p(pricingPhase.billingPeriod)
                if (days != null) {
                    daysString = days.toString()
                }
                binding.textViewSubscriptionDeclaration.text = App.instance.resources
                    .getString(
                        R.string.x_days_free_then_cost, product.price.formatted,
                        durationName, daysString
                    )
                binding.buttonSubscribe.text = App.instance.resources
                    .getString(R.string.start_x_free_trial, daysString)
            } else {
                // The result of d_2.y(product) chooses between the auto-renew wording with a
                // "subscribe now" button and an empty declaration with a "continue" button.
                val isAutomaticRenew = com.bumptech.glide.d_2.y(product)
                if (isAutomaticRenew) {
                    binding.textViewSubscriptionDeclaration.text = App.instance.resources
                        .getString(
                            R.string.auto_renews_after,
                            product.price.formatted, durationName
                        )
                    binding.buttonSubscribe.text = App.instance.resources
                        .getString(R.string.subscribe_now)
                } else {
                    binding.textViewSubscriptionDeclaration.text = ""
                    binding.buttonSubscribe.text = App.instance.resources.getString(R.string._continue)
                }
            }
        }
    }

    /**
     * This is recomputed on every read from selectedDuration and currentOffering, and is null when
     * the offering or its matching package is missing.
     */
    val selectedPackage: Package?
        get() {
            return when (selectedDuration) {
                SubscriptionDuration.MONTHLY -> {
                    currentOffering?.monthly
                }

                SubscriptionDuration.YEARLY -> {
                    currentOffering?.annual
                }

                else -> {
                    // Lifetime
                    currentOffering?.lifetime
                }
            }
        }
}
