/*
 * Handles clicks from a mood-history dialog. A kind of 0 swaps that dialog for a delete-all
 * confirmation dialog, and any other kind toggles whether mood notes show in the moods screen. In
 * the confirmation, the delete button runs through a ClickActionHandler that wraps a
 * MoodsHistoryClickHandler on the same fragment, and the close button runs through a
 * DismissClickListener.
 */
package app.backup

import android.view.LayoutInflater
import android.view.View
import app.coroutine.core.setOnClick as setClickAction
import app.binding.DeleteAllTasksDialogBinding
import com.afollestad.materialdialogs.MaterialDialog
import app.ui.handlers.MoodsHistoryClickHandler
import app.ui.handlers.MoodsHistoryFragmentHolder
import app.ui.resources.AppUtils.getString2 as string
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences

class MoodsHistoryClickListener(
    private val dialog: MaterialDialog,
    private val fragmentHolder: MoodsHistoryFragmentHolder,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // The first dialog is closed before the confirmation is built and shown.
                dialog.dismiss()
                val fragment = fragmentHolder.fragment
                val activity = fragment.requireActivity()
                val clickListener = MoodsHistoryClickHandler(fragment, 2)
                val binding = DeleteAllTasksDialogBinding.inflate(LayoutInflater.from(activity))
                val confirmDialog =
                    HabitDialogs.createDialog(
                        activity, binding.rootView, true,
                        true
                    )
                // Deleting goes through ClickActionHandler, which holds the handler and the
                // confirmation dialog.
                binding.buttonDeleteData.setClickAction(
                    ClickActionHandler(clickListener, confirmDialog, 5)
                )

                binding.buttonClose.setClickAction(
                    DismissClickListener(confirmDialog, 9)
                )

                binding.messageText.text = string(R.string.ask_about_deleting_all_moods_data)
                confirmDialog.show()
                // This runs after show(), so the padding is applied to a dialog that is already
                // displayed.
                HabitDialogs.applyDialogPadding(confirmDialog)
            }

            else -> {
                dialog.dismiss()
                // The preference is flipped on each click, so two clicks restore the original
                // setting.
                Preferences.showMoodNotesInMoodsScreen =
                    !Preferences.showMoodNotesInMoodsScreen
                // Rebinding every row lets the list redraw with or without notes; a null adapter
                // skips the refresh.
                fragmentHolder.fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
