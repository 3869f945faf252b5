/*
 * Holds one month's day decorations and a state that decides whether those days are drawn as
 * joined. In the starting state, UNCOMPLETED_WITHOUT_ENOUGH_SKIPS, none of the three methods touch
 * a decoration. Under COMPLETED or UNCOMPLETED_WITH_ENOUGH_SKIPS, markConnectedDays outlines every
 * day but the last and highlights every day but the first, while connectToNextMonth and
 * connectToPreviousMonth add the outline and highlight at the two ends. Callers fill days and set
 * monthState first.
 */
package app.backup;

import app.calendar.CalendarDay;
import app.logging.AppLogger;
import app.ui.handlers.DayDecoration;
import com.garvonex.daldavex.app.manager.CalendarMonthState;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class CalendarMonthConnector {
    public CalendarMonthState monthState;
    public final ArrayList<DayDecoration> days;
    public final int firstWeekIndex;
    public final CalendarDay monthInfo;

    public CalendarMonthConnector(CalendarDay monthInfo, int firstWeekIndex) {
        this.monthInfo = monthInfo;
        this.firstWeekIndex = firstWeekIndex;
        this.monthState = CalendarMonthState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS;
        this.days = new ArrayList<>();
    }

    // Links every day to its neighbours when the month state allows it.
    public final void markConnectedDays() {
        int i = 0;
        for (Object dayModel : this.days) {
            int index = i;
            i++;
            // index turns negative only if the int counter wraps past Integer.MAX_VALUE, and then
            // the call throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            DayDecoration decoration = (DayDecoration) dayModel;

            // A null monthState makes this switch throw NullPointerException.
            switch (this.monthState) {
            case COMPLETED:
            case UNCOMPLETED_WITH_ENOUGH_SKIPS:
                // For three days, indices 0 and 1 get isOutlined and indices 1 and 2 get
                // isHighlighted; a single day gets neither.
                if (index < CollectionsKt.getLastIndex(this.days)) {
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
        if (this.monthState == CalendarMonthState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS) {
            AppLogger.log("Can't connect month with next month!");
            return;
        }
        // An empty days list yields null, so nothing changes.
        DayDecoration lastDay = (DayDecoration) CollectionsKt.lastOrNull(this.days);
        if (lastDay != null) {
            lastDay.isOutlined = true;
        }
    }

    public final void connectToPreviousMonth() {
        if (this.monthState == CalendarMonthState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS) {
            AppLogger.log("Can't connect month with previous month!");
            return;
        }
        DayDecoration firstDay = (DayDecoration) CollectionsKt.firstOrNull(this.days);
        if (firstDay != null) {
            firstDay.isHighlighted = true;
        }
    }
}
