/*
 * Maps the user's saved theme in Preferences.appTheme to a primary color and a text color, and
 * defines each selectable theme with its normalized string and style resource. Both color lookups
 * and themeName are exhaustive when expressions over AppTheme, so a new theme must be added to
 * each of them.
 */
package com.garvonex.daldavex.app.manager

import androidx.annotation.Keep
import androidx.annotation.StyleRes
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import normalization.NormalizedValue

object ThemeManager {
    fun getThemePrimaryColor(): Int {
        return when (Preferences.appTheme) {
            AppTheme.DARK_BLUE -> AppUtils.getColor(R.color.colorPrimary)
            // LIGHT takes its primary color from the reminder clock background resource rather
            // than a colorPrimary resource like the other themes.
            AppTheme.LIGHT ->
                AppUtils.getColor(R.color.theme_2_reminder_clock_bg)
            AppTheme.DARK -> AppUtils.getColor(R.color.theme_3_colorPrimary)
            AppTheme.PURPLE -> AppUtils.getColor(R.color.theme_4_colorPrimary)
            AppTheme.PINK -> AppUtils.getColor(R.color.theme_5_colorPrimary)
        }
    }

    fun getThemeTextColor(): Int {
        return when (Preferences.appTheme) {
            // The two dark themes get the cream text color, and the other three share one text
            // color.
            AppTheme.DARK_BLUE, AppTheme.DARK -> AppUtils.getColor(R.color.cream)
            AppTheme.LIGHT, AppTheme.PURPLE, AppTheme.PINK ->
                AppUtils.getColor(R.color.theme_2_reminder_clock_numbers_text_color)
        }
    }

    @Keep
    enum class AppTheme(override val normalizedString: String, @StyleRes val themeResId: Int) : NormalizedValue {
        DARK_BLUE("darkBlue", R.style.AppTheme_DarkBlue),
        LIGHT("light", R.style.AppTheme_2_Light),
        DARK("dark", R.style.AppTheme_3_Dark),
        PURPLE("purple", R.style.AppTheme_4_Purple),
        PINK("pink", R.style.AppTheme_5_Pink);

        companion object

        /**
         * The name is read from string resources on each access. LIGHT is shown with the "classic"
         * string, which matches isClassic below.
         */
        val themeName get() = when (this) {
            DARK_BLUE -> AppUtils.getString2(R.string.dark_blue)
            LIGHT -> AppUtils.getString2(R.string.classic)
            DARK -> AppUtils.getString2(R.string.dark)
            PURPLE -> AppUtils.getString2(R.string.purple)
            PINK -> AppUtils.getString2(R.string.pink)
        }

        val isDarkBlue get() = this == DARK_BLUE
        val isClassic get() = this == LIGHT
        val isDark get() = this == DARK
    }
}
