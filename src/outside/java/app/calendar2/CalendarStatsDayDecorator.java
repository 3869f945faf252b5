package app.calendar2;

import app.calendar.StatsDay;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import navigation.NavigationHelper;

/**
 * Decorates every calendar day whose key matches the key of at least one entry in statsDays;
 * duplicate keys change nothing.
 */
public final class CalendarStatsDayDecorator implements DayViewDecorator {
    public final List<StatsDay> statsDays;
    public final Drawable drawable;

    public CalendarStatsDayDecorator(
            ArrayList statsDays,
            LayerDrawable drawable
    ) {
        this.statsDays = statsDays;
        this.drawable = drawable;
    }

    @Override
    public boolean shouldDecorate(@NonNull com.prolificinteractive.materialcalendarview.CalendarDay day) {
        // A null drawable switches the decorator off here instead of failing later in decorate(),
        // which requires a non-null drawable.
        if (drawable == null) {
            AppLogger.logWarning("Drawable is null in CalendarStatsDayDecorator!");
            return false;
        }

        // Linear scan for each day that is checked.
        for (StatsDay date : statsDays) {
            if (Objects.equals(date.key, NavigationHelper.toKey(day)))
                return true;
        }
        return false;
    }

    @Override
    public void decorate(@NonNull DayViewFacade view) {
        view.setBackgroundDrawable(Objects.requireNonNull(drawable));
    }
}
