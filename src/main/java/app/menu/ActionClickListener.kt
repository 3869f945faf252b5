package app.menu

import android.view.View

/** A click listener that runs the given action. */
class ActionClickListener(val action: () -> Any?, val mode: Int) :
    (View) -> Unit {
    /**
     * Both modes run the action, and its return value is discarded.
     */
    override fun invoke(view: View) {
        when (mode) {
            0 -> action.invoke()
            else -> action.invoke()
        }
    }
}
