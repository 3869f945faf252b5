/*
 * Checks Today with no habits stored: after a fresh install with onboarding passed, the
 * empty-state layout takes the place of the quote, and its button leads to the template
 * categories.
 */
package com.garvonex.daldavex

import android.os.Looper
import android.view.View
import com.garvonex.daldavex.app.manager.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Today without any habit: the empty state in place of the quote, and its button. */
@RunWith(RobolectricTestRunner::class)
class TodayScreenTest {
    @Test
    fun withNoHabitTodayShowsTheEmptyStateWhoseButtonOpensTheTemplates() {
        // Adds no habits, unlike the other tests' install().
        newInstall()
        Preferences.onboardingPassed = true
        val activity = start()
        val empty = activity.requireViewById<View>(R.id.layoutNoHabitsAtAll)
        // Runs up to 50 steps of 50 ms of looper time until the empty state shows, since it
        // appears only after the list has loaded.
        for (attempt in 1..50) if (empty.visibility != View.VISIBLE) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(empty.visibility, activity.requireViewById<View>(R.id.layout_quote).visibility))
        activity.click(R.id.textViewCreateFirstHabit)
        assertEquals(R.id.templateCategoriesFragment, activity.destination())
    }
}
