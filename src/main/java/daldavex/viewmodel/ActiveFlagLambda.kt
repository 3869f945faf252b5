/*
 * Casts its argument to Task and sets its hasGoal to the stored flag.
 */
package daldavex.viewmodel

import app.calc.Task2 as Task

class ActiveFlagLambda(
    private val enabled: Boolean
) : (Any) -> Unit {

    override fun invoke(target: Any): Unit {
        val task = target as Task
        task.hasGoal = enabled
        return Unit
    }
}
