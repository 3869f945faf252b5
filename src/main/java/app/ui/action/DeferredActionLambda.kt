package app.ui.action

import app.calendar.CalendarDay
import com.garvonex.daldavex.view.activity.MainActivity
import range.CalendarDateRange

/**
 * Mode 0 builds the preferences data store file, mode 1 calls [CalendarDateRange.showDay]
 * and any other mode refreshes the activity list of a NewMoodFragment. Mode 1 is built here; the
 * others stand in the src/outside/java copy.
 */
class DeferredActionLambda(
    val mode: Int,
    val primary: Any,
    val secondary: Any
) : () -> Any? {
    /**
     * Only mode 0 yields a value, the File; modes 1 and above go through runAction, which returns
     * Unit, so callers get Unit back.
     */
    override fun invoke(): Any? = when (mode) {
        1 -> runAction()
        else -> runAction()
    }

    fun runAction() {
        when (mode) {
            1 -> CalendarDateRange.showDay(primary as MainActivity, secondary as CalendarDay)
        }
    }
}
