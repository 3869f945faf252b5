/*
 * Each category constant holds an id that both names its resources and takes part in selecting
 * habit templates. Title, description and icon drawable are looked up by name at run time through
 * AppUtils, by joining a fixed prefix with the id. getDrawableResId returns a compile-time
 * drawable id whose name follows the same prefix-plus-id pattern. getTaskTemplates returns a
 * hand-picked list for PERSONALIZED; for every other constant it collects each TaskTemplate whose
 * categories include that constant.
 */
package com.garvonex.daldavex.model.data;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import com.garvonex.daldavex.R;


import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;

import java.util.Arrays;

import app.ui.resources.AppUtils;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum CategoryTemplate {
    PERSONALIZED("personalized"),
    START_SIMPLE("start_simple"),
    ISLAMIC("islamic"),
    PERSONAL_DEVELOPMENT("personal_development"),
    SELF_CARE("self_care"),
    DIET("diet"),
    LIFE_STYLE("life_style"),
    RELATIONSHIPS("relationships"),
    HEALTH_CARE("health_care"),
    QUIT_BAD_HABITS("quit_bad_habits"),
    CLEAN_HOME("clean_home"),
    OTHER("other");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());


    /**
     * Worked example: DIET looks up "category_template_title_diet", "category_template_icon_diet"
     * and "category_template_description_diet".
     */
    public static final String CATEGORY_TEMPLATE_TITLE_PREFIX = "category_template_title_";
    public static final String CATEGORY_TEMPLATE_ICON_PREFIX = "category_template_icon_";
    public static final String CATEGORY_TEMPLATE_DESCRIPTION_PREFIX = "category_template_description_";

    /**
     * The id becomes part of the resource names requested above, so changing it means the matching
     * title, icon and description resources must carry the new id.
     */
    private final String id;

    CategoryTemplate(String id) {
        this.id = id;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getCategoryTitle() {
        return AppUtils.getStringByName(CATEGORY_TEMPLATE_TITLE_PREFIX + id);
    }

    public final Drawable getCategoryDrawable() {
        return AppUtils.getDrawableByName(CATEGORY_TEMPLATE_ICON_PREFIX + id);
    }

    public final int getDrawableResId() {
        // Gives the same icon as getCategoryDrawable, but as a compiler-checked id; each case
        // names the drawable category_template_icon_ followed by the constant's id.
        switch (this) {
            case PERSONALIZED:
                return R.drawable.category_template_icon_personalized;
            case START_SIMPLE:
                return R.drawable.category_template_icon_start_simple;
            case ISLAMIC:
                return R.drawable.category_template_icon_islamic;
            case PERSONAL_DEVELOPMENT:
                return R.drawable.category_template_icon_personal_development;
            case SELF_CARE:
                return R.drawable.category_template_icon_self_care;
            case DIET:
                return R.drawable.category_template_icon_diet;
            case LIFE_STYLE:
                return R.drawable.category_template_icon_life_style;
            case RELATIONSHIPS:
                return R.drawable.category_template_icon_relationships;
            case HEALTH_CARE:
                return R.drawable.category_template_icon_health_care;
            case QUIT_BAD_HABITS:
                return R.drawable.category_template_icon_quit_bad_habits;
            case CLEAN_HOME:
                return R.drawable.category_template_icon_clean_home;
            case OTHER:
                return R.drawable.category_template_icon_other;
            default:
                // Reached only if a constant is added without a case above.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getCategoryDescription() {
        return AppUtils.getStringByName(CATEGORY_TEMPLATE_DESCRIPTION_PREFIX + id);
    }

    public final String getId() {
        return id;
    }

    public final List<TaskTemplate> getTaskTemplates() {
        // PERSONALIZED is answered only from this fixed list and never by the category filter
        // below, so whether a TaskTemplate lists PERSONALIZED has no effect here. Arrays.asList
        // returns a fixed-size list, so callers cannot add or remove items from it.
        if (this == PERSONALIZED) {
            return Arrays.asList(new TaskTemplate[]{
                    TaskTemplate.READING,
                    TaskTemplate.WALKING,
                    TaskTemplate.DEEP_BREATHING,
                    TaskTemplate.AFFIRMATIONS,
                    TaskTemplate.WORKOUT,
                    TaskTemplate.WAKE_UP_EARLY,
                    TaskTemplate.TIME_WITH_FAMILY,
                    TaskTemplate.NO_SOCIAL_MEDIA,
                    TaskTemplate.MAKE_YOUR_BED,
                    TaskTemplate.DRINK_WATER,
                    TaskTemplate.LEARNING_NEW_LANGUAGE,
                    TaskTemplate.LEARNING_NEW_SKILL,
                    TaskTemplate.DO_SPORTS,
                    TaskTemplate.FASTING_ON_MONDAY,
                    TaskTemplate.DEEP_CLEAN,
                    TaskTemplate.NO_SUGAR,
                    TaskTemplate.NO_JUNK_FOOD,
                    TaskTemplate.YOGA,
                    TaskTemplate.NO_LYING,
            });
        }
        // A new ArrayList is built on each call and holds the matches in TaskTemplate declaration
        // order; it is empty when no template lists this category.
        List<TaskTemplate> templatesResList = new ArrayList<>();
        for (TaskTemplate template : TaskTemplate.values()) {
            if (template.getCategories().contains(this)) {
                templatesResList.add(template);
            }
        }
        return templatesResList;
    }
}
