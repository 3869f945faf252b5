package observers

import androidx.lifecycle.Observer
import app.calc.Task2
import app.calc.TaskEntry
import com.garvonex.daldavex.app.manager.Preferences

/**
 * MainActivity's observer of the habits and their progress. Observing keeps the combined source
 * active, so the stored habits stay loaded while the activity lives; it keeps the stored habit
 * count (which the tips, the Today screen and the offers read) equal to the habits stored.
 */
class TasksObserver : Observer<Pair<List<Task2>?, List<TaskEntry>?>> {
    override fun onChanged(value: Pair<List<Task2>?, List<TaskEntry>?>) {
        value.first?.let { Preferences.habitCount = it.size }
    }
}
