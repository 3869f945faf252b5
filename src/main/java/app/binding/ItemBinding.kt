package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Typed references to the views of one Today row (item_task_in_day), built by the Today list's
 * adapter from the row's ids.
 */
class ItemBinding(
    @JvmField val root: FrameLayout,
    @JvmField val imageViewTaskIcon: ImageView,
    @JvmField val layoutActions: LinearLayout,
    @JvmField val layoutContent: FrameLayout,
    @JvmField val layoutDone: RelativeLayout,
    @JvmField val layoutSkip: RelativeLayout,
    @JvmField val layoutUndo: RelativeLayout,
    @JvmField val textViewDescription: TextView,
    @JvmField val textViewInteractiveAction: TextView,
    @JvmField val textViewRepetitionInDay: TextView,
    @JvmField val textViewTaskTitle: TextView,
    @JvmField val viewBackground: RelativeLayout,
    @JvmField val viewProgressForeground: View,
) {
    /** What a swipe slides aside (the card) and what it uncovers (the row's actions). */
    @JvmField val foregroundView: View = viewBackground
    @JvmField val backgroundView: View = layoutActions
}
