package com.garvonex.daldavex.model.data;

import com.garvonex.daldavex.R;

import calendar.AreaOfLifeMapper;

import kotlin.enums.EnumEntries;

import pc.b_2;

import app.ui.resources.AppUtils;

import app.coroutine.core.f_2;

/**
 * Each constant carries a b_2 string in camelCase that differs from its name, e.g. MENTAL_HEALTH
 * has "mentalHealth"; renaming a constant leaves that string as it is.
 */
public enum AreaOfLife {
    @b_2("career")
    CAREER,
    @b_2("finance")
    FINANCE,
    @b_2("education")
    EDUCATION,
    @b_2("health")
    HEALTH,
    @b_2("mentalHealth")
    MENTAL_HEALTH,
    @b_2("family")
    FAMILY,
    @b_2("friends")
    FRIENDS,
    @b_2("spiritual")
    SPIRITUAL,
    @b_2("home")
    HOME,
    @b_2("selfCare")
    SELF_CARE;

    private static final EnumEntries $ENTRIES = f_2.w(values());

    public static final AreaOfLifeMapper Companion = new AreaOfLifeMapper();

    /**
     * Localized label from string resources. The trailing empty string is reached only if a
     * constant is added without a case here.
     */
    public final String getLocalName() {
        switch (this) {
            case CAREER:
                return AppUtils.getString(R.string.area_of_life_career);
            case FINANCE:
                return AppUtils.getString(R.string.area_of_life_finance);
            case EDUCATION:
                return AppUtils.getString(R.string.area_of_life_education);
            case HEALTH:
                return AppUtils.getString(R.string.area_of_life_health);
            case MENTAL_HEALTH:
                return AppUtils.getString(R.string.area_of_life_mental_health);
            case FAMILY:
                return AppUtils.getString(R.string.area_of_life_family);
            case FRIENDS:
                return AppUtils.getString(R.string.area_of_life_friends);
            case SPIRITUAL:
                return AppUtils.getString(R.string.area_of_life_spiritual);
            case HOME:
                return AppUtils.getString(R.string.area_of_life_home);
            case SELF_CARE:
                return AppUtils.getString(R.string.area_of_life_self_care);
        }
        return "";
    }
}
