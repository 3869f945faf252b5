/*
 * Acts as a one-argument function whose behaviour is picked by mode. Mode 0 tests whether a
 * template is used by a task in items, and mode 1 tests whether a view's tag is in items. Modes 2
 * and 3 store items as a mood's activities or feelings, and any other mode stores items as a
 * task's reminder times.
 */
package app.backup

import android.view.View
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.TaskTemplate
import app.calc.Mood
import app.calc.Task2
import kotlin.jvm.internal.Lambda

class TemplateListLambda<T>(@JvmField val mode: Int, @JvmField val items: List<T>) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    fun applyList(mood: Mood) {
        when (mode) {
            2 -> mood.activities = items as List<MoodActivity>
            else -> mood.feelings = items as List<Feeling>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (mode) {
            // Returns a Boolean, which lets removeMatching cast this object to a (TaskTemplate) ->
            // Boolean predicate.
            0 -> return (p1 as TaskTemplate) in items.map { (it as Task2).taskTemplate }
            1 -> return (items as Iterable<Any?>).contains((p1 as View).tag)
            // Mode 3 reaches the else branch of applyList and sets feelings.
            2, 3 -> { applyList(p1 as Mood); return unit }
            else -> { (p1 as Task2).timeReminders = items as List<String>; return unit }
        }
    }
}
