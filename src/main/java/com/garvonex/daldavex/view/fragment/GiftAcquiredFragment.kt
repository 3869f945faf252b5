/*
 * Shows a congratulations screen with a rating prompt, logs that the screen was viewed, and wires
 * its skip, next and rate controls to click handlers built around this fragment. onCreateView
 * builds the binding by hand from the inflated layout, so other members can rely on `binding` only
 * after it has run. onResume hides the activity's bottom bar and gives the status bar a
 * gift-specific color, and onPause puts the theme's colorPrimaryDark back. openToday resets
 * navigation so that the today screen is shown as a fresh destination.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.GiftAcquiredBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import androidx.viewbinding.ViewBindings
import app.coroutine.core.setOnClick
import app.logging.AppLogger
import com.airbnb.lottie.LottieProperty
import statusbar.StatusBarHelper
import app.ui.handlers.BackPressCallback
import app.ui.handlers.GiftAcquiredClickHandler
import app.ui.handlers.UniqueIdFragment
import app.ui.resources.AppUtils

class GiftAcquiredFragment : UniqueIdFragment() {

    /**
     * Assigned on each onCreateView; reading it before the first view creation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GiftAcquiredBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_gift_acquired, container, false)
        // Local helper typed Nothing, so it can sit on the right of ?: and make each lookup
        // non-null; the message gives the resource's full name rather than its integer id.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        val buttonNext = ViewBindings.findChildViewById<TextView>(rootView, R.id.buttonNext)
            ?: missingView(R.id.buttonNext)
        val buttonRateTheApp = ViewBindings.findChildViewById<TextView>(rootView, R.id.buttonRateTheApp)
            ?: missingView(R.id.buttonRateTheApp)
        val imageView5Stars = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.imageView5Stars)
            ?: missingView(R.id.imageView5Stars)
        // These lookups only check that the view exists in the layout; their results are not
        // passed to the binding.
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageViewOffer)
            ?: missingView(R.id.imageViewOffer)
        val imageViewSkip = ViewBindings.findChildViewById<IconicsImageView>(rootView, R.id.image_view_skip)
            ?: missingView(R.id.image_view_skip)
        val layoutCongratulations = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.layoutCongratulations)
            ?: missingView(R.id.layoutCongratulations)
        val layoutRate = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.layoutRate)
            ?: missingView(R.id.layoutRate)
        // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
        val root = rootView as RelativeLayout
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewSpecialGift)
            ?: missingView(R.id.textViewSpecialGift)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewSubscriptionPrice)
            ?: missingView(R.id.textViewSubscriptionPrice)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewWhatDoYouLikeInTheApp)
            ?: missingView(R.id.textViewWhatDoYouLikeInTheApp)
        val binding = GiftAcquiredBinding(
            root,
            buttonNext,
            buttonRateTheApp,
            imageView5Stars,
            imageViewSkip,
            layoutCongratulations,
            layoutRate
        )
        this.binding = binding
        // Runs on every view creation, not once per fragment instance.
        FirebaseEngageEvents.logEvent(
            CustomEvent.GIFT_ACQUIRED_WITH_RATING_BUTTON_SCREEN_VIEW.eventName,
            EventParamLogger.emptyParams
        )
        // The KeyPath matches the layer named BG and every layer nested under it, so the color
        // callback applies to that whole subtree of the star animation.
        binding.imageView5Stars.addValueCallback(
            KeyPath("BG", "**"),
            LottieProperty.COLOR,
            LottieValueCallback(8)
        )
        // Registered against viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and a recreated view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(1))
        // Each control gets its own handler holding this fragment; the three handlers differ only
        // in their integer argument.
        binding.imageViewSkip.setOnClick(GiftAcquiredClickHandler(this, 0))
        binding.buttonNext.setOnClick(GiftAcquiredClickHandler(this, 1))
        binding.buttonRateTheApp.setOnClick(GiftAcquiredClickHandler(this, 2))
        return binding.root
    }


    /**
     * Restores the theme's colorPrimaryDark so the gift color set in onResume does not carry over
     * to the next screen.
     */
    override fun onPause() {
        super.onPause()
        StatusBarHelper.setColor(requireActivity(), AppUtils.getActivityThemeColor(requireActivity(), R.attr.colorPrimaryDark))
    }

    /**
     * The hard cast means the fragment must be hosted by MainActivity, or it throws on resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
        StatusBarHelper.setColor(requireActivity(), AppUtils.getColor(R.color.gift_status_bar))
    }



    companion object {
        /**
         * Removes fragmentToday and everything above it from the back stack (inclusive is true),
         * then navigates to it again, giving a new today screen on top. If the fragment is
         * detached or hosted elsewhere, the safe cast yields null and nothing happens; any
         * exception from navigation is logged, not rethrown.
         */
        fun openToday(giftAcquiredFragment: GiftAcquiredFragment) {
            try {
                val mainActivity = (giftAcquiredFragment.activity as? MainActivity)
                mainActivity?.run {
                    getNavController().popBackStack(R.id.fragmentToday, true)
                    getNavController().navigate(
                        R.id.fragmentToday,
                        null,
                        null
                    )
                }
            } catch (ce: Exception) {
                AppLogger.logException(ce)
            }
        }
    }
}
