// Stand-in for MaterialCalendarView 2.x's DayViewDecorator (the library is not served): decides which days it decorates.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
