/*
 * Shows either the signed-in user's account details or a sign-in prompt, with actions for backup,
 * account deletion and redeem. onCreateView checks every view in the layout and binds the ones it
 * uses. It then calls updateUserState, which picks a layout based on AppHelper.currentUser. Next
 * it fills the linked privacy and terms text and routes each control's click to
 * AccountClickHandler with its own number. Google sign-in results come back through
 * onActivityResult, which hands them to AppHelper with handler number 8. signInInProgress is
 * cleared on each view creation and set when a failed deletion starts a new sign-in;
 * onAccountDeleted refreshes the screen only while a view exists.
 */
package com.garvonex.daldavex.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.custom.GoogleSignInButton
import com.mikepenz.iconics.view.IconicsImageView
import com.mikhaellopez.circularimageview.CircularImageView

import androidx.lifecycle.lifecycleScope
import app.startup2.AppHelper
import com.garvonex.daldavex.app.manager.Preferences
import com.google.android.gms.tasks.Task
import com.garvonex.daldavex.app.App
import app.binding.UserAccountBinding
import app.logging.AppLogger
import app.text.fromHtml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.handlers.AccountClickHandler
import app.ui.handlers.UniqueIdFragment
import app.ui.handlers.UserAccountLaunchContinuation
import app.ui.handlers.UserAvatarLoader
import app.coroutine.core.ViewUtils
import androidx.viewbinding.ViewBindings

