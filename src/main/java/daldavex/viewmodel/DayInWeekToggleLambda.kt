/*
 * Adds or removes one weekday in a daily task's repeat days, chosen by mode; invoke casts its
 * argument to Task and passes it to toggleDayInWeek, and tasks that are not daily are left
 * unchanged.
 */
package daldavex.viewmodel

import com.garvonex.daldavex.model.data.DayInWeek
import app.calc.Task2 as Task

class DayInWeekToggleLambda(
    private val day: DayInWeek,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(target: Any): Unit {
        toggleDayInWeek(target as Task)
        return Unit
    }

    // Mode 0 adds the day, any other mode removes it while keeping at least one day
    fun toggleDayInWeek(task: Task) {
        when (mode) {
            0 -> {
                if (task.isDaily) {
                    val repeatDays = task.getRepeatDays() as List<DayInWeek>
                    // A day already present is skipped, so the list holds no duplicates; a new day
                    // goes at the end, so the list is not kept sorted.
                    if (!repeatDays.contains(day)) {
                        lateinit var result: MutableList<DayInWeek>
                        result = repeatDays.toMutableList()
                        result.add(day)
                        task.setRepeatDays(ArrayList(result))
                    }
                }
            }
            else -> {
                if (task.isDaily) {
                    val repeatDays = task.getRepeatDays() as List<DayInWeek>
                    // With one day left, e.g. [MONDAY], nothing is removed even when that day is
                    // the one asked for.
                    if (repeatDays.size > 1) {
                        val list = repeatDays.toMutableList()
                        list.remove(day)
                        task.setRepeatDays(ArrayList(list))
                    }
                }
            }
        }
    }
}
