package customview

import android.view.View

/** A click listener that hands the clicked view to [handler]; [kind] tells the callers' views apart. */
class FunctionClickListener(private val kind: Int, private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = handler(view)
}
