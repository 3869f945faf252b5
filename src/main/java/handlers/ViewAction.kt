package handlers

import android.view.View
import app.coroutine.core.removeFromParent

/** A view's click action picked by kind: 12 closes the overlay view in target (a picker). */
class ViewAction(private val target: View, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            12 -> target.removeFromParent()
        }
    }
}
