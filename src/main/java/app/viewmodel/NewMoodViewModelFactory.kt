/*
 * Gives ViewModelProvider a factory that can pass the five screen values into MoodViewModel's
 * constructor, which the provider's default factory cannot supply.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.calendar.CalendarDay
import app.habit.task.SettingsHolder
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.viewmodel.MoodViewModel

/** Builds the new mood screen's MoodViewModel from the screen's arguments. */
class NewMoodViewModelFactory(
    private val app: App,
    private val repository: SettingsHolder,
    private val moodId: String?,
    private val moodTemplate: MoodTemplate,
    private val day: CalendarDay
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: each call builds a new MoodViewModel from the same five values
     * and casts it to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MoodViewModel(app, repository, moodId, moodTemplate, day) as T
}
