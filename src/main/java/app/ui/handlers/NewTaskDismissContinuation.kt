/*
 * Suspend step that calls the fragment's saveTaskAndUpdateUi and dismisses the dialog only after
 * that call returns.
 */
package app.ui.handlers

import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.view.fragment.NewTaskFragment
import kotlinx.coroutines.CoroutineScope

internal class NewTaskDismissContinuation(
    private val fragment: NewTaskFragment,
    private val dialog: MaterialDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        fragment.saveTaskAndUpdateUi()
        dialog.dismiss()
    }
}
