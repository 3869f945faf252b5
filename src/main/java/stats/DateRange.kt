package stats

import app.calendar.CalendarDay
import com.garvonex.daldavex.viewmodel.MoodsStatsViewModel.MoodStatsMode

/** The days whose moods the statistics cover, from [start] to [end], and how they were chosen. */
data class DateRange(val mode: MoodStatsMode, val start: CalendarDay, val end: CalendarDay)
