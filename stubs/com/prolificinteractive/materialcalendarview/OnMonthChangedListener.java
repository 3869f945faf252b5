// Stand-in for MaterialCalendarView 2.x's month listener: told the new month when the calendar shows
// another month.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
