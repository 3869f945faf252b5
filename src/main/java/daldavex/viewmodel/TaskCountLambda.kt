/*
 * Writes a count into a task's repetition and into a view-model default, both as the same decimal
 * string.
 */
package daldavex.viewmodel

import com.garvonex.daldavex.viewmodel.TaskViewModel
import app.calc.Task2 as Task

class TaskCountLambda(
    private val value: Int,
    private val viewModel: TaskViewModel,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(target: Any): Unit {
        return setProgressValue(target as Task)
    }

    // Mode 0 applies to monthly tasks, any other mode to weekly tasks
    fun setProgressValue(task: Task) {
        when (mode) {
            0 -> {
                // In mode 0 a task that is not monthly is left unchanged, and so is
                // defaultFrequency; value 3 gives "3".
                if (task.isMonthly) {
                    val s = value.toString()
                    task.repetition = s
                    viewModel.defaultFrequency = s
                }
            }
            else -> {
                // In any other mode only weekly tasks change, and the same string is kept in
                // defaultCount.
                if (task.isWeekly) {
                    val s = value.toString()
                    task.repetition = s
                    viewModel.defaultCount = s
                }
            }
        }
    }
}
