/*
 * Ignores its argument, sets the shared flag and then runs the combine check, so the check already
 * sees this side as ready. Every mode does the same.
 */
package app.ui.anim

import kotlin.jvm.internal.Ref

class FlagThenRun(
    private val flag: Ref.BooleanRef,
    private val callback: CombineReadyCheck,
    private val mode: Int,
) : (Any?) -> Unit {
    fun execute() {
        when (mode) {
            0 -> {
                flag.element = true
                callback.invoke()
            }
            else -> {
                flag.element = true
                callback.invoke()
            }
        }
    }

    override fun invoke(p1: Any?) {
        execute()
    }
}
