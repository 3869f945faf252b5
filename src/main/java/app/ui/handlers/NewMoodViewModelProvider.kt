package app.ui.handlers

import androidx.lifecycle.ViewModelProvider
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.view.fragment.NewMoodFragment
import app.habit.task.SettingsHolder
import app.helpers.AppFactory
import app.viewmodel.NewMoodViewModelFactory

/**
 * Builds the screen's view model factory from the navigation arguments.
 */
class NewMoodViewModelProvider(
    private val fragment: NewMoodFragment,
    private val kind: Int
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val requestedDayId = fragment.navArgs.dayIdNormalized
        // Falls back to today when no dayId is passed or when it cannot be parsed.
        val day = if (requestedDayId == null) {
            AppFactory.today()
        } else {
            AppFactory.parseDay(requestedDayId) ?: AppFactory.today()
        }
        val moodTemplate = app.calendar.MoodTemplateUtils.findMoodTemplate(fragment.navArgs.moodTemplate)
        // The mood id decides between a new mood (null) and editing a stored one.
        val moodId = fragment.navArgs.moodId
        val repository = SettingsHolder(App.instance.getDatabase().moodDao())

        return NewMoodViewModelFactory(
            App.instance,
            repository,
            moodId,
            moodTemplate,
            day
        )
    }
}
