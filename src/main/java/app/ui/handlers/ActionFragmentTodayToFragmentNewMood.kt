package app.ui.handlers

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garvonex.daldavex.R

/** From Today to the new mood screen with a mood template and the day's key preselected. */
data class ActionFragmentTodayToFragmentNewMood(val moodTemplate: Int, val dayIdNormalized: String?) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentToday_to_fragmentNewMood

    override fun getArguments() = bundleOf("moodTemplate" to moodTemplate, "dayIdNormalized" to dayIdNormalized)
}
