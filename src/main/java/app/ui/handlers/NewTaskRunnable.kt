package app.ui.handlers

import android.view.View
import com.garvonex.daldavex.view.fragment.NewTaskFragment

/** Runs after the reminders change: scrolls the new-habit screen down so the reminder rows stay in view. */
class NewTaskRunnable(private val fragment: NewTaskFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
