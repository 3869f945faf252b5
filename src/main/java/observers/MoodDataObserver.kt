package observers

import androidx.lifecycle.Observer
import app.calc.Mood
import app.model.FeelingItem
import app.model.MoodActivityItem
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.view.fragment.NewMoodFragment

/**
 * Shows the new mood screen's mood: the picked mood level, the feelings and activities with the
 * chosen ones selected, the note, the day and the time.
 */
class MoodDataObserver(private val fragment: NewMoodFragment, private val kind: Int) : Observer<Mood> {
    override fun onChanged(mood: Mood) {
        val binding = fragment.binding
        val activity = fragment.requireActivity()
        // The mood level views carry their template id as their tag; the others are dimmed.
        for (view in listOf(binding.imageViewMoodLevel1, binding.imageViewMoodLevel2, binding.imageViewMoodLevel3,
                binding.imageViewMoodLevel4, binding.imageViewMoodLevel5)) {
            view.isSelected = view.tag.toString() == mood.moodTemplate.id.toString()
            view.alpha = if (view.isSelected) 1f else fragment.disabledAlpha
        }
        binding.textViewSelectedMood.text = mood.moodTemplate.moodName
        binding.textViewSelectedMood.setTextColor(mood.moodTemplate.textColor(activity))
        fragment.feelingsAdapter.submitList(Feeling.values().map { FeelingItem(it, it in mood.feelings) })
        fragment.activitiesAdapter.submitList(MoodActivity.values().map { MoodActivityItem(it, it in mood.activities) })
        // A stored mood's note is shown once loaded; typing keeps the two the same.
        if (binding.editTextNote.text.toString() != mood.note) binding.editTextNote.setText(mood.note)
        binding.textViewDay.text = mood.dayId.displayNameWithYear
        binding.textViewTime.text = mood.time.getFormattedTime()
    }
}
