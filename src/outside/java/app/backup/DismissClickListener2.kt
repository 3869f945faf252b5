package app.backup

import android.view.View
import app.ui.handlers.StatsFragmentActionHandler
import dialog.LoadingDialog

internal class DismissClickListener2(
    private val dialog: LoadingDialog,
    private val listener: StatsFragmentActionHandler,
    private val actionCode: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Codes 0 and 2 request a reset. Any other code requests a delete. The dialog is dismissed
        // before the handler runs.
        when (actionCode) {
            0, 2 -> {
                dialog.dismiss()
                listener.onResetRequested()
            }
            else -> {
                dialog.dismiss()
                listener.onDeleteRequested()
            }
        }
    }
}
