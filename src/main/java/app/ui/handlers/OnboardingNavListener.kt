/*
 * Drives the onboarding screen's buttons and the sign-in result through one callback class whose
 * integer action picks the branch. invoke treats actions 0 to 4 as view clicks and any other
 * action as a signed-in FirebaseUser. Clicks either move the pager by one page, start Google
 * sign-in when there is no current user, or call completeOnboarding, which a successful sign-in
 * also calls.
 */
package app.ui.handlers

import android.view.View
import com.garvonex.daldavex.view.adapter.OnboardingPage
import com.garvonex.daldavex.view.fragment.OnboardingFragment
import com.garvonex.daldavex.view.fragment.OnboardingFragment.Companion.completeOnboarding
import app.model.OnboardingPagerAdapter
import kotlin.jvm.internal.Lambda
import app.logging.AppLogger
import app.startup2.AppHelper
import com.google.firebase.auth.FirebaseUser

// `action` selects which of the onboarding screen's callbacks this instance runs.
class OnboardingNavListener(
    val fragment: OnboardingFragment,
    val action: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    fun onClick(view: View) {
        when (action) {
            0 -> {
                // A user who is already signed in skips sign-in and finishes onboarding right
                // away.
                if (AppHelper.getCurrentUser() != null) {
                    fragment.completeOnboarding()
                } else {
                    AppHelper.signInWithGoogle(fragment)
                }
            }
            4 -> {
                // The pager must hold the onboarding adapter.
                fragment.binding.viewPager.adapter as OnboardingPagerAdapter
                // Back steps one page only while the current item lies between the PAGE2 and PAGE3
                // positions; outside that range the click does nothing.
                if (fragment.binding.viewPager.currentItem >= OnboardingPage.PAGE2.position &&
                    fragment.binding.viewPager.currentItem <= OnboardingPage.PAGE3.position
                ) {
                    fragment.binding.viewPager.currentItem -= 1
                }
            }

            1 -> {
                fragment.completeOnboarding()
            }

            2 -> {
                fragment.completeOnboarding()
            }

            3 -> {
                // The pager must hold the onboarding adapter.
                fragment.binding.viewPager.adapter as OnboardingPagerAdapter
                // Next advances only from the PAGE1 through PAGE3 positions, so on PAGE3's
                // position it still moves one page further.
                if (fragment.binding.viewPager.currentItem >= OnboardingPage.PAGE1.position &&
                    fragment.binding.viewPager.currentItem <= OnboardingPage.PAGE3.position
                ) {
                    fragment.binding.viewPager.currentItem += 1
                }
            }
        }
    }

    fun onSignInSuccessful(authResult: FirebaseUser) {
        // A user with no email is concatenated as the text null in this log line.
        AppLogger.log("Success sign-in - mainActivity.onActivityResult, user: " + authResult.email)
        fragment.completeOnboarding()
    }

    override fun invoke(argument: Any?) {
        when (action) {
            0, 1, 2, 3, 4 -> onClick(argument as View)
            else -> onSignInSuccessful(argument as FirebaseUser)
        }
    }
}
