/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.calendar;

public abstract class DayInWeekSwitchMap {
}
