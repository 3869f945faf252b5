/*
 * Describes one navigation action: it supplies a fixed action id and packs its three constructor
 * values into a Bundle under the keys taskId, meta and taskTemplate, storing the template either
 * as a Parcelable or as a Serializable.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskTemplate
import java.io.Serializable

data class ActionFragmentTodayToFragmentAzkar(val taskTemplate: TaskTemplate,
                                      val taskId: String?,
                                      val meta: String?) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_fragmentToday_to_fragmentAzkar
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("taskId", this.taskId)
        result.putString("meta", this.meta)
        // The check is made on the TaskTemplate class itself, not on the instance, so the same
        // branch runs on every call; if the class is both Parcelable and Serializable, Parcelable
        // wins.
        if (Parcelable::class.java.isAssignableFrom(TaskTemplate::class.java)) {
            result.putParcelable("taskTemplate", taskTemplate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TaskTemplate::class.java)) {
            result.putSerializable("taskTemplate", taskTemplate as Serializable)
        } else {
            throw UnsupportedOperationException(TaskTemplate::class.java.name +
                    " must implement Parcelable or Serializable or must" + " be an Enum.")
        }
        return result
    }
}
