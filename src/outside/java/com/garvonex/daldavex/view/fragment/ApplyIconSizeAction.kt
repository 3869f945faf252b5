package com.garvonex.daldavex.view.fragment

import com.garvonex.daldavex.R
import extensions.AppLogger
import app.icon.HabitIconView
import kotlin.jvm.internal.Lambda
import util.AppUtils

/**
 * Colors a habit icon from the theme attribute attrResId. The size always comes from the fixed
 * azkar_fragment_reset_icon_size dimension, whatever the color.
 */
class ApplyIconSizeAction(private val attrResId: Int) : Lambda<Unit>(1), (HabitIconView) -> Unit {

    override fun invoke(p1: HabitIconView) {
        AppUtils.setColor(p1, attrResId)
        AppLogger.setIconSize(p1, R.dimen.azkar_fragment_reset_icon_size)
    }
}
