/*
 * Marks calendar days that appear in a list of stats days by painting one shared background
 * drawable on them. For each day the calendar checks, shouldDecorate formats that day into a key
 * and looks for a stats day with an equal key, and decorate then applies the drawable.
 */
package app.calendar2;

import app.calendar.CalendarDay;
import app.helpers.AppFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


public final class CalendarStatsDayDecorator implements DayViewDecorator {
    public final List<CalendarDay> statsDays;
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
        // With no drawable nothing is decorated, and the message is logged again for every day
        // checked.
        if (drawable == null) {
            AppLogger.log("Drawable is null in CalendarStatsDayDecorator!");
            return false;
        }

        // The scan is linear, building one key per day checked; an empty list matches no day.
        for (CalendarDay date : statsDays) {
            if (Objects.equals(date.key, AppFactory.formatDate(day.getDay(), day.getMonth(), day.getYear())))
                return true;
        }
        return false;
    }

    @Override
    public void decorate(@NonNull DayViewFacade view) {
        view.setBackgroundDrawable(Objects.requireNonNull(drawable));
    }
}
