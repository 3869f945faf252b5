/*
 * Maps each of ten task color choices to concrete ARGB colors read from theme attributes, so a
 * task stores only the choice and its shades follow the current theme. The main color, card
 * background, card title, two lighter shades and text color are each resolved on every call
 * through the activity's theme. colorUsingDefaultTheme does the same against a fixed theme built
 * from a plain Context. getHex and getABitDarkerColor both build on color(), and the normalized
 * string ties each constant to its stored text form.
 */
package com.garvonex.daldavex.model.data

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.ThemeManager
import normalization.NormalizedValue
import app.calendar.TaskColorLookup
import app.ui.resources.AppUtils
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import java.util.Locale

@Keep
enum class TaskColor(override val normalizedString : String) : NormalizedValue {
    COLOR_1("color1"),
    COLOR_2("color2"),
    COLOR_3("color3"),
    COLOR_4("color4"),
    COLOR_5("color5"),
    COLOR_6("color6"),
    COLOR_7("color7"),
    COLOR_8("color8"),
    COLOR_9("color9"),
    COLOR_10("color10");

    /**
     * The darker shade comes from the theme's main task color blended 22% toward black.
     */
    fun getABitDarkerColor(activity : Activity, multiplier : Float = 0.7f) : Int {
        // With a ratio of 0.22 each channel keeps 78% of the main color, so a red channel of 200
        // becomes 156, while an opaque alpha stays 255 because black is opaque too.
        val mainColor : Int = color(activity)

        return ColorUtils.blendARGB(mainColor, Color.BLACK, 0.22f)
    }

