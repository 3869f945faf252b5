/*
 * Shows a free premium gift offer and handles the user's choice. onCreateView inflates the layout,
 * checks that every expected view is present and keeps four of them in a binding. It then logs a
 * screen view event and starts fetching subscription offerings, whose result goes to click handler
 * kind 2. The skip image uses kind 0 and the gift button kind 1, and back press has its own
 * callback. While the screen is resumed the status bar takes the gift color, and on pause it goes
 * back to the theme's dark primary color.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.IconTextRowBinding
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import com.revenuecat.purchases.models.StoreProduct
import app.coroutine.core.ViewUtils
import app.ui.handlers.BackPressCallback
import app.ui.handlers.FreePremiumGiftClickHandler
import app.ui.handlers.UniqueIdFragment
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import app.backup.SubscriptionManager
import app.logging.AppLogger
import app.ui.resources.AppUtils
import statusbar.StatusBarHelper

class FreePremiumGiftFragment : UniqueIdFragment() {

    lateinit var binding: IconTextRowBinding
    /**
     * Starts null and is never assigned in this class, so any reader must handle null.
     */
    var storeProduct: StoreProduct? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_free_premium_gift, container, false)

        // Views are looked up in layout order; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val buttonGetTheGift = ViewBindings.findChildViewById<TextView>(view, R.id.buttonGetTheGift)
            ?: missingView(R.id.buttonGetTheGift)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewOffer)
            ?: missingView(R.id.imageViewOffer)
        val imageViewSkip = ViewBindings.findChildViewById<IconicsImageView>(view, R.id.image_view_skip)
            ?: missingView(R.id.image_view_skip)
        // The layout root must be a RelativeLayout, or this cast throws.
        val rootLayout = view as RelativeLayout
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutScrollViewContent)
            ?: missingView(R.id.layoutScrollViewContent)
        ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView)
            ?: missingView(R.id.scrollView)
        ViewBindings.findChildViewById<Space>(view, R.id.spaceBottom)
            ?: missingView(R.id.spaceBottom)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewDescription)
            ?: missingView(R.id.textViewDescription)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewDiscount)
            ?: missingView(R.id.textViewDiscount)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewPercentage)
            ?: missingView(R.id.textViewPercentage)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewSpecialGift)
            ?: missingView(R.id.textViewSpecialGift)
        val textViewSubscriptionOldPrice = ViewBindings.findChildViewById<TextView>(view, R.id.textViewSubscriptionOldPrice)
            ?: missingView(R.id.textViewSubscriptionOldPrice)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewSubscriptionPrice)
            ?: missingView(R.id.textViewSubscriptionPrice)

        // Only the root, the button, the skip image and the old price view are kept; the other
        // lookups exist only to fail early when the layout lacks them.
        binding = IconTextRowBinding(rootLayout, buttonGetTheGift, imageViewSkip, textViewSubscriptionOldPrice)
        // This runs on every view creation, so rebuilding the view, for example after coming back
        // from the back stack, logs the event again.
        FirebaseEngageEvents.logEvent(CustomEvent.FREE_PREMIUM_GIFT_SCREEN_VIEW.eventName, EventParamLogger.emptyParams)
        // Failures are only logged as text; a result goes to handler kind 2 with this fragment.
        SubscriptionManager.fetchOfferings({ AppLogger.error(it.toString()) }, FreePremiumGiftClickHandler(this, 2))
        // Tied to viewLifecycleOwner, so the callback is dropped with the view and not stacked on
        // a rebuild.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, BackPressCallback(0))

        ViewUtils.setOnClickAction(binding.imageView, FreePremiumGiftClickHandler(this, 0))
        ViewUtils.setOnClickAction(binding.buttonGetTheGift, FreePremiumGiftClickHandler(this, 1))

        return binding.rootLayout
    }

    override fun onPause() {
        super.onPause()
        // Puts back the theme's dark primary color so the gift color does not carry over to the
        // next screen.
        StatusBarHelper.setColor(requireActivity(), AppUtils.getActivityThemeColor(requireActivity(), R.attr.colorPrimaryDark))
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
        // Set on each resume, which undoes the restore done in onPause when the user comes back to
        // this screen.
        StatusBarHelper.setColor(requireActivity(), AppUtils.getColor(R.color.gift_status_bar))
    }
}
