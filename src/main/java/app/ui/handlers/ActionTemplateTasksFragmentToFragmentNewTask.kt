/*
 * Describes a navigation action from the template tasks screen to the new task screen. It carries
 * a task template, an optional task id that defaults to null, and a createFromTemplate flag that
 * defaults to true.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskTemplate
import java.io.Serializable

// FILE: ActionTemplateTasksFragmentToFragmentNewTask.kt
data class ActionTemplateTasksFragmentToFragmentNewTask(val taskTemplate: TaskTemplate, val taskId: String? = null, val createFromTemplate: Boolean = true) : NavDirections {
    override fun getActionId() = R.id.action_templateTasksFragment_to_fragmentNewTask
    /**
     * The template is stored as Parcelable when its class implements Parcelable and as
     * Serializable otherwise. If it implements neither, building the bundle throws
     * UnsupportedOperationException.
     */
    override fun getArguments(): Bundle = Bundle().apply { putString("taskId", taskId); putBoolean("createFromTemplate", createFromTemplate); if (Parcelable::class.java.isAssignableFrom(TaskTemplate::class.java)) putParcelable("taskTemplate", taskTemplate as Parcelable) else if (Serializable::class.java.isAssignableFrom(TaskTemplate::class.java)) putSerializable("taskTemplate", taskTemplate as Serializable) else throw UnsupportedOperationException(TaskTemplate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.") }
}