class UserAccountFragment : UniqueIdFragment() {
    lateinit var binding: UserAccountBinding
    /**
     * Cleared in onCreateView and set to true in onAccountDeleted right before a new Google
     * sign-in starts.
     */
    var signInInProgress = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log(
            "onActivityResult in UserAccountFragment called with " +
                    "requestCode = $requestCode, resultCode = $resultCode"
        )
        // The request code and data go to AppHelper unchanged; it is handed AccountClickHandler
        // number 8 to call back into this fragment.
        AppHelper.handleGoogleSignInResult(requireActivity(), requestCode, data, handler = AccountClickHandler(this, 8))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_user_account, container, false)
        // Every id listed here must exist, even those whose result is unused; a missing one throws
        // NullPointerException naming the resource.
        val imageViewAvatar = view.requireChildView<CircularImageView>(R.id.imageViewAvatar)
        val imageViewBack = view.requireChildView<ImageView>(R.id.imageViewBack)
        view.requireChildView<IconicsImageView>(R.id.imageViewBackupAndRestore)
        view.requireChildView<IconicsImageView>(R.id.imageViewBackupAndRestoreArrow)
        view.requireChildView<IconicsImageView>(R.id.imageViewDeleteAccount)
        view.requireChildView<IconicsImageView>(R.id.imageViewDeleteAccountArrow)
        view.requireChildView<IconicsImageView>(R.id.imageViewRedeem)
        view.requireChildView<IconicsImageView>(R.id.imageViewRedeemArrow)
        view.requireChildView<ImageView>(R.id.imageViewUserProfileNotFound)
        val layoutBackupAndRestore = view.requireChildView<RelativeLayout>(R.id.layoutBackupAndRestore)
        val layoutDeleteAccount = view.requireChildView<RelativeLayout>(R.id.layoutDeleteAccount)
        view.requireChildView<RelativeLayout>(R.id.layoutHeader)
        view.requireChildView<RelativeLayout>(R.id.layoutManageAccount)
        val layoutRedeem = view.requireChildView<RelativeLayout>(R.id.layoutRedeem)
        view.requireChildView<RelativeLayout>(R.id.layoutScrollViewContent)
        val layoutUserFound = view.requireChildView<RelativeLayout>(R.id.layoutUserFound)
        val layoutUserNotFound = view.requireChildView<RelativeLayout>(R.id.layoutUserNotFound)
        view.requireChildView<ScrollView>(R.id.scrollView)
        val signInButton = view.requireChildView<GoogleSignInButton>(R.id.signInButton)
        view.requireChildView<TextView>(R.id.textViewBackupAndRestore)
        view.requireChildView<TextView>(R.id.textViewByCreatingAccountYouAgree)
        view.requireChildView<TextView>(R.id.textViewDeleteAccount)
        val textViewEmailAddress = view.requireChildView<TextView>(R.id.textViewEmailAddress)
        view.requireChildView<TextView>(R.id.textViewManageAccount)
        view.requireChildView<TextView>(R.id.textViewNotificationsPlansForTodayDeclaration)
        val textViewPrivacyPolicyTermsOfService =
            view.requireChildView<TextView>(R.id.textViewPrivacyPolicyTermsOfService)
        view.requireChildView<TextView>(R.id.textViewRedeem)
        view.requireChildView<TextView>(R.id.textViewTitle)
        val textViewUserName = view.requireChildView<TextView>(R.id.textViewUserName)
        view.requireChildView<View>(R.id.viewSeparator1)
        view.requireChildView<View>(R.id.viewSeparator2_1)
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        binding = UserAccountBinding(
            view as RelativeLayout,
            imageViewAvatar,
            imageViewBack,
            layoutBackupAndRestore,
            layoutDeleteAccount,
            layoutRedeem,
            layoutUserFound,
            layoutUserNotFound,
            signInButton,
            textViewEmailAddress,
            textViewPrivacyPolicyTermsOfService,
            textViewUserName
        )
        signInInProgress = false
        // This must follow the binding assignment, because updateUserState reads binding and
        // lateinit throws UninitializedPropertyAccessException before it is set.
        updateUserState()
        // LinkMovementMethod makes the links in the HTML text below respond to taps.
        binding.textViewPrivacyPolicyTermsOfService.movementMethod = LinkMovementMethod.getInstance()
        // The two strings are joined with " & " and parsed as HTML; for example "Privacy" and
        // "Terms" become "Privacy & Terms".
        binding.textViewPrivacyPolicyTermsOfService.text = fromHtml(
            App.instance.privacyPolicy + " & " + App.instance.termsOfUse
        )
        // Each control gets its own handler number: 0 for back, 1 for sign-in, 2 for backup and
        // restore, 4 for delete and 7 for redeem.
        ViewUtils.setOnClickAction(
            view = binding.imageViewBack,
            action = AccountClickHandler(this, 0)
        )
        ViewUtils.setOnClickAction(
            view = binding.signInButton,
            action = AccountClickHandler(this, 1)
        )
        ViewUtils.setOnClickAction(
            view = binding.layoutBackupAndRestore,
            action = AccountClickHandler(this, 2)
        )
        ViewUtils.setOnClickAction(
            view = binding.layoutDeleteAccount,
            action = AccountClickHandler(this, 4),
        )
        ViewUtils.setOnClickAction(
            view = binding.layoutRedeem,
            action = AccountClickHandler(this, 7)
        )
        return binding.root
    }

    fun updateUserState() {
        // Check if user is signed in (non-null) and update UI accordingly.
        val user = AppHelper.currentUser
        if (user != null) {
            // Exactly one of the two layouts is shown. The not-found layout is hidden here because
            // a user exists.
            ViewUtils.hide(binding.layoutUserNotFound)
            binding.layoutUserFound.visibility = View.VISIBLE
            binding.textViewUserName.text = user.displayName
            binding.textViewEmailAddress.text = user.email
            // With no photo URL, no avatar load starts and the avatar view keeps its current
            // content.
            val photoUri = user.photoUrl
            photoUri?.let {
                // The load runs on the IO dispatcher in the view's lifecycle scope, so it is
                // cancelled when the view is destroyed. viewLifecycleOwner needs a live view,
                // which is why onAccountDeleted checks view first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    UserAvatarLoader(this@UserAccountFragment, it).load()
                }
            }
        } else {
            binding.layoutUserNotFound.visibility = View.VISIBLE
            ViewUtils.hide(binding.layoutUserFound)
            // With no user, a continuation runs on the main dispatcher in the App instance's scope
            // rather than the view's scope, and receives both this fragment and that coroutine
            // scope.
            App.instance.launch(Dispatchers.Main) { UserAccountLaunchContinuation(this@UserAccountFragment)(this) }
        }
    }

    /**
     * The end of a deletion: the account is gone with its backup state, and the screen shows the
     * sign-in prompt. A failed deletion (one that needs a recent sign-in) signs in again, and the
     * sign-in result then starts the deletion once more.
     */
    fun onAccountDeleted(task: Task<Void>) {
        // On success, all four cloud and local backup preferences are cleared, so no backup state
        // remains from the deleted account.
        if (task.isSuccessful) {
            Preferences.userHasBackupOnTheCloud = null
            Preferences.lastBackupTimeOnTheCloud = null
            Preferences.lastBackupTimeLocal = null
            Preferences.lastBackupAppInstanceId = null
        } else {
            // If the task has no exception, a generic exception is logged instead, so a failure is
            // never logged as null.
            AppLogger.logException(task.exception ?: Exception("Account deletion failed"))
            // The flag is set before sign-in starts.
            signInInProgress = true
            AppHelper.signInWithGoogle(this)
        }
        // view is null after onDestroyView. updateUserState reads binding and viewLifecycleOwner,
        // so it would fail without a view, and a deletion that finishes later only updates the
        // preferences.
        if (view != null) updateUserState()
    }

    /**
     * This runs on every resume, so the bottom bar stays hidden when returning here; the cast
     * throws if the host is not MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
    }
}

// Finds a child view the layout must contain, failing with the view's resource name when it is missing.
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
