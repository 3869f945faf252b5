// Stand-in for MaterialCalendarView 2.x's CalendarMode (the library is not served): a week or a month on screen.
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode { MONTHS, WEEKS }
