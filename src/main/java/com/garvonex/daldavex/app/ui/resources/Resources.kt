package com.garvonex.daldavex.app.ui.resources

import app.ui.resources.AppUtils
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizePx

/** The resource helpers of app.ui.resources.AppUtils as Kotlin functions, and the icon's colour and size. */
fun getColor(colorResId: Int): Int = AppUtils.getColor(colorResId)

fun getDimension2(dimensionResId: Int): Float = AppUtils.getDimension2(dimensionResId)

fun IconicsDrawable.setColor(color: Int) {
    colorInt = color
}

fun IconicsDrawable.setSize(sizePx: Int) {
    this.sizePx = sizePx
}
