package observers

import androidx.lifecycle.Observer
import app.calc.Task2
import app.calc.TaskEntry

/**
 * MainActivity's observer of the habits and their progress. Observing keeps the combined source
 * active, so the stored habits stay loaded while the activity lives; the values need no handling here.
 */
class TasksObserver : Observer<Pair<List<Task2>?, List<TaskEntry>?>> {
    override fun onChanged(value: Pair<List<Task2>?, List<TaskEntry>?>) {}
}
