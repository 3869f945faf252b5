/*
 * Ten life areas, each tagged so that Gson writes and reads the camelCase name in its
 * SerializedName annotation instead of the constant name. getLocalName maps each constant to a
 * display string, looked up through AppUtils.getString2 from the constant's own area_of_life_
 * string resource.
 */
package com.garvonex.daldavex.model.data;

import com.garvonex.daldavex.R;


import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

import app.ui.resources.AppUtils;

import kotlin.enums.EnumEntriesKt;

public enum AreaOfLife {
    @SerializedName("career")
    CAREER,
    @SerializedName("finance")
    FINANCE,
    @SerializedName("education")
    EDUCATION,
    @SerializedName("health")
    HEALTH,
    /**
     * Gson uses "mentalHealth" for this constant, so renaming the constant leaves the JSON
     * unchanged, while editing the annotation changes the string Gson writes and accepts.
     */
    @SerializedName("mentalHealth")
    MENTAL_HEALTH,
    @SerializedName("family")
    FAMILY,
    @SerializedName("friends")
    FRIENDS,
    @SerializedName("spiritual")
    SPIRITUAL,
    @SerializedName("home")
    HOME,
    @SerializedName("selfCare")
    SELF_CARE;

    /**
     * Built once at class initialization from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    public final String getLocalName() {
        switch (this) {
            case CAREER:
                return AppUtils.getString2(R.string.area_of_life_career);
            case FINANCE:
                return AppUtils.getString2(R.string.area_of_life_finance);
            case EDUCATION:
                return AppUtils.getString2(R.string.area_of_life_education);
            case HEALTH:
                return AppUtils.getString2(R.string.area_of_life_health);
            case MENTAL_HEALTH:
                return AppUtils.getString2(R.string.area_of_life_mental_health);
            case FAMILY:
                return AppUtils.getString2(R.string.area_of_life_family);
            case FRIENDS:
                return AppUtils.getString2(R.string.area_of_life_friends);
            case SPIRITUAL:
                return AppUtils.getString2(R.string.area_of_life_spiritual);
            case HOME:
                return AppUtils.getString2(R.string.area_of_life_home);
            case SELF_CARE:
                return AppUtils.getString2(R.string.area_of_life_self_care);
        }
        // The switch has no default, so the compiler needs a return after it; every constant has a
        // case above, so this empty string is returned only for a constant that has been added
        // without a matching case.
        return "";
    }
}
