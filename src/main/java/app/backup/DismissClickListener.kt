/*
 * Dismisses its dialog on click; when action is 7 it first clears AppState.isFirstWeek.
 */
package app.backup

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class DismissClickListener(private val dialog: MaterialDialog, private val action: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        if (action == 7)
            AppState.isFirstWeek = false
        dialog.dismiss()
    }
}