    /**
     * Only the first eight constants have card background attributes of their own: COLOR_9 uses
     * slot 1 and COLOR_10 uses slot 5, so those pairs give the same card background in every
     * theme.
     */
    fun cardBackgroundColor(activity : Activity) = when (this) {
        COLOR_1 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_1)
        COLOR_2 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_2)
        COLOR_3 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_3)
        COLOR_4 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_4)
        COLOR_5 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_5)
        COLOR_6 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_6)
        COLOR_7 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_7)
        COLOR_8 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_8)
        COLOR_9 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_1)
        COLOR_10 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_background_color_5)
    }

    /**
     * Title colors use the same pairing as the card background, COLOR_9 with slot 1 and COLOR_10
     * with slot 5, so each card takes its title and background from the same slot.
     */
    fun cardTitleColor(activity : Activity) = when (this) {
        COLOR_1 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_1)
        COLOR_2 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_2)
        COLOR_3 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_3)
        COLOR_4 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_4)
        COLOR_5 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_5)
        COLOR_6 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_6)
        COLOR_7 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_7)
        COLOR_8 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_8)
        COLOR_9 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_1)
        COLOR_10 -> AppUtils.getActivityThemeColor(activity, R.attr.task_card_title_color_5)
    }

    /**
     * Unlike the other lookups, every constant here has its own attribute, so all ten main colors
     * can differ; the value depends on whichever theme the activity has at the time of the call.
     */
    fun color(activity : Activity) = when (this) {
        COLOR_1 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_1)
        COLOR_2 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_2)
        COLOR_3 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_3)
        COLOR_4 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_4)
        COLOR_5 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_5)
        COLOR_6 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_6)
        COLOR_7 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_7)
        COLOR_8 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_8)
        COLOR_9 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_9)
        COLOR_10 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_10)
    }

    /**
     * Gives the main color as it looks under DARK_BLUE whatever theme is active, which is why it
     * needs only a Context and not an activity.
     */
    fun colorUsingDefaultTheme(context : Context) : Int {
        // A fresh Theme is built from the Context's resources on each call, so the lookup neither
        // changes nor depends on any theme already applied to that Context.
        val defaultTheme = context.getResources().newTheme()
        // force=true lets the DARK_BLUE style overwrite any values the new theme already holds.
        defaultTheme.applyStyle(ThemeManager.AppTheme.DARK_BLUE.themeResId, true)

        return when (this) {
            COLOR_1 -> AppUtils.getThemeColor(R.attr.task_color_1, defaultTheme)
            COLOR_2 -> AppUtils.getThemeColor(R.attr.task_color_2, defaultTheme)
            COLOR_3 -> AppUtils.getThemeColor(R.attr.task_color_3, defaultTheme)
            COLOR_4 -> AppUtils.getThemeColor(R.attr.task_color_4, defaultTheme)
            COLOR_5 -> AppUtils.getThemeColor(R.attr.task_color_5, defaultTheme)
            COLOR_6 -> AppUtils.getThemeColor(R.attr.task_color_6, defaultTheme)
            COLOR_7 -> AppUtils.getThemeColor(R.attr.task_color_7, defaultTheme)
            COLOR_8 -> AppUtils.getThemeColor(R.attr.task_color_8, defaultTheme)
            COLOR_9 -> AppUtils.getThemeColor(R.attr.task_color_9, defaultTheme)
            COLOR_10 -> AppUtils.getThemeColor(R.attr.task_color_10, defaultTheme)
        }
    }

    fun getHex(activity : Activity) : String {
        // Color ints with alpha 0x80 or more are negative, so masking the widened value to its low
        // 32 bits keeps the hex at eight digits: opaque black, -16777216, becomes 0xFF000000
        // rather than a sign-extended 64-bit value.
        val color = color(activity).toLong().and(0xFFFFFFFFL)

        // The result is #AARRGGBB in upper case, for example #FF000000, and Locale.ROOT keeps the
        // formatting the same on any device locale.
        return String.format(
            Locale.ROOT,
            "#%08X",
            color
        )
    }

    fun getId() : Int {
        // The id is the number after the underscore in the constant's name, so COLOR_10 gives 10
        // while its ordinal is 9; a name without exactly that underscore and trailing number makes
        // this parse throw.
        return this.name.split("_").get(1).toInt()
    }

    /**
     * Every lighter2 shade has its own attribute except COLOR_10, which reads slot 5 and so
     * matches COLOR_5.
     */
    fun`lighter2Color`(activity : Activity) = when (this) {
        COLOR_1 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_1)
        COLOR_2 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_2)
        COLOR_3 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_3)
        COLOR_4 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_4)
        COLOR_5 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_5)
        COLOR_6 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_6)
        COLOR_7 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_7)
        COLOR_8 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_8)
        COLOR_9 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_9)
        COLOR_10 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter2_5)
    }

    /**
     * Same shape as lighter2Color: COLOR_10 falls back to slot 5, while COLOR_9 has its own
     * attribute here, unlike in the card lookups.
     */
    fun lighterColor(activity: Activity) = when (this) {
        COLOR_1 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_1)
        COLOR_2 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_2)
        COLOR_3 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_3)
        COLOR_4 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_4)
        COLOR_5 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_5)
        COLOR_6 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_6)
        COLOR_7 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_7)
        COLOR_8 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_8)
        COLOR_9 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_9)
        COLOR_10 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_lighter_5)
    }

    /**
     * Text colors likewise map COLOR_10 to slot 5, so COLOR_5 and COLOR_10 share a text color in
     * every theme.
     */
    fun textColor(activity : Activity) = when (this) {
        COLOR_1 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_1)
        COLOR_2 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_2)
        COLOR_3 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_3)
        COLOR_4 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_4)
        COLOR_5 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_5)
        COLOR_6 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_6)
        COLOR_7 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_7)
        COLOR_8 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_8)
        COLOR_9 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_9)
        COLOR_10 -> AppUtils.getActivityThemeColor(activity, R.attr.task_color_text_5)
    }

    companion object {
        /**
         * Parsing from the stored text form is handed to TaskColorLookup, which decides the result
         * for an unknown name.
         */
        fun fromNormalizedName(normalizedName: String): TaskColor = TaskColorLookup.fromNormalizedName(normalizedName)
    }
}
