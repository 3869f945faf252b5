/*
 * Converts to DayInWeek either from its normalized string or from a threeten DayOfWeek. The string
 * lookup scans every DayInWeek value and returns null when none matches, while the DayOfWeek
 * mapping is a one-to-one switch over the seven days.
 */
package app.calendar;

import com.garvonex.daldavex.model.data.DayInWeek;

import kotlin.NoWhenBranchMatchedException;

import org.threeten.bp.DayOfWeek;

import kotlin.jvm.internal.Intrinsics;

public final class DayInWeekMapper {
    /**
     * Returns the first value whose getNormalizedString equals the argument exactly, with letter
     * case significant; a null argument throws from the parameter check.
     */
    public static DayInWeek fromNormalizedString(String normalizedString) {
        Intrinsics.checkNotNullParameter(normalizedString, "normalizedString");
        DayInWeek[] values = DayInWeek.values();
        int length = values.length;
        int index = 0;
        while (true) {
            DayInWeek dayInWeek = null;
            if (index >= length) {
                break;
            }
            DayInWeek candidate = values[index];
            if (Intrinsics.areEqual(candidate.getNormalizedString(), normalizedString)) {
                dayInWeek = candidate;
            }
            if (dayInWeek != null) {
                return dayInWeek;
            }
            index++;
        }
        return null;
    }

    public static DayInWeek fromDayOfWeek(DayOfWeek dayOfWeek) {
        DayInWeek dayInWeek;
        // A null dayOfWeek throws NullPointerException at the switch; the default branch matches
        // no DayOfWeek value and throws NoWhenBranchMatchedException.
        switch (dayOfWeek) {
            case MONDAY:
                dayInWeek = DayInWeek.MONDAY;
                break;
            case TUESDAY:
                dayInWeek = DayInWeek.TUESDAY;
                break;
            case WEDNESDAY:
                dayInWeek = DayInWeek.WEDNESDAY;
                break;
            case THURSDAY:
                dayInWeek = DayInWeek.THURSDAY;
                break;
            case FRIDAY:
                dayInWeek = DayInWeek.FRIDAY;
                break;
            case SATURDAY:
                dayInWeek = DayInWeek.SATURDAY;
                break;
            case SUNDAY:
                dayInWeek = DayInWeek.SUNDAY;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return dayInWeek;
    }
}
