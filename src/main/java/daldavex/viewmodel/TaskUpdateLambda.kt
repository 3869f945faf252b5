/*
 * Applies one calendar day to a Mood or a Task, chosen by mode; the argument must have the type
 * that mode expects, or the cast throws.
 */
package daldavex.viewmodel

import app.calendar.CalendarDay
import app.helpers.AppFactory as DateUtils
import app.calc.Mood
import app.calc.Task2 as Task

class TaskUpdateLambda(
    private val dataItem: CalendarDay,
    private val mode: Int
) : (Any) -> Unit {
    // Mode 0 moves a mood to the given day, any other mode sets a task's starting day
    override fun invoke(target: Any): Unit {
        when (mode) {
            0 -> {
                val mood = target as Mood
                mood.dayInMonth = dataItem.day
                mood.month = dataItem.month
                mood.year = dataItem.year
                mood.dayId = dataItem
                // The id is recomputed from the new day and the mood's unchanged time, so a moved
                // mood gets a new key.
                mood.id = DateUtils.dayClockKey(dataItem, mood.time)
                return Unit
            }
            else -> {
                val task = target as Task
                task.startingDay = dataItem
                return Unit
            }
        }
    }
}
