package app.resource

import app.icon.HabitIconView
import app.logging.AppLogger
import app.ui.resources.AppUtils

// `kind` selects which action is applied to the input. The other kinds stand in src/outside/java
// under the same path.
class StyleApplier(private val value: Int, private val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        when (kind) {
            9 -> applyStyle(input as HabitIconView)
            10 -> applyStyle(input as HabitIconView)
            11 -> applyStyle(input as HabitIconView)
            12 -> applyStyle(input as HabitIconView)
            13 -> applyStyle(input as HabitIconView)
        }
        return Unit
    }

    /**
     * Color is always set first, then size.
     */
    private fun applyStyle(i: HabitIconView) {
        when (kind) {
            9 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeDp(i,22)
            }
            10 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeDp(i,16)
            }
            11 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeDp(i,26)
            }
            12 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeDp(i,34)
            }
            13 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeDp(i,22)
            }
        }
    }
}
