/*
 * Wraps a dialog action as a click listener; the variant number decides whether the dialog is
 * dismissed, and when.
 */
package app.backup

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class ClickActionHandler(
    val action: ((MaterialDialog) -> Unit)?,
    val dialog: MaterialDialog,
    val variant: Int
) : (View) -> Unit {

    constructor(dialog: MaterialDialog, action: ((MaterialDialog) -> Unit)?, variant: Int) : this(action, dialog, variant)

    override fun invoke(view: View) {
        // 10 and 11 match before the range; otherwise 0..21 requires an action and dismisses first
        // only for 14, while any other value dismisses and then runs the action.
        when (variant) {
            // Without an action these variants only close the dialog.
            10, 11 -> action?.invoke(dialog) ?: dialog.dismiss()
            in 0..21 -> {
                if (variant == 14) dialog.dismiss()
                action!!.invoke(dialog)
            }
            else -> {
                dialog.dismiss()
                action!!.invoke(dialog)
            }
        }
    }
}
