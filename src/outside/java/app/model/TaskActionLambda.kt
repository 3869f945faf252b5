/*
 * Maps an untyped argument to a value by kind: a Feeling's unicode, a TodayTaskDataItem's
 * part-of-day rank or order, a SimplifiedClock's hour or minute, view tests and hiding, and plain
 * casts. invoke casts arg first, so a wrong type throws before any work. Casts to non-null types
 * also throw on null, while kinds 21, 23, 24 and the else branch accept null.
 */
package app.model

import android.view.View
import android.widget.TextView
import com.garvonex.daldavex.R
import app.calc.Task2
import app.coroutine.core.ViewUtils
import app.icon.HabitIconView
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager
import com.garvonex.daldavex.app.ui.resources.getColor
import com.garvonex.daldavex.app.ui.resources.getDimension2
import com.garvonex.daldavex.app.ui.resources.getString2
import com.garvonex.daldavex.app.ui.resources.setColor
import com.garvonex.daldavex.app.ui.resources.setSize
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.enums.PartOfDay
import com.revenuecat.purchases.PurchasesError
import dialogs.LoadingDialog
import jh.t0_2
import jh.x_2
import logging.AppLogger
import app.coroutine.core.g_2
import java.util.Date

/**
 * One function object per kind, and the companion holds one shared instance for each kind from 0
 * to 24. Each kind casts arg to its own type, so passing another type throws ClassCastException. A
 * kind outside 0 to 24 expects a Throwable or null and returns null. The kinds that the build
 * uses (4, 10, 12 to 14, 16 to 20) stand in src/main/java/app/model/TaskActionLambda.kt.
 */
class TaskActionLambda(
    val kind: Int
) : (Any?) -> Any? {

    companion object {

        val feelingUnicode = TaskActionLambda(0)

        val partOfDayNumber = TaskActionLambda(1)

        val taskSortKey = TaskActionLambda(2)

        val hideTaskIcon = TaskActionLambda(3)

        val clockHour = TaskActionLambda(5)

        val clockMinute = TaskActionLambda(6)

        val hideTaskLabel = TaskActionLambda(7)

        val isNotTextView = TaskActionLambda(8)

        val logPurchaseError = TaskActionLambda(9)

        val ignoreDialogAlt = TaskActionLambda(11)

        val isContentTag = TaskActionLambda(15)

        val isNullCheck = TaskActionLambda(21)
        val identityLine = TaskActionLambda(22)
        val castElement = TaskActionLambda(23)
        val castElementAlt = TaskActionLambda(24)

    }

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val feeling = arg as Feeling
                feeling.unicode
            }

            1 -> {
                val item = arg as TodayTaskDataItem
                val partOfDay = item.taskDataItem.task.partOfDay
                // Ranks MORNING 1 through ANY_TIME 4, so sorting by this value puts morning tasks
                // first; an EVENING task gives 3.
                val partOfDayResult = when (partOfDay) {
                    PartOfDay.MORNING -> 1
                    PartOfDay.AFTERNOON -> 2
                    PartOfDay.EVENING -> 3
                    PartOfDay.ANY_TIME -> 4
                }
                partOfDayResult as Int
            }

            2 -> {
                val item = arg as TodayTaskDataItem
                item.taskDataItem.task.order
            }

            3 -> {
                val icon = arg as View
                ViewUtils.hide(icon)
            }

            5 -> {
                val value = arg as SimplifiedClock
                val clock =
                    value.hour
                clock
            }

            6 -> {
                val value = arg as SimplifiedClock
                val clock = value.minute
                clock
            }

            7 -> {
                val label = arg as View
                ViewUtils.hide(label)
            }

            8 -> {
                val view = arg as View
                // True for any View that is not a TextView, such as an ImageView; a TextView
                // subclass such as Button gives false.
                view !is TextView
            }

            9 -> {
                val error = arg as PurchasesError

                AppLogger.log(error.toString())
            }

            11 -> {
                arg as LoadingDialog
                Unit
            }

            15 -> {
                val view = arg as View
                // Compares with equals against the string resource, so a null tag or a tag of
                // another type gives false.
                view.tag == getString2(R.string.habit_card_content_tag)
            }

            21 -> {
                // Returns true only for null; any object gives false.
                val i = arg as Any?
                i == null
            }
            22 -> {
                // Casts to non-null String, so null throws; a string comes back unchanged.
                val i = arg as String
                i
            }
            // In kinds 23 and 24 the safe casts return null when a g_2 is not that subtype, and a
            // null arg passes through as null.
            23 -> {
                val i = arg as g_2?
                i as? x_2
            }
            24 -> {
                val i = arg as g_2?
                i as? t0_2
            }
            else -> {
                // Every other kind, including 4, 10, 12 to 14 and 16 to 20, only checks that arg
                // is a Throwable or null and returns null.
                arg as Throwable?
                null
            }
        }
    }
}
