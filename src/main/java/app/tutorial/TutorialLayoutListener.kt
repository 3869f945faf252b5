package app.tutorial

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SuggestTemplatesContinuation
import app.ui.handlers.TodayFragmentCallback
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.fragment.TodayFragment

/**
 * Today's layout listener (TodayScreenUpdate adds kind 1 to Today's content while the in-app
 * tutorial is not passed): once a habit row is laid out, it removes
 * itself and starts the tutorial's spotlight on that row (app/tutorial/SpotlightRunnable.kt),
 * whose end runs Today's end-of-tutorial callback (TodayFragmentCallback, action 4).
 */
class TutorialLayoutListener(val target: Any, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (kind != 1) return
        val fragment = target as TodayFragment
        if (Preferences.inAppTutorialPassed || fragment.view == null) {
            v.removeOnLayoutChangeListener(this)
            return
        }
        val recycler = fragment.binding.recyclerViewTodayTasks
        // 1 is the adapter's habit row (TasksInDayAdapter.getItemViewType).
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { recycler.getChildViewHolder(it).itemViewType == 1 && it.height > 0 } ?: return
        v.removeOnLayoutChangeListener(this)
        val activity = fragment.requireActivity()
        val holder = FrameLayout(activity)
        val workspace = SuggestTemplatesContinuation.inflate(LayoutInflater.from(activity), holder)
        holder.addView(workspace.layoutRoot)
        val padding = activity.resources.getDimensionPixelSize(R.dimen.activity_all_tasks_horizontal_margin)
        row.post(
            SpotlightRunnable(
                row, holder, ArrayList(), workspace.layoutRoot, padding, workspace, activity,
                TodayFragmentCallback(fragment, 4)
            )
        )
    }
}
