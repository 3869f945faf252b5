/*
 * Runs the account screen's button and dialog actions, one instance per fixed actionId, with
 * invoke as the single entry point that casts its argument and dispatches on that id. Click ids
 * lead to onClick, which navigates, starts Google sign-in, or builds the delete-account and promo
 * dialogs. Dialog ids lead to onDialogAction, which dismisses the dialog before acting. The delete
 * dialog's reset button is wired to a second instance with DELETE_EXISTING_ACCOUNT, so confirming
 * re-enters this class. The fragment's signInInProgress flag is shared state: several paths clear
 * it, and a sign-in result launches account deletion only while it is still true.
 */
package app.ui.handlers

import app.startup3.MainActivityClickHandler
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.startup2.AppHelper
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.binding.LayoutEnterPromoBinding
import app.backup.ClickActionHandler as DialogButtonHandler
import app.backup.HabitDialogs as DialogHelper
import app.backup.DismissClickListener
import app.logging.AppLogger
import androidx.navigation.fragment.NavHostFragment
import app.network.NetworkUtils as NetworkHelper
import app.coroutine.core.ViewUtils
import androidx.viewbinding.ViewBindings
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.launch
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.UserAccountFragment
import kotlin.jvm.internal.Lambda

/**
 * Holds one actionId for its lifetime, so each button or dialog needs its own instance; Lambda
 * arity 1 matches the single argument taken by invoke.
 */
