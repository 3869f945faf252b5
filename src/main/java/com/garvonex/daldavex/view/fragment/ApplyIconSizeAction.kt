/*
 * Applies to a HabitIconView the color from the attribute given at construction, then the fixed
 * reset icon size dimension.
 */
package com.garvonex.daldavex.view.fragment

import com.garvonex.daldavex.R
import app.logging.AppLogger
import app.icon.HabitIconView
import app.ui.resources.AppUtils

class ApplyIconSizeAction(private val attrResId: Int) : (HabitIconView) -> Unit {

    override fun invoke(p1: HabitIconView) {
        AppUtils.setColor(p1, attrResId)
        AppLogger.setSizeRes(p1, R.dimen.azkar_fragment_reset_icon_size)
    }
}
