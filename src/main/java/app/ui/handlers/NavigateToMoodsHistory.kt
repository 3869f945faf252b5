/*
 * Saves the mood, then pops the back stack back to and including the history screen before
 * navigating to a new one, so the history screen is not stacked twice.
 */
package app.ui.handlers

import androidx.navigation.fragment.findNavController
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.NewMoodFragment

suspend fun navigateToMoodsHistory(fragment: NewMoodFragment) {
    fragment.getViewModel().saveMood()
    fragment.findNavController().popBackStack(R.id.fragmentMoodsHistory, true)
    fragment.findNavController().navigate(R.id.fragmentMoodsHistory, null, null)
}
