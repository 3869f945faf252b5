package app.binding

import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.mikepenz.iconics.view.IconicsImageView

/** The views of fragment_subscription_offer_v2 that SubscriptionOfferFragmentV2 binds. */
class SubscriptionOfferBinding2(
    @JvmField val root: RelativeLayout,
    @JvmField val buttonContactUsForNonSubscribers: TextView,
    @JvmField val buttonSavesLifetime: TextView,
    @JvmField val buttonSavesMonthly: TextView,
    @JvmField val buttonSubscribe: TextView,
    @JvmField val imageViewOffer: LottieAnimationView,
    @JvmField val imageViewSkip: IconicsImageView,
    @JvmField val layoutLifetimeRoot: RelativeLayout,
    @JvmField val layoutMonthlyRoot: RelativeLayout,
    @JvmField val textViewAccessPremiumFeatures: TextView,
    @JvmField val textViewDoNotShowOffer: TextView,
    @JvmField val textViewEndAfter: TextView,
    @JvmField val textViewInvestInYourSelf: TextView,
    @JvmField val textViewLifetime: TextView,
    @JvmField val textViewLifetimeOldPrice: TextView,
    @JvmField val textViewLifetimePrice: TextView,
    @JvmField val textViewMonthly: TextView,
    @JvmField val textViewMonthlyOldPrice: TextView,
    @JvmField val textViewMonthlyPrice: TextView,
    @JvmField val textViewNoInternetConnection: TextView,
    @JvmField val textViewPrivacyPolicyTermsOfService: TextView,
    @JvmField val textViewSpecialOffer: TextView,
    @JvmField val textViewSubscriptionPolicies: TextView,
    @JvmField val textViewUnlimitedHabits: TextView
)
