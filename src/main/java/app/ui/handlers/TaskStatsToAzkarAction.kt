/*
 * Navigation directions for the move from the task-stats fragment to the Azkar fragment.
 * getArguments packs taskTemplate, taskId and meta into a Bundle, and value equality covers all
 * three fields.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskTemplate
import java.io.Serializable

public data class TaskStatsToAzkarAction(
    public val taskTemplate: TaskTemplate,
    public val taskId: String?,
    public val meta: String?
) : NavDirections {
    public override fun getActionId(): Int = R.id.action_fragmentTaskStats_to_fragmentAzkar

    public override fun getArguments(): Bundle {
            val result = Bundle()
            // A null taskId or meta is still written, as a null string under its key.
            result.putString("taskId", this.taskId)
            result.putString("meta", this.meta)
            // The storage method is chosen by checking TaskTemplate's class at runtime: Parcelable
            // first, then Serializable. If it is neither, building the arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(TaskTemplate::class.java)) {
                result.putParcelable("taskTemplate", this.taskTemplate as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TaskTemplate::class.java)) {
                result.putSerializable("taskTemplate", this.taskTemplate as Serializable)
            } else {
                throw UnsupportedOperationException(TaskTemplate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskStatsToAzkarAction) return false
        if (this.taskTemplate != other.taskTemplate) return false
        if (this.taskId != other.taskId) return false
        if (this.meta != other.meta) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = this.taskTemplate.hashCode()
        // A null taskId or meta contributes 0 through the nullable hashCode extension. Example:
        // with both null and template hash h, the result is 31 * (31 * h) = 961h.
        result = 31 * result + this.taskId.hashCode()
        result = 31 * result + this.meta.hashCode()
        return result
    }

    /**
     * The printed label is ActionFragmentTaskStatsToFragmentAzkar, not the class name.
     */
    public override fun toString(): String = "ActionFragmentTaskStatsToFragmentAzkar(taskTemplate=${this.taskTemplate}, taskId=${this.taskId}, meta=${this.meta})"
}
