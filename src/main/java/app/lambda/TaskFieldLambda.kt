package app.lambda

import app.calc.Task2
import com.garvonex.daldavex.model.enums.RepetitionUnit

/**
 * Sets one field of the habit being edited; [kind] picks the field: 9 whether it has a goal, 16 the
 * goal (repetitions in a day), 23 the chosen Islamic content (kept in its meta), 25 the goal's unit.
 */
class TaskFieldLambda(private val value: Any?, private val kind: Int) : (Any) -> Unit {
    override fun invoke(target: Any) {
        val task = target as Task2
        when (kind) {
            9 -> task.hasGoal = value as Boolean
            16 -> task.repetitionCountInDay = value as Int
            23 -> task.meta = com.google.gson.Gson().toJson(listOf(value as com.garvonex.daldavex.model.data.IslamicContent))
            25 -> task.repetitionUnit = value as RepetitionUnit
        }
    }
}
