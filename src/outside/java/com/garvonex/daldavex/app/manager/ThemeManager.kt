package com.garvonex.daldavex.app.manager

import androidx.annotation.Keep
import androidx.annotation.StyleRes
import base.common.core.model.enums.NormalizedStringEnum
import base.common.core.utils.helpers.ResourceUtils
import com.garvonex.daldavex.R

object ThemeManager {
    /**
     * Exhaustive when over AppTheme, so adding a theme requires a branch here and in
     * getThemeTextColor.
     */
    fun getThemePrimaryColor(): Int {
        return when (Preferences.getAppTheme()) {
            AppTheme.DARK_BLUE -> ResourceUtils.getColor(R.color.colorPrimary)
            AppTheme.LIGHT ->
                ResourceUtils.getColor(R.color.theme_2_reminder_clock_bg)
            AppTheme.DARK -> ResourceUtils.getColor(R.color.theme_3_colorPrimary)
        }
    }

    fun getThemeTextColor(): Int {
        return when (Preferences.getAppTheme()) {
            // Both dark themes share the cream text color; only LIGHT differs.
            AppTheme.DARK_BLUE, AppTheme.DARK -> ResourceUtils.getColor(R.color.cream)
            AppTheme.LIGHT ->
                ResourceUtils.getColor(R.color.theme_2_reminder_clock_numbers_text_color)
        }
    }

    @Keep
    enum class AppTheme(override val normalizedString: String, @StyleRes val themeResId: Int) : NormalizedStringEnum {
        DARK_BLUE("darkBlue", R.style.AppTheme_DarkBlue),
        LIGHT("light", R.style.AppTheme_2_Light),
        DARK("dark", R.style.AppTheme_3_Dark);

        companion object

        fun getThemeName() = when (this) {
            DARK_BLUE -> ResourceUtils.getString(R.string.dark_blue)
            // LIGHT is shown to users as "classic", matching isClassic.
            LIGHT -> ResourceUtils.getString(R.string.classic)
            DARK -> ResourceUtils.getString(R.string.dark)
        }

        fun isDarkBlue() = this == DARK_BLUE
        fun isClassic() = this == LIGHT
        fun isDark() = this == DARK
    }
}
