/*
 * Maps each analytics event to the name string reported for it. getEventName returns the string
 * given to the constructor, and getEntries returns an EnumEntries built once from values(). The
 * strings do not follow from the constant names, e.g. WHEEL_OF_LIFE_FIRST_TIME_FILLED gives
 * "wol_1st_filled". Any lookup of an event by its reported name must therefore go through this
 * table.
 */
package com.garvonex.daldavex.app.manager;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum CustomEvent {
    /**
     * Screen-view events end in screen_view, but offer names are shortened differently, e.g.
     * OFFER_FOR_CHURNED becomes offer_churn.
     */
    SUBSCRIPTION_SCREEN_VIEW("subscription_screen_view"),

    SUBSCRIPTION_OFFER_FOR_CHURNED_SCREEN_VIEW("subscription_offer_churn_screen_view"),

    /**
     * Digits stand in for words in some strings: ONE_TIME gives 1time here, and FIRST_TIME gives
     * 1st in the wol_ events.
     */
    SUBSCRIPTION_ONE_TIME_OFFER_SCREEN_VIEW("subscription_1time_offer_screen_view"),

    SUBSCRIPTION_SPECIAL_DAYS_OFFER_SCREEN_VIEW("special_days_offer_screen_view"),

    SUBSCRIPTION_RETENTION_OFFER_SCREEN_VIEW("retention_offer_screen_view"),

    SUBSCRIPTION_OFFER_TYPE_2_SCREEN_VIEW("subscription_offer_type_2_screen_view"),

    /**
     * CONFIGURABLE appears as a single c, the same form the matching subscribe-button event uses.
     */
    SUBSCRIPTION_CONFIGURABLE_OFFER_SCREEN_VIEW("subscription_c_offer_screen_view"),

    FREE_PREMIUM_GIFT_SCREEN_VIEW("free_premium_gift_screen_view"),

    BILLING_ISSUE_POPUP_APPEARED("billing_issue_popup_appeared"),

    FREE_PREMIUM_GIFT_ACQUIRED("free_premium_gift_acquired"),

    /**
     * Button events end in click, but the special-days, retention and configurable offer buttons
     * start with subs_btn and drop the _ui_ part.
     */
    SUBSCRIBE_BUTTON_CLICKED("subscribe_button_click"),

    SUBSCRIBE_BUTTON_FOR_CHURNED_CLICKED("subscribe_btn_in_churned_screen_click"),

    SUBSCRIBE_BUTTON_IN_ONE_TIME_OFFER_UI_CLICKED("subscribe_btn_in_1time_offer_ui_click"),

    SUBSCRIBE_BUTTON_IN_OFFER_TYPE2_UI_CLICKED("subscribe_btn_in_offer_type2_ui_click"),

    SUBSCRIBE_BUTTON_IN_SPECIAL_OFFER_UI_CLICKED("subs_btn_in_special_days_offer_click"),

    SUBSCRIBE_BUTTON_IN_RETENTION_OFFER_UI_CLICKED("subs_btn_in_retention_offer_click"),

    SUBSCRIBE_BUTTON_IN_CONFIGURABLE_OFFER_UI_CLICKED("subs_btn_in_c_offer_click"),

    SUBSCRIBED_SUCCESSFULLY("subscribed_successfully"),

    ERROR_WHEN_SUBSCRIBING("error_when_subscribing"),

    EXPLORE_SUBSCRIPTION_BUTTON_CLICKED("explore_subscription_button_click"),

    PROMO_CODE_APPLIED("promo_code_applied"),

    OFFER_CODE_APPLIED("offer_code_applied"),

    ONBOARDING_PASSED("onboarding_passed"),

    WHEEL_OF_LIFE_FIRST_TIME_FILLED("wol_1st_filled"),

    /**
     * Each of the four engage notification types has an appeared and a tapped event with its
     * number in the string; adding a type needs both.
     */
    ENGAGE_NOTIFICATION_TYPE_1_APPEARED("engage_notification_type_1_appeared"),

    ENGAGE_NOTIFICATION_TYPE_2_APPEARED("engage_notification_type_2_appeared"),

    ENGAGE_NOTIFICATION_TYPE_3_APPEARED("engage_notification_type_3_appeared"),

    ENGAGE_NOTIFICATION_TYPE_4_APPEARED("engage_notification_type_4_appeared"),

    ENGAGE_NOTIFICATION_TYPE_1_TAPPED("engage_notification_type_1_tapped"),

    ENGAGE_NOTIFICATION_TYPE_2_TAPPED("engage_notification_type_2_tapped"),

    ENGAGE_NOTIFICATION_TYPE_3_TAPPED("engage_notification_type_3_tapped"),

    ENGAGE_NOTIFICATION_TYPE_4_TAPPED("engage_notification_type_4_tapped"),

    DATA_BACKUP_SUCCESS("data_backup_success"),

    DATA_RESTORE_SUCCESS("data_restore_success"),

    APP_OPEN_IN_DAY("app_open_in_day"),

    TUTORIAL_PASSED("tutorial_passed"),

    ISLAMIC_HABIT_CREATED("islamic_habit_created"),

    INTERACTIVE_ISLAMIC_HABIT_COMPLETED("interactive_islamic_habit_completed"),

    ISLAMIC_HABIT_COMPLETED("islamic_habit_completed"),

    ONBOARDING_FIRST_PAGE_APPEARED("onboarding_first_page_appeared"),

    ONBOARDING_LAST_PAGE_APPEARED("onboarding_last_page_appeared"),

    GIFT_ACQUIRED_WITH_RATING_BUTTON_SCREEN_VIEW("gift_acquired_screen_view"),

    RATE_APP_BUTTON_IN_GIFT_ACQUIRED_SCREEN_BUTTON_CLICKED("rate_button_when_gift_acquired_clicked"),

    START_INTERACTIVE_TASK_ACTION_CLICKED_IN_NOTIFICATION("start_interactive_in_noti_clicked"),

    /**
     * From here, screen appearance events end in _show rather than screen_view.
     */
    TODAY_SCREEN_APPEARED("today_screen_show"),

    ALL_STATS_SCREEN_APPEARED("all_stats_screen_show"),

    MOOD_HISTORY_SCREEN_APPEARED("mood_history_screen_show"),

    SETTINGS_SCREEN_APPEARED("settings_screen_show"),

    MAIN_CREATE_ICON_CLICKED("main_create_icon_clicked"),

    CREATE_HABIT_CLICKED("create_habit_clicked"),

    CREATE_MOOD_CLICKED("create_mood_clicked"),

    CREATE_CUSTOM_HABIT_CLICKED("create_custom_habit_clicked"),

    /**
     * The string drops the pre-defined part, giving habit_category_clicked.
     */
    PRE_DEFINED_HABIT_CATEGORY_CLICKED("habit_category_clicked"),

    PRE_DEFINED_HABIT_SELECTED_TO_CREATE("habit_template_selected_to_create"),

    PRE_DEFINED_RECOMMENDED_HABIT_SELECTED_TO_CREATE_BASED_ON_MOOD("habit_template_selected_to_create_b_o_m"),

    HABIT_CATEGORIES_APPEARED("habit_categories_screen_show"),

    HABIT_CATEGORY_APPEARED("habit_category_screen_show"),

    NEW_HABIT_CREATED("new_habit_created"),

    HABIT_EDITED("habit_edited"),

    HABIT_COMPLETED_IN_DAY("habit_completed_in_day"),

    HABIT_SKIPPED_IN_DAY("habit_skipped_in_day"),

    NEW_MOOD_CREATED("new_mood_created"),

    MOOD_EDITED("mood_edited"),

    NEW_HABIT_SCREEN_TO_CREATE_NEW_HABIT_APPEARED("new_habit_screen_to_create_show"),

    NEW_HABIT_SCREEN_TO_EDIT_HABIT_APPEARED("new_habit_screen_to_edit_show"),

    HABIT_STATS_SCREEN_APPEARED("habit_stats_screen_show"),

    HABIT_COMPLETED_IN_DAY_FROM_WIDGET("habit_completed_in_day_from_widget"),

    /**
     * The string shortens the constant to personalized_habits_show_after_onboard.
     */
    PERSONALIZED_HABIT_LIST_APPEARED_AFTER_ONBOARDING("personalized_habits_show_after_onboard"),

    /**
     * The ten wol_1st_ events below name one area each, apart from wol_1st_filled above.
     */
    WHEEL_OF_LIFE_FIRST_TIME_CAREER("wol_1st_career"),

    WHEEL_OF_LIFE_FIRST_TIME_FINANCE("wol_1st_finance"),

    WHEEL_OF_LIFE_FIRST_TIME_EDUCATION("wol_1st_education"),

    WHEEL_OF_LIFE_FIRST_TIME_HEALTH("wol_1st_health"),

    WHEEL_OF_LIFE_FIRST_TIME_MENTAL_HEALTH("wol_1st_mental_health"),

    WHEEL_OF_LIFE_FIRST_TIME_FAMILY("wol_1st_family"),

    WHEEL_OF_LIFE_FIRST_TIME_FRIENDS("wol_1st_friends"),

    WHEEL_OF_LIFE_FIRST_TIME_SPIRITUAL("wol_1st_spiritual"),

    WHEEL_OF_LIFE_FIRST_TIME_HOME("wol_1st_home"),

    WHEEL_OF_LIFE_FIRST_TIME_SELF_CARE("wol_1st_self_care");

    /**
     * Set from a string literal for every constant, so getEventName never returns null.
     */
    private final String eventName;
    /**
     * Static fields initialise after the constants, so values() here already holds all of them.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
