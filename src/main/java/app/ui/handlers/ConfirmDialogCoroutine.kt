package app.ui.handlers

import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.view.fragment.NewTaskFragment
import kotlinx.coroutines.CoroutineScope

/** Save in the dialog that warns about critical changes to a habit: closes it and saves the habit. */
class ConfirmDialogCoroutine(
    private val fragment: NewTaskFragment,
    private val dialog: MaterialDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismiss()
        fragment.saveTaskAndUpdateUi()
    }
}
