package com.garvonex.daldavex.model.enums

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.Keep

/** Text size of a zikr, from SMALL to XX_LARGE, chosen in the zikr settings. */
@Keep
enum class ZikirFontSizeLevel(private val fontSizeSp: Float) {
    SMALL(16f),
    MEDIUM(20f),
    LARGE(24f),
    X_LARGE(28f),
    XX_LARGE(32f);

    /** The size in pixels at the device's scaled density. */
    val fontSizePx: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSizeSp, Resources.getSystem().displayMetrics)
}
