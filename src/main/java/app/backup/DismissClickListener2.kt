package app.backup

import android.view.View
import app.ui.handlers.StatsFragmentActionHandler
import com.afollestad.materialdialogs.MaterialDialog

internal class DismissClickListener2(
    private val dialog: MaterialDialog,
    private val listener: StatsFragmentActionHandler,
    private val actionCode: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Codes 0 and 2 come from the delete rows of the options sheets (all habits, one habit)
        // and request a delete; 1 and 3 come from their reset rows. The dialog is dismissed
        // before the handler runs.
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
