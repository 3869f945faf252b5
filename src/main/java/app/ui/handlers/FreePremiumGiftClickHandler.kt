/*
 * Maps an Int action to one of three behaviours behind a function-typed callback. Action 0
 * navigates back, action 1 grants the gift and opens the acquired screen, and any other action
 * fills the fragment's price subtitle from the loaded offerings. The caller must pass an argument
 * whose type matches the action.
 */
package app.ui.handlers

import android.graphics.Paint
import android.view.View
import app.backup.AppState
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import androidx.navigation.fragment.NavHostFragment
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.gift.GiftRewardManager
import app.logging.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.fragment.FreePremiumGiftFragment
import com.revenuecat.purchases.Offerings

/**
 * Handles click events and the loaded offerings for the Free Premium Gift screen.
 * [action] selects which of them this instance performs.
 */
class FreePremiumGiftClickHandler(
    private val fragment: FreePremiumGiftFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (action) {
            // Actions 0 and 1 cast the argument to View and every other action casts it to
            // Offerings, so a null or mismatched argument throws here.
            0, 1 -> onClick(arg as View)
            else -> onOfferings(arg as Offerings)
        }
    }

    fun onClick(v: View) {
        when (action) {
            0 -> {
                try {
                    NavHostFragment.findNavController(fragment).navigateUp()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }
            else -> {
                // The preference, the grant, the event and the refresh flag are all set before
                // navigating, so a failed navigation below still leaves the gift granted.
                Preferences.appliedPcId = 888
                GiftRewardManager.grantGift(888)
                FirebaseEngageEvents.logEvent(CustomEvent.FREE_PREMIUM_GIFT_ACQUIRED.eventName, EventParamLogger.emptyParams)
                AppState.needsRefresh = true
                try {
                    NavHostFragment.findNavController(fragment).navigate(R.id.fragmentGiftAcquired, null, null)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
            }
        }
    }

    fun onOfferings(offerings: Offerings) {
        // Any missing level, such as no current offering or no annual package, yields null; null
        // still overwrites storeProduct but leaves the subtitle as it was.
        val product = offerings.current?.annual?.product
        fragment.storeProduct = product
        if (product != null) {
            fragment.binding.subtitleText.text = App.instance.resources.getString(
                R.string.x_per_year,
                product.price.formatted
            )
            // OR-ing keeps the existing paint flags and adds strike-through to the yearly price
            // text.
            fragment.binding.subtitleText.paintFlags =
                fragment.binding.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
