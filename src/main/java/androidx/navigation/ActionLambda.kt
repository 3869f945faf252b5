package androidx.navigation

import androidx.lifecycle.lifecycleScope
import app.ui.handlers.FreemiumTasksSelectionCoroutine
import com.afollestad.materialdialogs.MaterialDialog as LoadingDialog
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Shared one-argument callback; [kind] selects which callback body runs. The kinds of screens not
 * yet in the build wait in src/outside/java under the same path.
 */
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Lambda<Any>(1), (Any?) -> Any {
    /** Always returns Unit. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            17 -> {
                val dialog = value as LoadingDialog
                val fragment = target as PickFreemiumTasksFragment
                val scope = fragment.lifecycleScope
                // lifecycleScope ties the selection coroutine to the fragment; it is cancelled
                // when the fragment's lifecycle is destroyed.
                scope.launch { FreemiumTasksSelectionCoroutine(fragment, extra as List<app.calc.Task2>, dialog).run() }
            }
        }
        return Unit
    }
}
