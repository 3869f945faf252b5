/*
 * Keeps subscription state in step with the purchases SDK. onCustomerInfoUpdated copies the
 * "premium" entitlement into Preferences and logs when a tracked field changed. fetchOfferings
 * caches offerings before passing them on. purchasePackage logs an analytics event for the screen
 * type and starts a purchase. The static currentOfferings and latestCustomerInfo hold the last
 * values seen and are shared by every caller. The remaining helpers push user attributes and
 * profile details to the SDK.
 */
package app.backup;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.CustomEvent;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.app.manager.SubscriptionScreenType;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PeriodType;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;

import androidx.navigation.NavController;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import app.gift.GiftRewardManager;
import app.logging.AppLogger;
import app.ui.resources.AppUtils;
import app.util.AppUtilsKt;
import com.google.firebase.auth.FirebaseUser;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class PurchaseSync {
    /**
     * Assigned only in fetchOfferings' success callback, so it is null until a fetch succeeds.
     */
    public static Offerings currentOfferings;
    /**
     * Replaced on every onCustomerInfoUpdated call, before any preference is written.
     */
    public static CustomerInfo latestCustomerInfo;

    /**
     * The status is written from one of two numeric string resources: the "two" value when premium
     * is active, otherwise the "one" value. An active premium entitlement also resets the
     * billing-issue day count and start date. Five entitlement-derived values are then each
     * compared with the stored value and overwritten.
     */
    public static final void onCustomerInfoUpdated(CustomerInfo purchaseInfo) {
        latestCustomerInfo = purchaseInfo;
        boolean hasActiveSubscription = isPremiumActive(purchaseInfo);
        String entitlementsText = String.valueOf(purchaseInfo.getEntitlements().getAll().values());

        AppLogger.info("hasActiveSubscription = " + hasActiveSubscription
                + ", purchaseInfo = " + entitlementsText);

        Preferences preferences;
        if (hasActiveSubscription) {
            preferences = Preferences.INSTANCE;
            // parseInt throws NumberFormatException if the resource is not a plain integer, and
            // nothing here catches it, so the rest of the update would not run.
            preferences.setSubscriptionStatus(Integer.parseInt(AppUtils.getString2(R.string.two_non_translatable)));
            preferences.setNumberOfDaysSinceLastBillingIssue(0);
            preferences.setStartDateOfBillingIssue(null);
        } else {
            preferences = Preferences.INSTANCE;
            preferences.setSubscriptionStatus(Integer.parseInt(AppUtils.getString2(R.string.one_non_translatable)));
        }

        // Works as a flag that only goes from 0 to 1. Once one difference is found, later
        // comparisons are skipped, because a single change is enough to log.
        int changeCount = 0;
        EntitlementInfo entitlementInfo = purchaseInfo.getEntitlements().get("premium");

        // Each entitlement field reads as null when there is no premium entitlement, so stored
        // dates are cleared in that case.
        Date unsubscribeDetectedAt = entitlementInfo != null ? entitlementInfo.getUnsubscribeDetectedAt() : null;
        boolean unsubscribeChanged = false;
        if (!Intrinsics.areEqual(preferences.getUnsubscribeDetectedAt(), unsubscribeDetectedAt)) {
            unsubscribeChanged = true;
            changeCount = 1;
        }
        // Written whether or not it changed, so preferences match the latest customer info.
        preferences.setUnsubscribeDetectedAt(unsubscribeDetectedAt);

        Date previousBillingDate = preferences.getBillingIssueDetectedAt();
        Date currentBillingDate = entitlementInfo != null ? entitlementInfo.getBillingIssueDetectedAt() : null;

        // Compared only when no earlier field differed; the stored value is updated either way.
        if (!unsubscribeChanged && !Intrinsics.areEqual(previousBillingDate, currentBillingDate)) changeCount = 1;
        preferences.setBillingIssueDetectedAt(currentBillingDate);

        Date previousExpirationDate = preferences.getSubscriptionExpirationDate();
        Date currentExpirationDate = entitlementInfo != null ? entitlementInfo.getExpirationDate() : null;

        if (changeCount == 0 && !Intrinsics.areEqual(currentExpirationDate, previousExpirationDate)) changeCount = 1;
        preferences.setSubscriptionExpirationDate(currentExpirationDate);

        Boolean currentWillRenew = entitlementInfo != null ? entitlementInfo.getWillRenew() : null;
        // A willRenew of TRUE is stored as null when the premium entitlement is not active. For
        // example, inactive with TRUE stores null, while inactive with FALSE keeps FALSE.
        if (Intrinsics.areEqual(currentWillRenew, Boolean.TRUE) && !isPremiumActive(purchaseInfo)) {
            currentWillRenew = null;
        }

        Boolean previousWillRenew = preferences.getSubscriptionWillRenew();

        if (changeCount == 0) {
            Boolean nullableCurrentWillRenew = currentWillRenew;
            if (!Intrinsics.areEqual(nullableCurrentWillRenew, previousWillRenew)) changeCount = 1;
        }
        preferences.setSubscriptionWillRenew(currentWillRenew);

        // "none" means there is no premium entitlement. Any PeriodType other than NORMAL, INTRO or
        // TRIAL maps to "Unknown", so it still gets a stored name.
        String currentPeriodTypeName = "none";
        PeriodType currentPeriod = entitlementInfo != null ? entitlementInfo.getPeriodType() : null;

        if (currentPeriod != null) {
            switch (currentPeriod) {
                case NORMAL:
                    currentPeriodTypeName = "Normal";
                    break;
                case INTRO:
                    currentPeriodTypeName = "Intro";
                    break;
                case TRIAL:
                    currentPeriodTypeName = "Trial";
                    break;
                default:
                    currentPeriodTypeName = "Unknown";
            }
        }

        String previousPeriodTypeName = preferences.getSubscriptionPeriodType();

        if (changeCount == 0 && !Intrinsics.areEqual(currentPeriodTypeName, previousPeriodTypeName)) changeCount = 1;
        preferences.setSubscriptionPeriodType(currentPeriodTypeName);

        // Logs once per update, and only when the unsubscribe date, billing-issue date, expiration
        // date, willRenew or period type differed from the stored value.
        if (changeCount != 0) {
            AppLogger.info("Subscription metadata updated!");
        }
    }

    /**
     * Uses the shared Purchases instance. onError goes to the SDK unchanged, and only the success
     * path is wrapped.
     */
    public static void fetchOfferings(Function1 onError, Function1 onSuccess) {
        Purchases sharedInstance = Purchases.Companion.getSharedInstance();
        // Stored before the callback runs, so the callback can read currentOfferings.
        Function1<Offerings, kotlin.Unit> callback = offerings -> {
            currentOfferings = offerings;
            AppLogger.info("Offers: fetched successfully from Google Play!");
            onSuccess.invoke(offerings);
            return kotlin.Unit.INSTANCE;
        };
        ListenerConversionsCommonKt.getOfferingsWith(sharedInstance, onError, callback);
    }

    /**
     * True when the stored status equals the integer in the "two" resource, which is the value
     * onCustomerInfoUpdated writes while premium is active.
     */
    public static boolean isTwoOptionVariant() {
        return Objects.equals(Preferences.INSTANCE.getSubscriptionStatus(),
                Integer.parseInt(AppUtils.getString2(R.string.two_non_translatable)));
    }

    /**
     * Only the entitlement keyed "premium" counts; a missing entitlement gives false instead of an
     * exception.
     */
    public static boolean isPremiumActive(CustomerInfo obj) {
        EntitlementInfo premiumEntitlement = obj.getEntitlements().get("premium");
        return premiumEntitlement != null && premiumEntitlement.isActive();
    }


    /**
     * Sends ten attributes, all as strings; String.valueOf turns a null preference into the text
     * "null". Any Exception, including one from the SDK call, is logged twice and not rethrown.
     */
    public static void syncSubscriptionAttributes() {
        try {
            App.getInstance();
            Map<String, String> attributes = MapsKt.mapOf(
                    new Pair("Habit-Count", String.valueOf(Preferences.INSTANCE.getHabitCount())),
                    new Pair("App-Run-Count", String.valueOf(Preferences.INSTANCE.getAppRunCount())),
                    new Pair("App-Lang", LanguageUtils.currentLanguageCode()),
                    new Pair("App-Version", "1.6.3"),
                    new Pair("Sub-View-Count", String.valueOf(Preferences.INSTANCE.getSubscriptionScreenViewCount())),
                    new Pair("Monthly-Price", String.valueOf(Preferences.INSTANCE.getLatestMonthlyPrice())),
                    new Pair("Yearly-Price", String.valueOf(Preferences.INSTANCE.getLatestYearlyPrice())),
                    new Pair("Lifetime-Price", String.valueOf(Preferences.INSTANCE.getLatestLifetimePrice())),
                    new Pair("Latest-Offer-Id", String.valueOf(Preferences.INSTANCE.getLatestShownOfferId())),
                    new Pair("Latest-Offer-Type", String.valueOf(Preferences.INSTANCE.getLatestShownOfferType()))
            );
            Purchases.Companion.getSharedInstance().setAttributes(attributes);
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
        }
    }

    /**
     * The steps run in this order: health check, null-package check, currency check, loading view,
     * analytics event, purchase. A null package or a "try" currency returns before any loading
     * view, event or purchase.
     */
    public static void purchasePackage(FragmentActivity activity, com.revenuecat.purchases.Package selectedPackage,
                                       SubscriptionScreenType subscriptionScreenType,
                                       NavController navController, Function1 onSubscribeComplete) {
        Intrinsics.checkNotNullParameter(subscriptionScreenType, "subscriptionScreenType");

        AppUtilsKt.startHealthCheck(isConnected -> Unit.INSTANCE); // the PURCHASE check; its result is not read here

        if (selectedPackage == null) {
            String errorMsg = "Can't purchase because there's no selected package!";
            AppLogger.error(errorMsg);
            CrashlyticsManager.logException(new Exception(errorMsg));
            return;
        }

        String currencyCode = selectedPackage.getProduct().getPrice().getCurrencyCode();
        // Lower-cased with Locale.ROOT, so "TRY" becomes "try" on any device; a null currency code
        // stays null and fails the comparison.
        String normalizedCurrency = currencyCode != null ? currencyCode.toLowerCase(Locale.ROOT) : null;

        // For the ISO currency code "try", no purchase starts. 999 is stored both as the applied
        // id and as the gift count, and the method returns.
        if (Intrinsics.areEqual(normalizedCurrency, "try")) {
            int turkishDiscountValue = 999;
            Preferences.INSTANCE.setAppliedPcId(turkishDiscountValue);
            GiftRewardManager.setGiftCount(turkishDiscountValue);
            return;
        }

        // Only a MainActivity shows the loading view; any other FragmentActivity goes straight on
        // to the event and purchase.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showLoadingView(null);
        }

        // Logs one event per listed screen type; a type not listed here logs nothing, but the
        // purchase still proceeds.
        switch (subscriptionScreenType) {
            case NORMAL:
                FirebaseAnalytics analyticsLogger = FirebaseEngageEvents.firebaseAnalytics;
                FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIBE_BUTTON_CLICKED.getEventName(),
                        EventParamLogger.emptyParams);
                break;
            case ONE_TIME_OFFER:
                FirebaseAnalytics analyticsLoggerOneTime = FirebaseEngageEvents.firebaseAnalytics;
                FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIBE_BUTTON_IN_ONE_TIME_OFFER_UI_CLICKED.getEventName(),
                        EventParamLogger.emptyParams);
                break;
            case RETENTION_OFFER:
                FirebaseAnalytics analyticsLoggerRetention = FirebaseEngageEvents.firebaseAnalytics;
                FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIBE_BUTTON_IN_RETENTION_OFFER_UI_CLICKED.getEventName(),
                        EventParamLogger.emptyParams);
                break;
            case SPECIAL_DAYS_OFFER:
                FirebaseAnalytics analyticsLoggerSpecial = FirebaseEngageEvents.firebaseAnalytics;
                FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIBE_BUTTON_IN_SPECIAL_OFFER_UI_CLICKED.getEventName(),
                        EventParamLogger.emptyParams);
                break;
            case OFFER_TYPE_2:
                FirebaseAnalytics analyticsLoggerType2 = FirebaseEngageEvents.firebaseAnalytics;
                FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIBE_BUTTON_IN_OFFER_TYPE2_UI_CLICKED.getEventName(),
                        EventParamLogger.emptyParams);
                break;
            case OFFER_FOR_CHURNED_USER:
                FirebaseAnalytics analyticsLoggerChurned = FirebaseEngageEvents.firebaseAnalytics;
                FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIBE_BUTTON_FOR_CHURNED_CLICKED.getEventName(),
                        EventParamLogger.emptyParams);
                break;
            case CONFIGURABLE_OFFER:
                FirebaseAnalytics configurableLogger = FirebaseEngageEvents.firebaseAnalytics;
                FirebaseEngageEvents.logEvent(CustomEvent.SUBSCRIBE_BUTTON_IN_CONFIGURABLE_OFFER_UI_CLICKED.getEventName(),
                        EventParamLogger.emptyParams);
                break;
        }

        // The error handler gets the package and screen type, while the success callback gets the
        // navigation controller and onSubscribeComplete.
        PurchaseErrorHandler errorHandler = new PurchaseErrorHandler(activity, subscriptionScreenType, selectedPackage);

        PurchaseCallback callback = new PurchaseCallback(activity, onSubscribeComplete, subscriptionScreenType, navController);

        PurchaseParams params = new PurchaseParams.Builder(activity, selectedPackage).build();
        Purchases sharedInstance = Purchases.Companion.getSharedInstance();
        // The SDK runs the purchase asynchronously, so this method returns before either handler
        // is called.
        ListenerConversionsCommonKt.purchaseWith(sharedInstance, params, errorHandler, callback);
    }

    /**
     * A null user is ignored. For a signed-in user, email, display name and phone number are sent
     * as they are, even when null, while the push token is sent only if one is stored.
     */
    public static void syncUserProfile(FirebaseUser authUser) {
        if (authUser != null) {
            FirebaseUser userAccount = authUser;
            Purchases.Companion.getSharedInstance().setEmail(userAccount.getEmail());
            Purchases.Companion.getSharedInstance().setDisplayName(userAccount.getDisplayName());
            Purchases.Companion.getSharedInstance().setPhoneNumber(userAccount.getPhoneNumber());

            String deviceFcmToken = Preferences.INSTANCE.getFcmToken();

            if (deviceFcmToken != null) Purchases.Companion.getSharedInstance().setPushToken(deviceFcmToken);
        }
    }
}
