/*
 * Turns clicks on the passcode screen into navigation, choosing the action by kind. Kind 0 goes
 * back. Kind 2 opens passcode setup, unless a flag call calls for a subscription prompt. Kind 3
 * and every other kind except 1 open the passcode check. Kind 1 serves the prompt's button: kind 2
 * passes a new handler with kind 1 as the prompt's callback. That callback dismisses the dialog,
 * then logs an event and opens the subscription screen only when showNoInternetIfNeeded returns
 * false.
 */
package app.ui.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import app.backup.HabitDialogs
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.PasscodeFragment

/**
 * Kind picks the branch. Kind 1 needs a MaterialDialog and every other kind needs a View, so a
 * mismatched pair throws ClassCastException.
 */
class PasscodeClickHandler(
    private val fragment: PasscodeFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        if (kind == 1) onDialogAction(param as MaterialDialog)
        else onClick(param as View)
    }

    fun onDialogAction(dialog: MaterialDialog) {
        dialog.dismiss()
        if (!HabitDialogs.showNoInternetIfNeeded(fragment.requireActivity())) {
            FirebaseEngageEvents.logEvent(
                CustomEvent.EXPLORE_SUBSCRIPTION_BUTTON_CLICKED.eventName,
                EventParamLogger(6)
            )
            fragment.findNavController().navigate(R.id.fragmentSubscription, null, null)
        }
    }

    /**
     * Through invoke, kind 1 never reaches this method, so the else branch covers every kind other
     * than 0, 2 and 3.
     */
    fun onClick(view: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()

            2 -> {
                if (com.bumptech.glide.c_2.p()) {
                    HabitDialogs.showNeedToSubscribe(
                        fragment.requireActivity(),
                        fragment.getString(R.string.need_to_subscribe_for_passcode),
                        PasscodeClickHandler(fragment, 1)
                    )
                } else {
                    fragment.findNavController().navigate(R.id.fragmentSetPasscode, null, null)
                }
            }

            3 -> {
                // This branch and the fallback differ only in the first constructor argument:
                // false here, true there.
                val action = PasscodeToCheckPasscodeAction(false, false)
                fragment.findNavController().navigate(action)
            }

            else -> {
                val action = PasscodeToCheckPasscodeAction(true, false)
                fragment.findNavController().navigate(action)
            }
        }
    }
}
