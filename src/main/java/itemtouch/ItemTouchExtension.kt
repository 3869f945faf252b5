package itemtouch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.SwipeTranslationCallback

/**
 * The Today list's swipe helper: the library's ItemTouchHelper, with a row that a swipe leaves
 * open. The callback keeps a swiped row's card where the swipe left it (on its actions, or off to
 * the side until the progress is saved); closing slides every row's card back.
 */
class ItemTouchExtension(callback: SwipeTranslationCallback) : ItemTouchHelper(callback) {
    private var recyclerView: RecyclerView? = null

    /** How long a row that a row action was tapped on stays open before it closes. */
    var resetDelayMillis: Long = 0

    init {
        callback.helper = this
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /** The helper lets go of a swiped row, which stays open, so that taps reach its actions. */
    fun keepOpen(viewHolder: RecyclerView.ViewHolder) = onChildViewDetachedFromWindow(viewHolder.itemView)

    fun closeOpened() {
        val list = recyclerView ?: return
        for (index in 0 until list.childCount) {
            val holder = list.getChildViewHolder(list.getChildAt(index))
            if (holder is ItemTouchViewHolder) holder.foregroundView().animate().translationX(0f)
        }
    }

    fun resetDelayed(delayMillis: Long) {
        recyclerView?.postDelayed({ closeOpened() }, delayMillis)
    }
}
