/*
 * Builds the onboarding screen: a swipeable pager with a dots indicator, the terms-of-use and
 * privacy-policy texts rendered from HTML with tappable links, and previous, next, skip, start and
 * sign-in controls. Each control gets its own OnboardingNavListener bound to this fragment, and
 * the pager reports page changes to an OnboardingPageCallback that also holds the adapter. A
 * sign-in result comes back through onActivityResult. completeOnboarding ends the flow by logging
 * an event, storing the passed flag and replacing this screen with the today screen.
 */
package com.garvonex.daldavex.view.fragment

import android.content.Intent
import android.os.Bundle
import app.startup2.AppHelper.Companion.handleGoogleSignInResult
import app.ui.handlers.OnboardingCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import app.binding.FragmentOnboardingBinding
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.app.App
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import app.coroutine.core.setOnClick
import app.text.fromHtml
import app.util.TimeFormatter
import app.model.OnboardingPagerAdapter
import app.ui.handlers.OnboardingNavListener
import app.ui.handlers.UniqueIdFragment
import app.ui.pager.OnboardingPageCallback

class OnboardingFragment : UniqueIdFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOnboardingBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded without filtering here; handleGoogleSignInResult
        // receives the request code and a listener built with the integer 5.
        handleGoogleSignInResult(
            requireActivity(), requestCode, data,
            OnboardingNavListener(this, 5)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding, container, false)
        binding = FragmentOnboardingBinding.bind(view)

        // Runs on the application-wide scope rather than the fragment's lifecycle scope, on the
        // main dispatcher.
        App.instance.launch(Dispatchers.Main) { OnboardingCoroutine(this@OnboardingFragment) }
        binding.textViewTermsOfUse.text = fromHtml(App.instance.termsOfUse)
        // Without LinkMovementMethod, links parsed from the HTML would still be drawn but would
        // not respond to taps.
        binding.textViewTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewPrivacyPolicy.text = fromHtml(App.instance.privacyPolicy)
        binding.textViewPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        // The pager adapter is sized with the screen width from TimeFormatter.getScreenSize().
        val adapter = OnboardingPagerAdapter(
            requireActivity(),
            TimeFormatter.getScreenSize().width
        )
        binding.viewPager.adapter = adapter
        // Bound after the adapter is assigned, so the indicator is attached to a pager that
        // already has its pages.
        binding.dotsIndicatorView.setViewPager2(binding.viewPager)

        val onPageChangeCallback = OnboardingPageCallback(this, adapter)
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // The controls share one listener class and differ only in its integer argument.
        binding.imageViewPrev.setOnClick(
            OnboardingNavListener(this, 4)
        )

        binding.imageViewNext.setOnClick(
            OnboardingNavListener(this, 3)
        )

        binding.signInButton.setOnClick(
            OnboardingNavListener(this, 0)
        )

        binding.textViewStart.setOnClick(
            OnboardingNavListener(this, 2)
        )

        binding.imageViewSkip.setOnClick(
            OnboardingNavListener(this, 1)
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
        TimeFormatter.setupWindow(requireActivity().window)
    }

    companion object {
        @JvmStatic
        fun OnboardingFragment.completeOnboarding() {
            FirebaseEngageEvents.logEvent(CustomEvent.ONBOARDING_PASSED.eventName, EventParamLogger.emptyParams)
            Preferences.onboardingPassed = true
            (activity as? MainActivity)?.getNavController()?.let {
                // The inclusive pop removes onboarding itself, so pressing back on the today
                // screen cannot return here.
                it.popBackStack(R.id.fragmentOnboarding, true)
                it.navigate(R.id.fragmentToday)
            }
        }
    }
}
