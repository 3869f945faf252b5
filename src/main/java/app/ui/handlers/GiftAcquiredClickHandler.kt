/*
 * Handles the three click actions of the gift-acquired screen, chosen by the action code passed at
 * construction. Code 0 opens today's screen. Code 1 reads a remote config value to decide between
 * showing the rating layout and going to today. Any other code logs a rate-app event, opens today
 * and then opens the app-rating page. Exceptions from navigation are reported to Crashlytics
 * instead of propagating.
 */
package app.ui.handlers

import android.view.View
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.CustomPremiumGift
import app.calendar.CustomPremiumGiftParser
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.view.fragment.GiftAcquiredFragment
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import app.backup.RemoteConfigManager
import app.coroutine.core.ViewUtils
import app.tasks.ViewFinder

class GiftAcquiredClickHandler(private val fragment: GiftAcquiredFragment, private val action: Int) : Function1<Any?, Unit> {

    fun onViewClick(it: View) {
        when (action) {
            0 -> {
                try {
                    GiftAcquiredFragment.openToday(fragment)
                } catch (exception: Exception) {
                    CrashlyticsManager.logException(exception)
                }
            }
            1 -> {
                // Stays null when the remote config value is missing or fails to parse, which
                // selects the rating layout below.
                var gift: CustomPremiumGift? = null

                try {
                    val description = RemoteConfigManager.getString("custom_premium_gift")
                    gift = CustomPremiumGiftParser.parseCustomPremiumGift(description)
                } catch (e: Exception) {
                    // A missing or unreadable gift config falls back to showing the rating layout
                }

                // For example, a parsed gift with showRatingButton false skips the rating layout
                // and goes straight to today.
                if (gift == null || gift.showRatingButton) {
                    ViewUtils.hide(fragment.binding.layoutCongratulations)
                    fragment.binding.layoutRate.visibility = View.VISIBLE
                } else {
                    GiftAcquiredFragment.openToday(fragment)

                }

            }
            else -> {
                try {
                    FirebaseEngageEvents.logEvent(
                        CustomEvent.RATE_APP_BUTTON_IN_GIFT_ACQUIRED_SCREEN_BUTTON_CLICKED.eventName,
                        EventParamLogger.emptyParams
                    )
                    GiftAcquiredFragment.openToday(fragment)
                    // Runs after openToday, so an exception thrown in openToday also skips opening
                    // the rating page.
                    ViewFinder.openRateApp(fragment.requireActivity())
                } catch (exception: Exception) {
                    CrashlyticsManager.logException(exception)
                }
            }
        }
    }

    /**
     * The argument must be a View; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        onViewClick(p1 as View)
    }

}
