/*
 * Runs one of three actions on an AzkarFragment, chosen by the mode given at construction:
 * rebuilding the zikir list, returning to the today screen, or sharing the app.
 */
package app.ui.handlers

import androidx.navigation.fragment.findNavController
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.AzkarFragment
import app.util.ShareIntent

// FILE: AzkarActionFunction.kt
class AzkarActionFunction(private val fragment: AzkarFragment, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // Mode 1 pops the back stack up to and including fragmentToday, then navigates to it anew.
        // Every mode other than 0 or 1 shares.
        when (mode) { 0 -> { fragment.populateZikirList() }; 1 -> { fragment.findNavController().popBackStack(R.id.fragmentToday, true); fragment.findNavController().navigate(R.id.fragmentToday, null, null) }; else -> { ShareIntent.share(fragment.requireActivity(), fragment.getString(R.string.share_this_app), fragment.getString(R.string.share_this_app_prefix)) } }
    }
}
