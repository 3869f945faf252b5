/*
 * Runs one of two timer-screen actions, chosen by the integer id given at construction, as a
 * no-argument function for click listeners. Id 0 navigates back; every other id restyles the title
 * as a completion message and shows the continue text.
 */
package app.ui.handlers

import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.NavHostFragment.findNavController
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.TaskTimerFragment
import app.logging.AppLogger
import com.garvonex.daldavex.app.manager.CrashlyticsManager

class TaskTimerActions(
    private val fragment: TaskTimerFragment,
    private val `$id`: Int
) : Function0<Unit> {
    override fun invoke() {
        when (`$id`) {
            0 -> {
                try {
                    // findNavController throws when the fragment has no navigation controller;
                    // that failure is logged to both logs instead of crashing the click.
                    findNavController(fragment).navigateUp()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
            }

            else -> {
                try {
                    // Set completed title font/style
                    val typeface = Typeface.create(
                        ResourcesCompat.getFont(fragment.requireContext(), R.font.robotomedium),
                        Typeface.NORMAL
                    )
                    fragment.binding.textViewTitle.typeface = typeface
                    fragment.binding.textViewTitle.textSize = 36f
                    fragment.binding.textViewTitle.text = fragment.getString(R.string.you_did_it)
                    fragment.binding.textViewContinue.visibility = View.VISIBLE
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }
        }
    }
}
