package app.backup

import android.view.View
import com.garvonex.daldavex.model.data.Language

/**
 * Dispatches the received value to the callback in a way chosen by kind. The kinds of screens out
 * of the build stand in src/outside/java under the same path.
 */
class CallbackDispatcher(private val kind: Int, private val callback: Function1<Nothing, Any?>) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? {
        // The kind fixes the expected value type; any other value throws ClassCastException.
        return when (kind) {
            4 -> {
                val view = value as View
                // The view's tag must hold a Language; kind 5 needs a RepetitionUnit.
                (callback as (Language) -> Any?)(view.tag as Language)
                Unit
            }
            else -> Unit
        }
    }
}
