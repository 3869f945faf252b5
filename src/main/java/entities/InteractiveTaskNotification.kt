package entities

import app.calendar.CalendarDay
import com.garvonex.daldavex.model.data.SimplifiedClock

/** A reminder tapped to start a habit at once: which habit, on which day, at which time. */
data class InteractiveTaskNotification(
    val taskId: String,
    val day: CalendarDay,
    val simplifiedClock: SimplifiedClock
)
