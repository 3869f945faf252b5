/*
 * Holds fixed references to the subscription screen's views, so callers reach each one through a
 * typed field instead of looking it up again. Every view arrives through the single constructor,
 * which copies each argument into the public final field of the same name and does nothing else.
 * There is no inflation, no lookup and no null check, so whoever builds it must find all 32 views
 * first and pass them in the declared order. Once built, the references cannot be reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.mikepenz.iconics.view.IconicsImageView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/** The views of fragment_subscription (the paywall) that SubscriptionFragment binds. */
public final class SubscriptionBinding {
    /**
     * This is the top-level container. Unlike SurveyBinding and TaskStatsBinding, this class has
     * no getRoot(), so callers read this field directly.
     */
    public final RelativeLayout root;
    /**
     * The five button fields that follow are declared as TextView, not Button, so without a cast
     * they expose only TextView behaviour.
     */
    public final TextView buttonCheckFAQs;
    public final TextView buttonContactSupportForSubscribers;
    public final TextView buttonContactUsForNonSubscribers;
    public final TextView buttonSavesYearly;
    public final TextView buttonSubscribe;
    /**
     * Nothing in this class attaches the indicator to viewPager, so whoever uses the binding has
     * to make that link.
     */
    public final WormDotsIndicator dotsIndicatorView;
    public final IconicsImageView imageViewSkip;
    public final RelativeLayout layoutAlreadySubscribed;
    /**
     * Three plan containers follow, one per billing period. Each has name-matched TextViews
     * further down, for example layoutMonthlyRoot with textViewMonthly, textViewMonthlyPer and
     * textViewMonthlyPrice.
     */
    public final RelativeLayout layoutLifetimeRoot;
    public final RelativeLayout layoutMonthlyRoot;
    public final RelativeLayout layoutNeedToSubscribe;
    public final RelativeLayout layoutYearlyRoot;
    public final TextView textViewEndAfter;
    public final TextView textViewLifetime;
    public final TextView textViewLifetimePer;
    public final TextView textViewLifetimePrice;
    public final TextView textViewMonthly;
    public final TextView textViewMonthlyPer;
    public final TextView textViewMonthlyPrice;
    public final TextView textViewNoInternetConnection;
    public final TextView textViewPrivacyPolicyTermsOfService;
    public final TextView textViewPrivacyPolicyTermsOfServiceSubscribed;
    public final TextView textViewSubscriptionDeclaration;
    public final TextView textViewSubscriptionPolicies;
    public final TextView textViewYearly;
    public final TextView textViewYearlyPer;
    public final TextView textViewYearlyPrice;
    public final ViewPager2 viewPager;
    /**
     * The three wave views are typed only as View, so without a cast only base View methods are
     * available on them.
     */
    public final View viewWave1;
    public final View viewWave2;
    public final View viewWave3;

    /**
     * Twenty-six of the 32 parameters are TextView or RelativeLayout, mostly in long runs.
     * Swapping two neighbours still compiles and silently binds the wrong view, so check the order
     * against the field list when editing.
     */
    public SubscriptionBinding(
            RelativeLayout root,
            TextView buttonCheckFAQs,
            TextView buttonContactSupportForSubscribers,
            TextView buttonContactUsForNonSubscribers,
            TextView buttonSavesYearly,
            TextView buttonSubscribe,
            WormDotsIndicator dotsIndicatorView,
            IconicsImageView imageViewSkip,
            RelativeLayout layoutAlreadySubscribed,
            RelativeLayout layoutLifetimeRoot,
            RelativeLayout layoutMonthlyRoot,
            RelativeLayout layoutNeedToSubscribe,
            RelativeLayout layoutYearlyRoot,
            TextView textViewEndAfter,
            TextView textViewLifetime,
            TextView textViewLifetimePer,
            TextView textViewLifetimePrice,
            TextView textViewMonthly,
            TextView textViewMonthlyPer,
            TextView textViewMonthlyPrice,
            TextView textViewNoInternetConnection,
            TextView textViewPrivacyPolicyTermsOfService,
            TextView textViewPrivacyPolicyTermsOfServiceSubscribed,
            TextView textViewSubscriptionDeclaration,
            TextView textViewSubscriptionPolicies,
            TextView textViewYearly,
            TextView textViewYearlyPer,
            TextView textViewYearlyPrice,
            ViewPager2 viewPager,
            View viewWave1,
            View viewWave2,
            View viewWave3) {
        // The assignments mirror the parameter list one to one. A view passed as null stays null
        // in its field.
        this.root = root;
        this.buttonCheckFAQs = buttonCheckFAQs;
        this.buttonContactSupportForSubscribers = buttonContactSupportForSubscribers;
        this.buttonContactUsForNonSubscribers = buttonContactUsForNonSubscribers;
        this.buttonSavesYearly = buttonSavesYearly;
        this.buttonSubscribe = buttonSubscribe;
        this.dotsIndicatorView = dotsIndicatorView;
        this.imageViewSkip = imageViewSkip;
        this.layoutAlreadySubscribed = layoutAlreadySubscribed;
        this.layoutLifetimeRoot = layoutLifetimeRoot;
        this.layoutMonthlyRoot = layoutMonthlyRoot;
        this.layoutNeedToSubscribe = layoutNeedToSubscribe;
        this.layoutYearlyRoot = layoutYearlyRoot;
        this.textViewEndAfter = textViewEndAfter;
        this.textViewLifetime = textViewLifetime;
        this.textViewLifetimePer = textViewLifetimePer;
        this.textViewLifetimePrice = textViewLifetimePrice;
        this.textViewMonthly = textViewMonthly;
        this.textViewMonthlyPer = textViewMonthlyPer;
        this.textViewMonthlyPrice = textViewMonthlyPrice;
        this.textViewNoInternetConnection = textViewNoInternetConnection;
        this.textViewPrivacyPolicyTermsOfService = textViewPrivacyPolicyTermsOfService;
        this.textViewPrivacyPolicyTermsOfServiceSubscribed = textViewPrivacyPolicyTermsOfServiceSubscribed;
        this.textViewSubscriptionDeclaration = textViewSubscriptionDeclaration;
        this.textViewSubscriptionPolicies = textViewSubscriptionPolicies;
        this.textViewYearly = textViewYearly;
        this.textViewYearlyPer = textViewYearlyPer;
        this.textViewYearlyPrice = textViewYearlyPrice;
        this.viewPager = viewPager;
        this.viewWave1 = viewWave1;
        this.viewWave2 = viewWave2;
        this.viewWave3 = viewWave3;
    }
}
