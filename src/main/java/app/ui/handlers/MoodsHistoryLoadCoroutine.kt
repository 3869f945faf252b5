/*
 * Submits a list of moods to the MoodsHistoryFragment adapter. Fifty milliseconds later it runs
 * MoodsHistoryRunnable, with mode 0 for an empty list and mode 1 otherwise.
 */
package app.ui.handlers

import app.calc.Mood
import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment

// FILE: MoodsHistoryLoadCoroutine.kt
class MoodsHistoryLoadCoroutine(private val moods: List<Any?>, private val fragment: MoodsHistoryFragment) {
    suspend fun load() {
        // For an empty list the runnable is posted before submitting; for a nonempty list, after.
        // The cast to List<Mood> is unchecked, so a wrong element type fails only when an element
        // is read.
        if (moods.isEmpty()) {
            fragment.binding!!.root.postDelayed(MoodsHistoryRunnable(fragment, 0), 50.toLong())
            @Suppress("UNCHECKED_CAST")
            fragment.adapter?.submitMoods(moods as List<Mood>)
        } else {
            @Suppress("UNCHECKED_CAST")
            fragment.adapter?.submitMoods(moods as List<Mood>)
            fragment.binding!!.root.postDelayed(MoodsHistoryRunnable(fragment, 1), 50.toLong())
        }
    }
}
