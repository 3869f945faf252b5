package app.backup

import android.view.View

/** Takes taps and does nothing with them, so they do not reach the views under an overlay. */
class NoOpClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {}
}