class AccountClickHandler(val fragment: UserAccountFragment, val actionId: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Ids 0 to 7 are handled by name; invoke sends any other id to the sign-in result branch.
     */
    companion object {
        private const val NAVIGATE_UP = 0
        private const val SIGN_IN_USER = 1
        private const val GO_TO_BACKUP = 2
        private const val DELETE_EXISTING_ACCOUNT = 3
        private const val CONFIRM_DELETE_ACCOUNT = 4
        private const val RESET_DATA = 5
        private const val GO_TO_SUBSCRIPTION = 6
        private const val REDEEM_PROMO = 7
    }

    /**
     * Through invoke, only ids 0, 1, 2, 4 and 7 reach here, so the final branch serves
     * REDEEM_PROMO; a direct call with any other id also opens the promo dialog.
     */
    fun onClick(view: View) {
        when (actionId) {
            NAVIGATE_UP -> {
                NavHostFragment.findNavController(fragment).navigateUp()
                return
            }

            SIGN_IN_USER -> {
                // Cleared before sign-in so that the later sign-in result does not launch account
                // deletion from invoke's final branch.
                fragment.signInInProgress = false
                AppHelper.signInWithGoogle(fragment)
                return
            }

            GO_TO_BACKUP -> {
                // When c_2.p() returns true, the backup screen is not opened and no network check
                // runs.
                if (com.bumptech.glide.c_2.p()) {
                    // Backup and restore needs a subscription: offer it instead
                    val activity = view.context as MainActivity
                    DialogHelper.showNeedToSubscribe(
                        activity,
                        activity.getString(R.string.need_to_subscribe_for_backup_and_restore),
                        MainActivityClickHandler(activity, 7)
                    )
                } else {
                    fragment.signInInProgress = false
                    // When offline, a dialog is shown and there is no navigation.
                    if (!NetworkHelper.isNetworkAvailable()) {
                        DialogHelper.INSTANCE.showNoInternet(fragment.requireActivity())
                    } else {
                        // A failed navigation is logged to both loggers, so the click does not
                        // crash the screen.
                        try {
                            NavHostFragment.findNavController(fragment)
                                .navigate(R.id.fragmentBackupAndRestore, null, null)
                        } catch (e: Exception) {
                            AppLogger.logException(e)
                            CrashReporter.logException(e)
                        }
                    }
                }
                return
            }

            CONFIRM_DELETE_ACCOUNT -> {
                val activity = fragment.requireActivity()
                // Built ahead of time so that the dialog's reset button runs the
                // DELETE_EXISTING_ACCOUNT branch of onDialogAction.
                val onDelete = AccountClickHandler(fragment, DELETE_EXISTING_ACCOUNT)
                val root = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_dialog_delete_account, null, false)
                // Id reported when a required view of the layout is missing
                var missingId = R.id.textViewMessage
                // The views are checked in order, and each failed check records its id. For
                // example, if buttonClose is found but buttonResetData is not, missingId becomes
                // buttonResetData and the exception below names that resource. A missing
                // textViewMessage keeps the initial value.
                val buttonClose = ViewBindings.findChildViewById(root, R.id.buttonClose) as TextView?
                if (buttonClose != null) {
                    val buttonResetData = ViewBindings.findChildViewById(root, R.id.buttonResetData) as TextView?
                    if (buttonResetData != null) {
                        if ((ViewBindings.findChildViewById(root, R.id.imageViewChoice) as ImageView?) != null) {
                            if ((ViewBindings.findChildViewById(root, R.id.space) as Space?) != null) {
                                if ((ViewBindings.findChildViewById(root, R.id.textViewMessage) as TextView?) != null) {
                                    // The layout's root must be a RelativeLayout, or this cast
                                    // throws ClassCastException.
                                    val layout = root as RelativeLayout
                                    val dialog = DialogHelper.createDialog(activity, layout, true, true)
                                    // Despite its id, buttonResetData triggers account deletion
                                    // here through onDelete.
                                    ViewUtils.setOnClickAction(
                                        buttonResetData,
                                        DialogButtonHandler(onDelete, dialog, 4)
                                    )
                                    // The close button only dismisses the dialog.
                                    ViewUtils.setOnClickAction(buttonClose, DismissClickListener(dialog, 8))
                                    dialog.show()
                                    DialogHelper.applyDialogPadding(dialog)
                                    return
                                }
                            } else {
                                missingId = R.id.space
                            }
                        } else {
                            missingId = R.id.imageViewChoice
                        }
                    } else {
                        missingId = R.id.buttonResetData
                    }
                } else {
                    missingId = R.id.buttonClose
                }
                // Reached only when a required view was not found; the layout is then abandoned
                // without showing a dialog.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val activity = fragment.requireActivity()
                // Passed to RedeemClickHandler together with the dialog and binding when the
                // redeem button is clicked.
                val onRedeem = PromoRedeemHandler(fragment, 1)
                val root = LayoutInflater.from(activity).inflate(R.layout.layout_enter_promo, null, false)
                // Id reported when a required view of the layout is missing
                var missingId = R.id.textViewMessage
                // Same ordered lookup as the delete dialog, so the first missing view decides the
                // reported id.
                val buttonRedeem = ViewBindings.findChildViewById(root, R.id.buttonRedeem) as TextView?
                if (buttonRedeem != null) {
                    val editTextPromoCode = ViewBindings.findChildViewById(root, R.id.editTextPromoCode) as EditText?
                    if (editTextPromoCode != null) {
                        if ((ViewBindings.findChildViewById(root, R.id.imageViewChoice) as ImageView?) != null) {
                            if ((ViewBindings.findChildViewById(root, R.id.textViewMessage) as TextView?) != null) {
                                val layout = root as RelativeLayout
                                // The binding carries the redeem button and promo code field, so
                                // the click handler can read the entered code.
                                val binding = LayoutEnterPromoBinding(layout, buttonRedeem, editTextPromoCode)
                                val dialog = DialogHelper.createDialog(activity, layout, true, true)
                                ViewUtils.setOnClickAction(
                                    buttonRedeem,
                                    RedeemClickHandler(onRedeem, dialog, binding)
                                )
                                dialog.show()
                                DialogHelper.applyDialogPadding(dialog)
                                return
                            }
                        } else {
                            missingId = R.id.imageViewChoice
                        }
                    } else {
                        missingId = R.id.editTextPromoCode
                    }
                } else {
                    missingId = R.id.buttonRedeem
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Reached through invoke for ids 3, 5 and 6; every branch dismisses the dialog before acting.
     */
    fun onDialogAction(dialog: MaterialDialog) {
        when (actionId) {
            DELETE_EXISTING_ACCOUNT -> {
                dialog.dismiss()
                // Cleared so that a later sign-in result does not start a second deletion.
                fragment.signInInProgress = false
                // Runs in the fragment's lifecycleScope, so the work is cancelled if the
                // fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch { DeleteAccountAction(fragment).execute() }
            }

            RESET_DATA -> {
                dialog.dismiss()
                try {
                    // A failed reset is logged only to AppLogger, and the dialog is already gone.
                    app.tasks.ViewFinder.resetData(fragment.requireActivity())
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }

            else -> {
                dialog.dismiss()
                // Reached by GO_TO_SUBSCRIPTION.
                NavHostFragment.findNavController(fragment).navigate(R.id.fragmentSubscription, null, null)
            }
        }
    }

    /**
     * The argument type depends on actionId: a View for click ids, a MaterialDialog for
     * DELETE_EXISTING_ACCOUNT, RESET_DATA and GO_TO_SUBSCRIPTION, and an AuthUser for any id
     * outside 0..7. A mismatched value throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        // The cast must match the id, as described above; a wrong type throws before any action
        // runs.
        when (actionId) {
            NAVIGATE_UP -> onClick(value as View)
            SIGN_IN_USER -> onClick(value as View)
            GO_TO_BACKUP -> onClick(value as View)
            DELETE_EXISTING_ACCOUNT -> onDialogAction(value as MaterialDialog)
            CONFIRM_DELETE_ACCOUNT -> onClick(value as View)
            RESET_DATA -> onDialogAction(value as MaterialDialog)
            GO_TO_SUBSCRIPTION -> onDialogAction(value as MaterialDialog)
            REDEEM_PROMO -> onClick(value as View)

            else -> {
                // Any id outside 0 to 7 treats the argument as the signed-in user returned by
                // sign-in.
                val account = value as FirebaseUser
                AppLogger.logInfo(
                    "Success sign-in - mainActivity.onActivityResult, user: " +
                            account.email
                )
                // The fragment state is refreshed on every successful sign-in, whether or not
                // deletion follows.
                fragment.updateUserState()
                // A flag that is still true marks this sign-in as a re-authentication for
                // deletion. Clearing it before launching means a repeated callback does not delete
                // twice.
                if (fragment.signInInProgress) {
                    AppLogger.logInfo("Re-authenticated successfully")
                    fragment.signInInProgress = false
                    fragment.lifecycleScope.launch { DeleteAccountAction(fragment).execute() }
                }
            }
        }
    }
}
