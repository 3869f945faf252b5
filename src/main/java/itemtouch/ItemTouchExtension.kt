package itemtouch

import androidx.recyclerview.widget.RecyclerView

/**
 * The Today list's swipe helper. Only its attach and close members are built so far (the swipe
 * gestures of the itemtouch package join later): closing redraws the list's rows, which shows every row
 * closed again.
 */
class ItemTouchExtension {
    private var recyclerView: RecyclerView? = null

    /** How long a row that a row action was tapped on stays open before it closes. */
    var resetDelayMillis: Long = 0

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun closeOpened() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    fun resetDelayed(delayMillis: Long) {
        recyclerView?.postDelayed({ closeOpened() }, delayMillis)
    }
}
