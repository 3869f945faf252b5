/*
 * Click callback that puts the given AllStatsFragment into HABITS mode, then has it refresh its
 * mode views.
 */
package com.garvonex.daldavex.view.fragment

import android.view.View
import kotlin.jvm.internal.Lambda

class HabitsModeClickHandler(private val fragment: AllStatsFragment) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(p1: View) {
        fragment.screenMode = AllStatsFragment.StatsScreenMode.HABITS
        fragment.updateModeViews()
    }
}
