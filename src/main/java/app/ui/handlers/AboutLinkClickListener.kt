package app.ui.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import app.backup.HabitDialogs
import com.garvonex.daldavex.view.fragment.AboutFragment

/**
 * Handles clicks on About screen links: privacy policy, terms of use, attributions.
 */
internal class AboutLinkClickListener(
    private val fragment: AboutFragment,
    private val action: Int,                 // 0=privacy policy, 1=terms of use, other=attributions
) : (Any) -> Unit {

    /**
     * The argument must be a View, otherwise the cast throws.
     */
    override fun invoke(view: Any) {
        fragment.onLinkClicked(view as View)
    }

    // Opens the page selected by action in a browser
    private fun AboutFragment.onLinkClicked(v: View) {
        when (action) {
            // Privacy policy page
            0 -> {
                // The browser opens only when ensureConnected returns false; otherwise nothing is
                // started.
                if (!HabitDialogs.showNoInternetIfNeeded(requireActivity())) {
                    requireActivity().startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy_policy.html"))
                    )
                }
            }

            // Terms of use page
            1 -> {
                // Same rule as above: the page opens only on a false result from ensureConnected.
                if (!HabitDialogs.showNoInternetIfNeeded(requireActivity())) {
                    requireActivity().startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms_of_use.html"))
                    )
                }
            }

            // Attributions page
            else -> {
                // Every action other than 0 and 1 lands here, including negative values.
                if (!HabitDialogs.showNoInternetIfNeeded(requireActivity())) {
                    requireActivity().startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/attributions.html"))
                    )
                }
            }
        }
    }
}
