package app.ui.handlers

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garvonex.daldavex.model.data.MoodTemplate

/**
 * The new mood screen's arguments, under the keys that its actions and MainActivity put: a mood id
 * when a stored mood is edited, the preselected mood template and the normalized day id.
 */
data class NewMoodFragmentArgs(
    val moodId: String? = null,
    val moodTemplate: Int = MoodTemplate.LEVEL_3.id,
    val dayIdNormalized: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = NewMoodFragmentArgs(
            bundle.getString("moodId"),
            bundle.getInt("moodTemplate", MoodTemplate.LEVEL_3.id),
            bundle.getString("dayIdNormalized")
        )
    }
}
