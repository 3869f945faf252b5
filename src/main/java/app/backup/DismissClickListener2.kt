package app.backup

import android.view.View
import app.ui.handlers.StatsFragmentActionHandler
import com.afollestad.materialdialogs.MaterialDialog as LoadingDialog

internal class DismissClickListener2(
    private val dialog: LoadingDialog,
    private val listener: StatsFragmentActionHandler,
    private val actionCode: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Codes 0 and 2 (the delete rows of HabitDialogs' option sheets) request a delete. Any other
        // code (the reset rows) requests a reset. The dialog is dismissed before the handler runs.
        when (actionCode) {
            0, 2 -> {
                dialog.dismiss()
                listener.onDeleteRequested()
            }
            else -> {
                dialog.dismiss()
                listener.onResetRequested()
            }
        }
    }
}
