package app.ui.handlers

import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.view.fragment.NewMoodFragment
import app.application.App2
import app.helpers.AppFactory
import app.startup2.AppHelper
import app.viewmodel.NewMoodViewModelFactory

/**
 * For kind 0, returns the fragment's existing view model holder. For any other kind, builds a new
 * factory from the navigation arguments.
 */
class NewMoodViewModelProvider(
    private val fragment: NewMoodFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return fragment.viewModelHolder
            else -> {
                val requestedDayId = fragment.navArgs.value.dayId
                // Falls back to today when no dayId is passed or when it cannot be parsed.
                val day = if (requestedDayId == null) {
                    AppFactory.getToday()
                } else {
                    AppFactory.parseDay(requestedDayId) ?: AppFactory.getToday()
                }
                val moodTemplate = MoodTemplate.findMoodTemplate(fragment.navArgs.value.reactionId)
                // The factory receives the normalized day id, not the raw dayId used to resolve
                // the day above.
                val dayId = fragment.navArgs.value.dayIdNormalized
                val database: AppDatabase = App2.instance().database()
                val repository = AppHelper.getMoodRepository(
                    database,
                    database.dayDataDao()
                )

                return NewMoodViewModelFactory(
                    App2.instance(),
                    repository,
                    dayId,
                    moodTemplate,
                    day
                )
            }
        }
    }
}
