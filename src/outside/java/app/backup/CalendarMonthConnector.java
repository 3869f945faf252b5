package app.backup;

import app.calendar.CalendarDay;
import app.logging.AppLogger;
import app.ui.handlers.DayDecoration;
import com.garvonex.daldavex.app.manager.CalendarMonthState;

import java.util.ArrayList;

/**
 * Holds one month's day decorations and links neighbouring days. isOutlined marks a link to the
 * following day and isHighlighted a link to the previous day.
 */
public final class CalendarMonthConnector {
    public CalendarMonthState monthState;
    public final ArrayList days;
    public final int firstWeekIndex;
    public final CalendarDay monthInfo;

    public CalendarMonthConnector(CalendarDay monthInfo, int firstWeekIndex) {
        this.monthInfo = monthInfo;
        this.firstWeekIndex = firstWeekIndex;
        // A new month allows no links until monthState is changed.
        this.monthState = CalendarMonthState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS;
        this.days = new ArrayList();
    }

    // Links every day to its neighbours when the month state allows it.
    public final void markConnectedDays() {
        int i = 0;
        for (Object dayModel : this.days) {
            int index = i;
            i++;
            if (index < 0) {
                th.n_2.L();
                throw null;
            }
            DayDecoration decoration = (DayDecoration) dayModel;

            // Only COMPLETED and UNCOMPLETED_WITH_ENOUGH_SKIPS link days. Index 0 gets no
            // highlight here; connectToPreviousMonth sets it.
            switch (this.monthState) {
            case COMPLETED:
            case UNCOMPLETED_WITH_ENOUGH_SKIPS:
                if (index < th.n_2.n(this.days)) {
                    decoration.isOutlined = true;
                }
                if (index > 0) {
                    decoration.isHighlighted = true;
                    continue;
                } else {
                    continue;
                }
            case UNCOMPLETED_WITHOUT_ENOUGH_SKIPS:
                continue;
            }
        }
    }

    public final void connectToNextMonth() {
        // Same state rule as markConnectedDays; a refused link is logged, not thrown.
        if (this.monthState == CalendarMonthState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS) {
            AppLogger.logWarning("Can't connect month with next month!");
            return;
        }
        DayDecoration lastDay = (DayDecoration) pg.m_2.g0(this.days);
        if (lastDay != null) {
            lastDay.isOutlined = true;
        }
    }

    public final void connectToPreviousMonth() {
        if (this.monthState == CalendarMonthState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS) {
            AppLogger.logWarning("Can't connect month with previous month!");
            return;
        }
        DayDecoration firstDay = (DayDecoration) pg.m_2.c0(this.days);
        if (firstDay != null) {
            firstDay.isHighlighted = true;
        }
    }
}
