/*
 * Navigation directions from task stats to the new-task screen, which pack the template, the task
 * id and a createFromTemplate flag into the argument bundle. The template is stored as a
 * Parcelable if its class implements that interface, and otherwise as a Serializable.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskTemplate
import java.io.Serializable

data class TaskStatsToNewTaskArgs(
        val taskTemplate: TaskTemplate,
        val taskId: String?
) : NavDirections {
    /**
     * Because it is declared in the body, it is always false and is not a constructor parameter.
     * It is therefore left out of the generated equals and copy, though hashCode and toString
     * include it.
     */
    val createFromTemplate: Boolean = false

    override fun getActionId(): Int = R.id.action_fragmentTaskStats_to_fragmentNewTask

    /**
     * @return The argument values
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("taskId", this.taskId)
        result.putBoolean("createFromTemplate", this.createFromTemplate)
        // Parcelable is checked first; a class that implements neither interface makes this method
        // throw instead of returning a bundle.
        if (Parcelable::class.java.isAssignableFrom(TaskTemplate::class.java)) {
            result.putParcelable("taskTemplate", this.taskTemplate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TaskTemplate::class.java)) {
            result.putSerializable("taskTemplate", this.taskTemplate as Serializable)
        } else {
            throw UnsupportedOperationException(TaskTemplate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun hashCode(): Int {
        var result = taskTemplate.hashCode()
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + if (createFromTemplate) 1 else 0
        return result
    }

    override fun toString(): String =
        "ActionFragmentTaskStatsToFragmentNewTask(taskTemplate=$taskTemplate, taskId=$taskId, createFromTemplate=$createFromTemplate)"
}
