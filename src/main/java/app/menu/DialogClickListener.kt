/*
 * Click handler for a FeatureTipView, chosen by action code. Both branches call
 * ViewUtils.showPicker and then the view's optional action callback.
 */
package app.menu

import android.view.View
import app.coroutine.core.ViewUtils
import com.garvonex.daldavex.app.manager.Preferences

class DialogClickListener(private val _this: FeatureTipView, private val action: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                ViewUtils.showPicker(_this)
                _this.action?.invoke()
            }
            else -> {
                // Every code other than 0 also records in Preferences that the swipe tip was
                // performed, then runs the same two steps.
                Preferences.tipSwipeToSelectPastDaysOnCalendarPerformed = true
                ViewUtils.showPicker(_this)
                _this.action?.invoke()
            }
        }
    }
}
