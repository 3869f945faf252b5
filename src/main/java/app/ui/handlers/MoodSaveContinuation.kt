/*
 * Checks a mood before it is saved from the new-mood screen and stops with a dialog at the first
 * check that fails. If all checks pass, it saves the mood and then navigates on the main thread.
 * Two per-day limits apply only when not editing, each gated by its own flag call: a cap of five
 * moods with a plain message, and a cap of one that shows a subscription prompt. The note must be
 * at most 1000 characters.
 */
package app.ui.handlers

import app.calc.Mood
import app.backup.HabitDialogs
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.NewMoodFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveMoodInput(
    fragment: NewMoodFragment,
    mood: Mood
) {
    if (!fragment.isEditing && com.bumptech.glide.c_2.q()) {
        val moodsForDay = fragment.getViewModel().countMoodsForDay(mood.dayId)
        // The count includes the mood being added: with 5 stored, 5 + 1 = 6 exceeds the cap, so a
        // stored count of 4 is the last that passes.
        if (moodsForDay + 1 > 5) {
            HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, 
                fragment.requireActivity(),
                fragment.getString(R.string.you_can_not_add_more_moods_in_premium),
                fragment.getString(R.string.cancel), null, null, 0
            )
            return
        }
    }

    if (!fragment.isEditing && com.bumptech.glide.c_2.p()) {
        val moodsForDay = fragment.getViewModel().countMoodsForDay(mood.dayId)
        if (moodsForDay + 1 > 1) {
            HabitDialogs.showNeedToSubscribe(
                fragment.requireActivity(),
                fragment.getString(R.string.need_to_subscribe_for_more_moods),
                NewMoodClickHandler(fragment, 0)
            )
            return
        }
    }

    val note = fragment.binding.editTextNote.text
    if (note.length > 1000) {
        HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, 
            fragment.requireActivity(),
            fragment.getString(R.string.mood_note_can_not_be_too_long),
            fragment.getString(R.string.cancel), null, null, 0
        )
        return
    }

    fragment.getViewModel().saveEditedMood()
    withContext(Dispatchers.Main) { NewMoodNavigationLambda(fragment)() }
}
