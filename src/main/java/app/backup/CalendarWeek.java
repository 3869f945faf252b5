/*
 * Holds one calendar week as a list of DayDecoration entries and sets their outline and highlight
 * flags so that neighboring days join up. A week starts in UNCOMPLETED_WITHOUT_ENOUGH_SKIPS. After
 * the caller fills days and sets state, markConnections joins the days inside the week, and the
 * two connect methods extend the join across the week's edges. In the starting state, none of the
 * three methods sets any flag, and no method ever clears one.
 */
package app.backup;

import com.garvonex.daldavex.app.manager.CalendarWeekState;

import app.calendar.CalendarDay;
import app.logging.AppLogger;
import app.ui.handlers.DayDecoration;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import java.util.Iterator;

public final class CalendarWeek {

    public final CalendarDay habit;
    public CalendarWeekState state;
    public final int index;

    public final ArrayList<DayDecoration> days = new ArrayList<>();

    public CalendarWeek(CalendarDay habit, int index) {
        this.habit = habit;
        this.index = index;
        this.state = CalendarWeekState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS;
    }

    /**
     * In the two joining states, every day but the last is outlined and every day but the first is
     * highlighted. For three days that gives day 0 outlined, day 1 both, and day 2 highlighted. A
     * one-day week gets neither flag.
     */
    public void markConnections() {

        Iterator<DayDecoration> iterator = days.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            DayDecoration currentDay = iterator.next();

            int i = index;
            int nextIndex = index + 1;

            // Throws if the counter has wrapped negative, which needs more items than an int can
            // index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            CalendarWeekState status = this.state;
            switch (status) {
                case UNCOMPLETED_WITH_ENOUGH_SKIPS:
                case COMPLETED: {

                    if (index < CollectionsKt.getLastIndex(days)) {
                        currentDay.isOutlined = true;
                    }

                    if (index > 0) {
                        currentDay.isHighlighted = true;
                    }

                    break;
                }
            }

            index = nextIndex;
        }

    }

    public void connectToNextWeek() {

        if (this.state == CalendarWeekState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS) {
            AppLogger.log("Can't connect week with next week!");
            return;
        }

        // An empty week has nothing to mark, and lastOrNull returns null here instead of throwing.
        DayDecoration lastDay = (DayDecoration) CollectionsKt.lastOrNull(days);
        if (lastDay != null) {
            lastDay.isOutlined = true;
        }

    }

    public void connectToPreviousWeek() {

        if (this.state == CalendarWeekState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS) {
            AppLogger.log("Can't connect week with previous week!");
            return;
        }

        DayDecoration firstDay = (DayDecoration) CollectionsKt.firstOrNull(days);
        if (firstDay != null) {
            firstDay.isHighlighted = true;
        }

    }
}
