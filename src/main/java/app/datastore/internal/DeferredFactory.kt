package app.datastore.internal

import com.garvonex.daldavex.view.activity.MainActivity

/**
 * Zero-argument lambdas grouped into one class and selected by [opCode]; each case works on the
 * captured [owner]. The kinds that the build uses stand here; the others stand in the
 * src/outside/java copy.
 */
class DeferredFactory(
    @JvmField val owner: Any?,
    @JvmField val opCode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (opCode) {
            7 -> { // resets the main activity animation to frame 0
                val model = owner as MainActivity
                model.binding.imageViewCreateNewTask.setFrame(0)
                return Unit
            }

            else -> return owner
        }
    }
}
