/*
 * Toggles whether one wheel-of-life area is selected, in the selectedAreas store that every
 * listener shares, then restyles the clicked view to match.
 */
package app.ui.handlers

import android.view.View
import android.widget.TextView
import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyFragment

class WheelOfLifeClickListener(private val index: Int, private val fragment: WheelOfLifeSurveyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectedAreas = WheelOfLifeSurveyFragment.selectedAreas
        selectedAreas[index] = !selectedAreas[index]
        val isSelected = selectedAreas[index]
        // v must be a TextView, or this cast throws.
        WheelOfLifeSurveyFragment.styleAreaButton(v as TextView, isSelected)
    }
}
