/*
 * Describes one navigation step to the new-task screen that carries a task template, for use with
 * a NavController. getActionId names the navigation action, and getArguments packs the template
 * and two fixed extra arguments into a Bundle. equals, hashCode and toString let instances be
 * compared and printed.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskTemplate
import java.io.Serializable

/**
 * Navigation action from the template categories screen to the new task screen.
 */
class ActionTemplateCategoriesToNewTask(private val template: TaskTemplate) : NavDirections {
    /**
     * Always null here, but it is still written to the bundle, so the destination receives an
     * explicit null taskId.
     */
    private val taskId: String? = null

    /**
     * Always false, so every action built by this class passes createFromTemplate as false.
     */
    private val createFromTemplate: Boolean = false

    override fun getActionId(): Int {
        return R.id.action_templateCategoriesFragment_to_fragmentNewTask
    }

    override fun getArguments(): Bundle {
        val __result = Bundle()
        __result.putString("taskId", this@ActionTemplateCategoriesToNewTask.taskId)
        __result.putBoolean("createFromTemplate", this@ActionTemplateCategoriesToNewTask.createFromTemplate)
        // The template is stored as a Parcelable when its class implements Parcelable, otherwise
        // as a Serializable. If it implements neither, building the arguments throws.
        if (Parcelable::class.java.isAssignableFrom(TaskTemplate::class.java)) {
            __result.putParcelable("taskTemplate", this@ActionTemplateCategoriesToNewTask.template as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TaskTemplate::class.java)) {
            __result.putSerializable("taskTemplate", this@ActionTemplateCategoriesToNewTask.template as Serializable)
        } else {
            throw UnsupportedOperationException(TaskTemplate::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionTemplateCategoriesToNewTask) {
            return false
        }
        // Templates are compared by identity, so two actions holding equal but distinct template
        // objects are not equal.
        if (this.template !== other.template) {
            return false
        }
        if (this.taskId != other.taskId) {
            return false
        }
        if (this.createFromTemplate != other.createFromTemplate) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var __result = 0
        __result = 31 * __result + this.template.hashCode()
        __result = 31 * __result + (this.taskId?.hashCode() ?: 0)
        __result = 31 * __result + (if (this.createFromTemplate) 1 else 0)
        return __result
    }

    override fun toString(): String {
        return (((("ActionTemplateCategoriesFragmentToFragmentNewTask(taskTemplate="
                + this.template) + ", taskId=" + this.taskId) + ", createFromTemplate=" + this.createFromTemplate)
                + ")")
    }
}
