/*
 * Click handler for an AskMoodView, chosen by the action code given at construction. Every branch
 * first passes the view to ViewUtils.dismiss, and codes other than 0 then run an optional
 * callback.
 */
package app.menu

import android.view.View
import app.coroutine.core.ViewUtils

class ActionClickListener2(private val _this: AskMoodView, private val action: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                ViewUtils.dismiss(_this)
            }
            1 -> {
                ViewUtils.dismiss(_this)
                _this.navigationListener?.invoke()
            }
            else -> {
                ViewUtils.dismiss(_this)
                // Any code other than 0 or 1 lands here. A null selectedDay skips the call.
                _this.selectedDay?.let {
                    it()
                }
            }
        }
    }
}
