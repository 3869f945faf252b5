package app.startup2

import androidx.navigation.NavController
import app.backup.RemoteConfigManager
import app.calendar.CustomPremiumGiftParser
import app.logging.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.CustomPremiumGift
import com.garvonex.daldavex.view.activity.MainActivity
import managers.AppSession

/**
 * The app's shared helpers. The members that the built screens call stand here; the rest of this
 * merged class waits in src/outside/java under the same path.
 */
class AppHelper {
    companion object {
        @JvmStatic
        suspend fun handleStartupPopups(navController: NavController, mainActivity: MainActivity) {
            // The order matters: pending resume, notification, app popup, blocking UI, gift, offers,
            // billing issue, and finally the fallback popup. Each step returns once it acts.
            // WAITS for the engage notifications and the pending app popups (app/startup2/AppHelper.kt: handlePendingNotification, showPendingAppPopup; MainActivity.navigateToHome):
            // if (AppSession.pendingResume) {
            //     AppSession.pendingResume = false
            //     mainActivity.navigateToHome()
            //     return
            // }
            //
            // if (handlePendingNotification(mainActivity)) {
            //     return
            // }
            //
            // if (showPendingAppPopup(mainActivity) as Boolean) {
            //     return
            // }

            // While any blocking dialog, tutorial or screen is up, no gift, offer, billing or fallback
            // popup is shown.
            if (AppSession.blockingDialogVisible || AppSession.blockingTutorialVisible || AppSession.blockingScreenVisible) {
                return
            }

            val customGift: CustomPremiumGift?

            customGift = try {
                // A missing or malformed remote value counts as no gift.
                CustomPremiumGiftParser.parseCustomPremiumGift(RemoteConfigManager.getString("custom_premium_gift"))
            } catch (ignore: Exception) {
                null
            }

            // The gift needs completed onboarding, at least one completed task or logged mood, and no
            // gift shown yet this session.
            if (customGift != null && customGift.isValid() &&
                Preferences.onboardingPassed && com.bumptech.glide.c_2.p() &&
                !AppSession.isGiftShown &&
                (Preferences.completedTasksCount > 0 || Preferences.loggedMoodsCount > 0)
            ) {
                // Shown once a session, as the billing-issue popup is.
                AppSession.isGiftShown = true
                try {
                    navController.navigate(R.id.fragmentFreePremiumGift, null, null)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
                // The gift branch returns even when navigation failed, so nothing else is shown on
                // that pass.
                return
            }

            // WAITS for the offers, the billing-issue popup and the fallback popup (app/startup2/AppHelper.kt: checkAndShowOffers, showOfferIfEligible; UiHelper, ViewFinder.showFallbackPopup):
            // if (checkAndShowOffers(navController, 1000L, null)) {
            //     return
            // }
            //
            // if (Preferences.isOnboardingCompleted && !AppSession.isBillingIssuePopupShown
            // ) {
            //     if (Preferences.billingIssueDetectedAt != null
            //         && Preferences.purchaseToken == null &&
            //         SubscriptionManager.hasBillingIssue()
            //     ) {
            //         val attemptsCount = Preferences.billingIssuePopupCount
            //
            //         // The billing-issue popup appears at most 5 times in total.
            //         if (attemptsCount < 5) {
            //             var shouldShow = true
            //             // 8.64E7 ms is 24 hours, and the float quotient is truncated. A popup shown 23
            //             // hours ago gives 82,800,000 / 86,400,000 ≈ 0.96, which becomes 0, so it is
            //             // held back. With no stored timestamp it may show.
            //             Preferences.billingIssuePopupLastShownAt?.let {
            //                 // At most once a day.
            //                 if (((Date().time - it.time) / 8.64E7f).toLong() < 1L) {
            //                     shouldShow = false
            //                 }
            //             }
            //
            //             if (shouldShow) {
            //                 // The session flag is set before showing. A failed attempt is not retried
            //                 // this session.
            //                 AppSession.isBillingIssuePopupShown = true
            //                 try {
            //                     AnalyticsManager.logEvent(CustomEvent.BILLING_ISSUE_POPUP_APPEARED
            //                         .eventName, EventParams.DEFAULT
            //                     )
            //
            //                     // The timestamp and count are stored before the dialog opens. A dialog
            //                     // that throws still uses up an attempt and falls through to the
            //                     // fallback popup.
            //                     Preferences.billingIssuePopupLastShownAt = Date()
            //                     Preferences.billingIssuePopupCount = Preferences.billingIssuePopupCount + 1
            //                     UiHelper.showBillingIssueDialog(mainActivity,
            //                         IndexedCallback(mainActivity, 4))
            //                     return
            //                 } catch (e: Exception) {
            //                     AppLog.exception(e)
            //                     CrashReporter.report(e)
            //                 }
            //             }
            //         }
            //     }
            // }
            //
            // ViewFinder.showFallbackPopup(mainActivity)
        }
    }
}
