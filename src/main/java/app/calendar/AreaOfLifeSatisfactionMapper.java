/*
 * Maps an integer score to one of five satisfaction levels, using bands 20 points wide.
 */
package app.calendar;

import com.garvonex.daldavex.model.data.AreaOfLifeSatisfaction;

public final class AreaOfLifeSatisfactionMapper {

    public static AreaOfLifeSatisfaction fromScore(int score) {
        // Each band includes its lower bound and excludes its upper one, so 20 gives DISSATISFIED
        // and 79 gives SATISFIED. A score below 0, or 80 and up, falls through to VERY_SATISFIED.
        AreaOfLifeSatisfaction satisfaction = (0 <= score && score < 20)
            ? AreaOfLifeSatisfaction.VERY_DISSATISFIED
            : (20 <= score && score < 40)
                ? AreaOfLifeSatisfaction.DISSATISFIED
                : (40 <= score && score < 60)
                    ? AreaOfLifeSatisfaction.NEUTRAL
                    : (60 <= score && score < 80)
                        ? AreaOfLifeSatisfaction.SATISFIED
                        : AreaOfLifeSatisfaction.VERY_SATISFIED;
        return satisfaction;
    }
}
