// Stand-in for MaterialCalendarView 2.x's OnMonthChangedListener (the library is not served).
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
