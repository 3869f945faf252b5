package app.backup

import app.calendar.CalendarDay
import app.helpers.AppFactory
import app.ui.handlers.DayDecoration as TaskDayDecoration
import com.garvonex.daldavex.app.manager.DayState
import com.garvonex.daldavex.view.fragment.DayDecorationState
import daldavex.viewmodel.TaskCompletionRatio

/**
 * The statistics of all habits together, from each habit's day decorations: a day is ALL when every
 * habit due on it (done or overdue) is done, SOME when some are, NONE otherwise. Runs of ALL days
 * are linked (selectedFlag: the day before is ALL too; hashedFlag: the day after is), and give the
 * current streak (the run that reaches today or yesterday) and the best one.
 */
fun allTasksDays(stats: List<DaysDecorationAndStreaksForTask>): DaysDecorationAndStreaks {
    val byDay = sortedMapOf<String, MutableList<TaskDayDecoration>>()
    val days = HashMap<String, CalendarDay>()
    for (taskStats in stats) {
        for (decoration in taskStats.dayDecorations as List<TaskDayDecoration>) {
            byDay.getOrPut(decoration.day.key) { mutableListOf() } += decoration
            days[decoration.day.key] = decoration.day
        }
    }
    val decorations = byDay.map { (key, dayDecorations) ->
        val due = dayDecorations.filter {
            it.decorationState == DayDecorationState.COMPLETED || it.decorationState == DayDecorationState.OVERDUE
        }
        val done = due.count { it.decorationState == DayDecorationState.COMPLETED }
        DayDecoration(
            days.getValue(key),
            when {
                done > 0 && done == due.size -> DayState.ALL
                done > 0 -> DayState.SOME
                else -> DayState.NONE
            }
        )
    }
    var run = 0
    var maxStreak = 0
    decorations.forEachIndexed { index, decoration ->
        run = if (decoration.dayState != DayState.ALL) 0
            else if (index > 0 && decorations[index - 1].day.plusDays(1) == decoration.day) run + 1 else 1
        if (run > maxStreak) maxStreak = run
        if (decoration.dayState == DayState.ALL) {
            decoration.selectedFlag = index > 0 && decorations[index - 1].dayState == DayState.ALL &&
                decorations[index - 1].day.plusDays(1) == decoration.day
            decoration.hashedFlag = index < decorations.lastIndex && decorations[index + 1].dayState == DayState.ALL &&
                decoration.day.plusDays(1) == decorations[index + 1].day
        }
    }
    val today = AppFactory.today()
    val last = decorations.lastOrNull { it.dayState == DayState.ALL && !it.day.isAfterDay(today) }
    var currentStreak = 0
    if (last != null && (last.day == today || last.day.plusDays(1) == today)) {
        var day = last.day
        while (decorations.any { it.day == day && it.dayState == DayState.ALL }) {
            currentStreak++
            day = day.minusDays(1)
        }
    }
    return DaysDecorationAndStreaks(currentStreak, maxStreak, decorations)
}

private fun CalendarDay.isAfterDay(other: CalendarDay) = compareKeys(other) > 0

/** Each habit's done days as a share (0 to 100) of its due days, done or overdue. */
fun completionRatios(stats: List<DaysDecorationAndStreaksForTask>): List<TaskCompletionRatio> = stats.map { taskStats ->
    val decorations = taskStats.dayDecorations as List<TaskDayDecoration>
    val done = decorations.count { it.decorationState == DayDecorationState.COMPLETED }
    val due = done + decorations.count { it.decorationState == DayDecorationState.OVERDUE }
    TaskCompletionRatio(taskStats.task, if (due == 0) 0f else done * 100f / due)
}
