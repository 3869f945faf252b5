/*
 * Defines a fixed catalogue of preset habits, each entry holding the id, icon, color, category
 * list and scheduling defaults that a new habit starts from. An entry's title is looked up from
 * its id when read. Its areas of life are derived from its categories, and toTask packs its
 * fields, title included, into a new Task2. The remaining query methods tell the new-habit screen
 * and the azkar counter how to treat an entry; most of the non-constant ones hinge on whether
 * islamicContentKey is set. Three scheduling fields are vars on enum constants, so a change to one
 * is seen by every reader of that entry and by every later toTask call.
 */
package com.garvonex.daldavex.model.data

import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.model.enums.TaskType

import app.calc.Task2
import app.ui.resources.AppUtils

/**
 * Constructor defaults describe a plain habit: no goal, one COUNT repetition a day, DAILY on all
 * seven days, at any time of day, so an entry names only what differs. For DAILY entries the
 * repetition string is a comma-and-space list of lowercase day names, while WEEKLY and MONTHLY
 * entries put a digit string there instead; toTask hands either form on unchanged.
 * repetitionCountInDay is the goal amount in repetitionUnit, for example 10 GLASS for DRINK_WATER.
 */
enum class TaskTemplate(
    val id: String,
    val icon: TaskIcon,
    val color: TaskColor,
    private val hasGoal: Boolean = false,
    private val repetitionCountInDay: Int = 1,
    var repetitionUnit: RepetitionUnit = RepetitionUnit.COUNT,
    private val taskType: TaskType = TaskType.DAILY,
    private var repetition: String = "sunday, monday, tuesday, wednesday, thursday, friday, saturday",
    private var partOfDay: PartOfDay = PartOfDay.ANY_TIME,
    val categories: List<CategoryTemplate>,
    /** The key of the Islamic content that the azkar screen counts (res/raw/islamic_content.json), kept as the habit's meta. */
    val islamicContentKey: String? = null
) {
    /**
     * taskType DAILY and the seven-day list both equal the defaults, so only partOfDay MORNING
     * changes this entry's schedule.
     */
    WAKE_UP_EARLY(
        id = "wake_up_early",
        icon = TaskIcon.USER_CLOCK,
        color = TaskColor.COLOR_1,
        categories = listOf(CategoryTemplate.START_SIMPLE, CategoryTemplate.LIFE_STYLE),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday",
        partOfDay = PartOfDay.MORNING
    ),
    MAKE_YOUR_BED(
        id = "make_your_bed",
        icon = TaskIcon.BED_EMPTY,
        color = TaskColor.COLOR_4,
        categories = listOf(CategoryTemplate.START_SIMPLE, CategoryTemplate.CLEAN_HOME),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday",
        partOfDay = PartOfDay.MORNING
    ),
    /**
     * One of the two EVENING entries, the other being TAKING_OUT_TRASH.
     */
    GO_TO_BED_EARLY(
        id = "go_to_bed_early",
        icon = TaskIcon.BED,
        color = TaskColor.COLOR_8,
        categories = listOf(CategoryTemplate.START_SIMPLE, CategoryTemplate.LIFE_STYLE),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday",
        partOfDay = PartOfDay.EVENING
    ),
    /**
     * Leaves taskType, repetition and partOfDay to the defaults, so it is DAILY on all seven days
     * at any time, with a goal of 10 GLASS.
     */
    DRINK_WATER(
        id = "drink_water",
        icon = TaskIcon.CUP_WATER,
        color = TaskColor.COLOR_2,
        categories = listOf(CategoryTemplate.START_SIMPLE, CategoryTemplate.HEALTH_CARE),
        hasGoal = true,
        repetitionCountInDay = 10,
        repetitionUnit = RepetitionUnit.GLASS
    ),
    /**
     * Its categories map to HEALTH twice in areasOfLife, and distinct keeps one, giving just
     * (HEALTH, 1).
     */
    WALKING(
        id = "walking",
        icon = TaskIcon.WALKING,
        color = TaskColor.COLOR_5,
        categories = listOf(
            CategoryTemplate.START_SIMPLE, CategoryTemplate.LIFE_STYLE, CategoryTemplate.HEALTH_CARE
        ),
        hasGoal = true,
        repetitionCountInDay = 30,
        repetitionUnit = RepetitionUnit.MINUTE,
        partOfDay = PartOfDay.MORNING
    ),
    /**
     * WEEKLY with the digit string "5" in place of a day list, and a goal of 45 MINUTE a day it is
     * done.
     */
    WORKOUT(
        id = "workout",
        icon = TaskIcon.DUMBBELL,
        color = TaskColor.COLOR_4,
        categories = listOf(
            CategoryTemplate.START_SIMPLE, CategoryTemplate.LIFE_STYLE, CategoryTemplate.HEALTH_CARE
        ),
        hasGoal = true,
        repetitionCountInDay = 45,
        repetitionUnit = RepetitionUnit.MINUTE,
        taskType = TaskType.WEEKLY,
        repetition = "5"
    ),
    /**
     * areasOfLife for these categories: START_SIMPLE adds nothing, PERSONAL_DEVELOPMENT adds
     * EDUCATION and CAREER, LIFE_STYLE adds HEALTH, giving three pairs each weighted 1.
     */
    READING(
        id = "reading",
        icon = TaskIcon.BOOK_READER,
        color = TaskColor.COLOR_7,
        categories = listOf(
            CategoryTemplate.START_SIMPLE,
            CategoryTemplate.PERSONAL_DEVELOPMENT,
            CategoryTemplate.LIFE_STYLE
        ),
        hasGoal = true,
        repetitionCountInDay = 30,
        repetitionUnit = RepetitionUnit.MINUTE,
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    /**
     * The count of 1 equals the default; stating it beside HOUR makes the goal read as one hour.
     */
    LEARNING_NEW_SKILL(
        id = "learning_new_skill",
        icon = TaskIcon.PROGRESS_CHECK,
        color = TaskColor.COLOR_8,
        categories = listOf(CategoryTemplate.START_SIMPLE, CategoryTemplate.PERSONAL_DEVELOPMENT),
        hasGoal = true,
        repetitionCountInDay = 1,
        repetitionUnit = RepetitionUnit.HOUR,
        taskType = TaskType.WEEKLY,
        repetition = "5"
    ),

    /**
     * A DAILY goal entry with no partOfDay, so it keeps ANY_TIME.
     */
    MEDITATION(
        id = "meditation",
        icon = TaskIcon.MEDITATION,
        color = TaskColor.COLOR_1,
        categories = listOf(CategoryTemplate.PERSONAL_DEVELOPMENT),
        hasGoal = true,
        repetitionCountInDay = 5,
        repetitionUnit = RepetitionUnit.MINUTE,
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    JOURNALING(
        id = "journaling",
        icon = TaskIcon.NEWSPAPER,
        color = TaskColor.COLOR_2,
        categories = listOf(CategoryTemplate.PERSONAL_DEVELOPMENT),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    AFFIRMATIONS(
        id = "affirmations",
        icon = TaskIcon.HEAD_SNOWFLAKE_OUTLINE,
        color = TaskColor.COLOR_8,
        categories = listOf(CategoryTemplate.PERSONAL_DEVELOPMENT),
        hasGoal = true,
        repetitionCountInDay = 5,
        repetitionUnit = RepetitionUnit.MINUTE,
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    /**
     * WEEKLY "3" with no goal; its count of 1 COUNT is still passed to Task2 along with hasGoal
     * false.
     */
    LEARNING_NEW_LANGUAGE(
        id = "learning_new_language",
        icon = TaskIcon.LANGUAGE,
        color = TaskColor.COLOR_4,
        categories = listOf(CategoryTemplate.PERSONAL_DEVELOPMENT),
        taskType = TaskType.WEEKLY,
        repetition = "3"
    ),
    SET_GOALS(
        id = "set_goals",
        icon = TaskIcon.BULLSEYE_ARROW,
        color = TaskColor.COLOR_1,
        categories = listOf(CategoryTemplate.PERSONAL_DEVELOPMENT),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),

    SKIN_CARE(
        id = "skin_care",
        icon = TaskIcon.FACE_WOMAN_OUTLINE,
        color = TaskColor.COLOR_5,
        categories = listOf(CategoryTemplate.SELF_CARE),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    /**
     * Same WEEKLY "3" form as LEARNING_NEW_LANGUAGE, without a goal.
     */
    EYEBROW_CARE(
        id = "eyebrow_care",
        icon = TaskIcon.EYE,
        color = TaskColor.COLOR_8,
        categories = listOf(CategoryTemplate.SELF_CARE),
        taskType = TaskType.WEEKLY,
        repetition = "3"
    ),
    FACE_MASK(
        id = "face_mask",
        icon = TaskIcon.MASK,
        color = TaskColor.COLOR_1,
        categories = listOf(CategoryTemplate.SELF_CARE),
        taskType = TaskType.WEEKLY,
        repetition = "2"
    ),
    /**
     * A goal of 2 COUNT a day; COUNT is also the default unit.
     */
    TEETH_CARE(
        id = "teeth_care",
        icon = TaskIcon.TOOTH,
        color = TaskColor.COLOR_2,
        categories = listOf(CategoryTemplate.SELF_CARE),
        hasGoal = true,
        repetitionCountInDay = 2,
        repetitionUnit = RepetitionUnit.COUNT,
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    /**
     * One of two DAILY entries with fewer than seven days, the other being FASTING_ON_MONDAY; the
     * four day names keep the same lowercase, comma-and-space form.
     */
    HAVE_A_SHOWER(
        id = "have_a_shower",
        icon = TaskIcon.SHOWER,
        color = TaskColor.COLOR_3,
        categories = listOf(CategoryTemplate.SELF_CARE),
        taskType = TaskType.DAILY,
        repetition = "sunday, tuesday, thursday, saturday"
    ),
    SMILE(
        id = "smile",
        icon = TaskIcon.SMILE_WINK,
        color = TaskColor.COLOR_4,
        categories = listOf(CategoryTemplate.SELF_CARE),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),

    /**
     * The largest goal count of all entries, 10000 STEP. It shares the WALKING icon with the
     * WALKING entry, so only the id, which keys the title, tells them apart.
     */
    WALKING_10000_STEPS(
        id = "walking_10000_steps",
        icon = TaskIcon.WALKING,
        color = TaskColor.COLOR_5,
        categories = listOf(CategoryTemplate.DIET),
        hasGoal = true,
        repetitionCountInDay = 10000,
        repetitionUnit = RepetitionUnit.STEP,
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    /**
     * DIET and HEALTH_CARE both map to HEALTH, so its areas collapse to the single pair (HEALTH,
     * 1).
     */
    TAKE_SUPPLEMENTS(
        id = "take_supplements",
        icon = TaskIcon.PILLS,
        color = TaskColor.COLOR_6,
        categories = listOf(CategoryTemplate.DIET, CategoryTemplate.HEALTH_CARE),
        taskType = TaskType.WEEKLY,
        repetition = "2"
    ),
    /**
     * Shares the UTENSILS icon with EATING_OUT; icons and colors may repeat across entries.
     */
    HAVE_BREAKFAST(
        id = "have_breakfast",
        icon = TaskIcon.UTENSILS,
        color = TaskColor.COLOR_7,
        categories = listOf(CategoryTemplate.DIET),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday",
        partOfDay = PartOfDay.MORNING
    ),
    NO_SUGAR(
        id = "no_sugar",
        icon = TaskIcon.CUBE,
        color = TaskColor.COLOR_8,
        categories = listOf(CategoryTemplate.DIET, CategoryTemplate.HEALTH_CARE),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    EAT_FRUITS(
        id = "eat_fruits",
        icon = TaskIcon.APPLE,
        color = TaskColor.COLOR_1,
        categories = listOf(CategoryTemplate.DIET),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    /**
     * Maps to two areas: HEALTH from DIET and MENTAL_HEALTH from QUIT_BAD_HABITS, in that order.
     */
    NO_JUNK_FOOD(
        id = "no_junk_food",
        icon = TaskIcon.FOOD_OFF,
        color = TaskColor.COLOR_2,
        categories = listOf(CategoryTemplate.DIET, CategoryTemplate.QUIT_BAD_HABITS),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),

    /**
     * A daily goal of 10 MINUTE set in the morning; combines the goal fields with partOfDay, as
     * WALKING and DEEP_BREATHING also do.
     */
    YOGA(
        id = "yoga",
        icon = TaskIcon.YOGA,
        color = TaskColor.COLOR_3,
        categories = listOf(CategoryTemplate.LIFE_STYLE, CategoryTemplate.HEALTH_CARE),
        hasGoal = true,
        repetitionCountInDay = 10,
        repetitionUnit = RepetitionUnit.MINUTE,
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday",
        partOfDay = PartOfDay.MORNING
    ),
    DO_SPORTS(
        id = "do_sports",
        icon = TaskIcon.RUNNING,
        color = TaskColor.COLOR_4,
        categories = listOf(CategoryTemplate.LIFE_STYLE),
        taskType = TaskType.WEEKLY,
        repetition = "4"
    ),
    STYLED_HAIR(
        id = "styled_hair",
        icon = TaskIcon.HAIR_DRYER_OUTLINE,
        color = TaskColor.COLOR_5,
        categories = listOf(CategoryTemplate.SELF_CARE),
        taskType = TaskType.WEEKLY,
        repetition = "1"
    ),
    /**
     * Uses the same icon as PEDICURE, which differs in color and id.
     */
    MANICURE(
        id = "manicure",
        icon = TaskIcon.ANDROID_HAND,
        color = TaskColor.COLOR_6,
        categories = listOf(CategoryTemplate.SELF_CARE),
        taskType = TaskType.WEEKLY,
        repetition = "1"
    ),
    PEDICURE(
        id = "pedicure",
        icon = TaskIcon.ANDROID_HAND,
        color = TaskColor.COLOR_7,
        categories = listOf(CategoryTemplate.SELF_CARE),
        taskType = TaskType.WEEKLY,
        repetition = "1"
    ),

    /**
     * RELATIONSHIPS gives two areas, FAMILY and FRIENDS, each with weight 1.
     */
    READ_TO_KIDS(
        id = "read_to_kids",
        icon = TaskIcon.BOOK_OPEN_VARIANT,
        color = TaskColor.COLOR_8,
        categories = listOf(CategoryTemplate.RELATIONSHIPS),
        taskType = TaskType.WEEKLY,
        repetition = "2"
    ),
    EATING_OUT(
        id = "eating_out",
        icon = TaskIcon.UTENSILS,
        color = TaskColor.COLOR_1,
        categories = listOf(CategoryTemplate.RELATIONSHIPS),
        taskType = TaskType.WEEKLY,
        repetition = "1"
    ),
    DONATION(
        id = "donation",
        icon = TaskIcon.DONATE,
        color = TaskColor.COLOR_2,
        categories = listOf(CategoryTemplate.RELATIONSHIPS),
        taskType = TaskType.WEEKLY,
        repetition = "1"
    ),
    TIME_WITH_FRIENDS(
        id = "time_with_friends",
        icon = TaskIcon.USER_FRIENDS,
        color = TaskColor.COLOR_3,
        categories = listOf(CategoryTemplate.RELATIONSHIPS),
        taskType = TaskType.WEEKLY,
        repetition = "1"
    ),
    TIME_WITH_FAMILY(
        id = "time_with_family",
        icon = TaskIcon.HOME_HEART,
        color = TaskColor.COLOR_4,
        categories = listOf(CategoryTemplate.RELATIONSHIPS),
        taskType = TaskType.WEEKLY,
        repetition = "2"
    ),
    /**
     * MONTHLY with "1"; with DEEP_CLEAN it is one of the two MONTHLY entries.
     */
    GIVE_THEM_FLOWERS(
        id = "give_them_flowers",
        icon = TaskIcon.FLOWER,
        color = TaskColor.COLOR_5,
        categories = listOf(CategoryTemplate.RELATIONSHIPS),
        taskType = TaskType.MONTHLY,
        repetition = "1"
    ),

    /**
     * Its START_SIMPLE category maps to nothing, so its areas come from HEALTH_CARE alone:
     * [(HEALTH, 1)].
     */
    DEEP_BREATHING(
        id = "deep_breathing",
        icon = TaskIcon.LUNGS,
        color = TaskColor.COLOR_6,
        categories = listOf(CategoryTemplate.START_SIMPLE, CategoryTemplate.HEALTH_CARE),
        hasGoal = true,
        repetitionCountInDay = 5,
        repetitionUnit = RepetitionUnit.MINUTE,
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday",
        partOfDay = PartOfDay.MORNING
    ),
    /**
     * HEALTH_CARE then QUIT_BAD_HABITS yields [(HEALTH, 1), (MENTAL_HEALTH, 1)], following the
     * category order.
     */
    QUIT_ALCOHOL(
        id = "quit_alcohol",
        icon = TaskIcon.BEER,
        color = TaskColor.COLOR_6,
        categories = listOf(CategoryTemplate.HEALTH_CARE, CategoryTemplate.QUIT_BAD_HABITS),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    NO_SOCIAL_MEDIA(
        id = "no_social_media",
        icon = TaskIcon.COMMENT_SLASH,
        color = TaskColor.COLOR_7,
        categories = listOf(CategoryTemplate.QUIT_BAD_HABITS),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    QUIT_SMOKING(
        id = "quit_smoking",
        icon = TaskIcon.SMOKING_BAN,
        color = TaskColor.COLOR_8,
        categories = listOf(CategoryTemplate.QUIT_BAD_HABITS),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    NO_GOSSIPING(
        id = "no_gossiping",
        icon = TaskIcon.COMMENTS,
        color = TaskColor.COLOR_1,
        categories = listOf(CategoryTemplate.QUIT_BAD_HABITS),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    NO_LYING(
        id = "no_lying",
        icon = TaskIcon.MEH_ROLLING_EYES,
        color = TaskColor.COLOR_4,
        categories = listOf(CategoryTemplate.QUIT_BAD_HABITS),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),

    WASH_CLOTHES(
        id = "wash_clothes",
        icon = TaskIcon.T_SHIRT,
        color = TaskColor.COLOR_2,
        categories = listOf(CategoryTemplate.CLEAN_HOME),
        taskType = TaskType.WEEKLY,
        repetition = "2"
    ),
    FIVE_MINUTES_CLEANING(
        id = "five_minutes_cleaning",
        icon = TaskIcon.MONITOR_CLEAN,
        color = TaskColor.COLOR_3,
        categories = listOf(CategoryTemplate.CLEAN_HOME),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday"
    ),
    /**
     * MONTHLY with the digit string "3" rather than a day list.
     */
    DEEP_CLEAN(
        id = "deep_clean",
        icon = TaskIcon.BROOM,
        color = TaskColor.COLOR_8,
        categories = listOf(CategoryTemplate.CLEAN_HOME),
        taskType = TaskType.MONTHLY,
        repetition = "3"
    ),
    /**
     * EVENING part of day on a full seven-day list.
     */
    TAKING_OUT_TRASH(
        id = "taking_out_trash",
        icon = TaskIcon.TRASH,
        color = TaskColor.COLOR_5,
        categories = listOf(CategoryTemplate.CLEAN_HOME),
        taskType = TaskType.DAILY,
        repetition = "sunday, monday, tuesday, wednesday, thursday, friday, saturday",
        partOfDay = PartOfDay.EVENING
    ),
    HOUSE_SMELL_GOOD(
        id = "house_smell_good",
        icon = TaskIcon.SPRAY_CAN,
        color = TaskColor.COLOR_6,
        categories = listOf(CategoryTemplate.CLEAN_HOME),
        taskType = TaskType.WEEKLY,
        repetition = "1"
    ),
    /**
     * The one WEEKLY entry that also sets partOfDay; the other WEEKLY entries keep ANY_TIME.
     */
    WATER_PLANTS(
        id = "water_plants",
        icon = TaskIcon.LEAF,
        color = TaskColor.COLOR_7,
        categories = listOf(CategoryTemplate.CLEAN_HOME),
        taskType = TaskType.WEEKLY,
        repetition = "1",
        partOfDay = PartOfDay.MORNING
    ),

    /**
     * Every Monday, as a day-list repetition of one day.
     */
    FASTING_ON_MONDAY(
        id = "fasting_on_monday",
        icon = TaskIcon.MOON,
        color = TaskColor.COLOR_4,
        categories = listOf(CategoryTemplate.ISLAMIC),
        repetition = "monday"
    ),

    /** Said after prayer on the azkar screen: three zikrs, 100 repetitions in all. */
    TASBIH(
        id = "tasbih",
        icon = TaskIcon.PRAYING_HANDS,
        color = TaskColor.COLOR_4,
        hasGoal = true,
        repetitionCountInDay = 100,
        categories = listOf(CategoryTemplate.ISLAMIC),
        islamicContentKey = "tasbih"
    ),

    /** No preset: the new-task screen starts empty. It belongs to no category. */
    NONE(
        id = "none",
        icon = TaskIcon.CHECK_CIRCLE,
        color = TaskColor.COLOR_1,
        categories = emptyList()
    );

    companion object {
        /**
         * Joined with an entry's id to form its string resource name, e.g. "task_template_title_"
         * + "smile" gives "task_template_title_smile"; renaming an id therefore needs a matching
         * resource name.
         */
        const val TASK_TEMPLATE_TITLE_PREFIX = "task_template_title_"
    }

    // Localized title resolved from the "task_template_title_<id>" resource key
    val title: String
        get() = AppUtils.getStringByName(TASK_TEMPLATE_TITLE_PREFIX + this.id)

    /**
     * True only when ISLAMIC is among the categories, which among the entries holds for
     * FASTING_ON_MONDAY and TASBIH. It does not look at islamicContentKey, so the fasting entry
     * counts as Islamic without having any content.
     */
    fun isIslamic(): Boolean = CategoryTemplate.ISLAMIC in categories

    /**
     * The areas of life that the template serves, each with its weight (the Stats tab's suggested
     * habits): read from its categories, weight 1 each, in the order of the categories.
     */
    val areasOfLife: List<Pair<AreaOfLife, Int>>
        get() = categories.flatMap { category ->
            when (category) {
                // flatMap joins each category's areas in category order, and the distinct after it
                // keeps the first occurrence of each area, so an area shared by two categories
                // still gets weight 1, never 2.
                CategoryTemplate.PERSONAL_DEVELOPMENT -> listOf(AreaOfLife.EDUCATION, AreaOfLife.CAREER)
                CategoryTemplate.SELF_CARE -> listOf(AreaOfLife.SELF_CARE)
                // Three categories share HEALTH; an entry with several of them still gets one
                // HEALTH pair after distinct.
                CategoryTemplate.DIET, CategoryTemplate.HEALTH_CARE, CategoryTemplate.LIFE_STYLE -> listOf(AreaOfLife.HEALTH)
                // One category can give two areas, here FAMILY then FRIENDS.
                CategoryTemplate.RELATIONSHIPS -> listOf(AreaOfLife.FAMILY, AreaOfLife.FRIENDS)
                CategoryTemplate.QUIT_BAD_HABITS -> listOf(AreaOfLife.MENTAL_HEALTH)
                CategoryTemplate.CLEAN_HOME -> listOf(AreaOfLife.HOME)
                // The else below catches START_SIMPLE and any other category without a branch,
                // adding no area. NONE, with no categories at all, gets an empty list.
                CategoryTemplate.ISLAMIC -> listOf(AreaOfLife.SPIRITUAL)
                else -> emptyList()
            }
        }.distinct().map { it to 1 }

    /** The template's own reminder texts, shown beside the general ones; no entry above has any. */
    val motivationalMessages: List<String>?
        get() = null

    /** True for a template whose habit is done on the azkar counter, the one in-app screen of a template. */
    val isAzkarScreenTheInteractionScreen: Boolean
        get() = islamicContentKey != null

    /**
     * Same test as isAzkarScreenTheInteractionScreen, so among the entries only TASBIH can be
     * completed in the app.
     */
    fun userCanAchieveTaskInApp(): Boolean = isAzkarScreenTheInteractionScreen

    /**
     * How the new-habit screen shows this template. An entry that carries Islamic content needs a
     * special layout; each has the goal section with its switch, and no formula to pick.
     */
    fun hasSpecialUIWhenCreateEditTask(): Boolean = hasIslamicContent()
    /**
     * Reads the same field as the azkar-screen property: a non-null islamicContentKey, which only
     * TASBIH sets.
     */
    fun hasIslamicContent(): Boolean = islamicContentKey != null
    /**
     * Returns true for every entry regardless of hasGoal, so templates with hasGoal false still
     * get the goal section.
     */
    fun hasGoalSection(): Boolean = true
    /**
     * Also true for every entry, whatever its fields.
     */
    fun hasGoalSwitch(): Boolean = true
    /**
     * This and the two methods after it return false for every entry, so no template takes the
     * branches they guard.
     */
    fun isIslamicContentAndUserCanSelectItFromMultipleFormulas(): Boolean = false
    fun userCanChangeRepetitionInDayWithOnlyOneGoalUnit(): Boolean = false
    fun isContainingQuranContentOnly(): Boolean = false

    /**
     * Builds a fresh Task2 on each call from the entry's current field values, including the vars,
     * and reads title through AppUtils at that moment. The arguments are positional, so their
     * order must track Task2's parameters; title and repetition are both String, so swapping them
     * would still compile. categories, id and islamicContentKey are not passed on.
     */
    fun toTask(): Task2 {
        // 0x75001: a new id, no reminders, active, starting today, created now
        return Task2(title, icon, color, taskType, repetition, partOfDay, hasGoal, repetitionCountInDay, repetitionUnit, 0x75001)
    }
}
