/*
 * Lists the activities that can be attached to a mood, each with a normalized string, an icon
 * name, a label resource and one of the task colors. The icon key joins the font's id with the
 * icon name. Colors are not fixed values: they are read from the calling Activity's theme
 * attributes, so the same entry can show different colors under different themes. The selected
 * text color is the same for every entry.
 */
package com.garvonex.daldavex.model.data

import android.app.Activity
import androidx.annotation.Keep
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.IconicFontType.FONT_AWESOME
import com.garvonex.daldavex.model.data.TaskColor.*
import normalization.NormalizedValue

/**
 * iconicFontType defaults to FONT_AWESOME. Only FAMILY passes COMMUNITY_MATERIAL, so its icon id
 * comes from that font set.
 */
@Keep
enum class MoodActivity(
    override val normalizedString: String,
    private val iconId: String,
    private val stringResId: Int,
    private val iconColor: TaskColor,
    private val iconicFontType: IconicFontType = FONT_AWESOME
) :
    NormalizedValue {
    FAMILY(
        "family",
        "human_male_female",
        R.string.activity_family,
        COLOR_1,
        IconicFontType.COMMUNITY_MATERIAL
    ),
    LOVE("love", "grin-hearts", R.string.activity_love, COLOR_9),
    FRIENDS("friends", "users", R.string.activity_friends, COLOR_7),
    WORK("work", "briefcase", R.string.activity_work, COLOR_4),
    HOME("home", "home", R.string.activity_home, COLOR_8),
    PRAY("pray", "pray", R.string.activity_pray, COLOR_2),
    WEATHER("weather", "cloud-sun", R.string.activity_weather, COLOR_6),
    TRANSPORT("transport", "bus-alt", R.string.activity_transportation, COLOR_5),
    BABY("baby", "baby", R.string.activity_baby, COLOR_2),
    CAR("car", "car", R.string.activity_car, COLOR_9),
    SCHOOL("school", "school", R.string.activity_school, COLOR_2),
    /**
     * CAT uses the generic pet label string rather than a cat-specific one.
     */
    CAT("cat", "cat", R.string.activity_pet, COLOR_5),
    GIVING("giving", "hand-holding-heart", R.string.activity_giving, COLOR_7),
    MOBILE("mobile", "mobile-alt", R.string.activity_mobile, COLOR_1),
    /**
     * HEALTH's normalizedString is "medical", which differs from its constant name, so the two
     * cannot be swapped for one another.
     */
    HEALTH("medical", "user-md", R.string.activity_health, COLOR_3),
    RAIN("rain", "cloud-rain", R.string.activity_rain, COLOR_4),
    SPORT("sport", "running", R.string.activity_sport, COLOR_6),
    SHOPPING("shopping", "shopping-cart", R.string.activity_shopping, COLOR_7),
    PROGRESS("progress", "trophy", R.string.activity_progress, COLOR_8),
    BED("bed", "bed", R.string.activity_bed, COLOR_1),
    BIRTHDAY("birthday", "birthday-cake", R.string.activity_birthday, COLOR_2),
    GLOBE("globe", "globe", R.string.activity_world, COLOR_3),
    MUSIC("music", "music", R.string.activity_music, COLOR_4),
    VIDEO("video", "video", R.string.activity_video, COLOR_5),
    GAMING("gaming", "gamepad", R.string.activity_gaming, COLOR_9),
    FOOD("food", "pizza-slice", R.string.activity_food, COLOR_8),
    TIME("time", "clock", R.string.activity_time, COLOR_1);

    companion object

    /**
     * The key is computed once per entry when the enum is initialized. For LOVE it is the
     * FONT_AWESOME fontId followed by "-grin-hearts".
     */
    val iconicFullName = iconicFontType.fontId + "-" + iconId

    /**
     * Each TaskColor picks the task_color attribute with the same number, resolved against the
     * given Activity's theme, so the result depends on the theme active in that Activity.
     */
    fun color(activity: Activity) = when (iconColor) {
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
     * The label is looked up from stringResId on every call, not cached.
     */
    fun getModeActivityName() = AppUtils.getString2(stringResId)

    /**
     * Every entry returns the same mood_activity_selected_text color from the Activity's theme,
     * whatever its iconColor.
     */
    fun textColor(activity: Activity) =
        AppUtils.getActivityThemeColor(activity, R.attr.mood_activity_selected_text)
}
