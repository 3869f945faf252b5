package com.garvonex.daldavex.app.manager;

import com.garvonex.daldavex.R;

/**
 * The tips that Today's tips icon shows, each with the theme colour that the icon takes while it is
 * the first tip due.
 */
public enum TIPS {
    MARK_HABIT_AS_DONE(R.attr.task_action_done_background_color),
    SWIPE_TO_SELECT_PAST_DAYS_ON_CALENDAR(R.attr.today_horizontal_calendar_selected_day_indicator);

    private final int colorAttr;

    TIPS(int colorAttr) {
        this.colorAttr = colorAttr;
    }

    public final int getColorAttr() {
        return colorAttr;
    }
}
