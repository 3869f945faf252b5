/*
 * Starts Google sign-in from the onboarding fragment's activity, which must be attached.
 */
package app.ui.handlers

import app.startup2.AppHelper
import com.garvonex.daldavex.view.fragment.OnboardingFragment

internal suspend fun OnboardingCoroutine(fragment: OnboardingFragment) {
    AppHelper.launchGoogleSignIn(fragment.requireActivity())
}
