/*
 * Builds the screen for setting a passcode: it inflates the layout, checks that each view it needs
 * exists, and wraps the root, the back image and the passcode view in a PasscodeBinding. The back
 * image pops the navigation stack. onResume hides the bottom bar, which ties the fragment to a
 * MainActivity host, because the cast there throws for any other activity.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.hanks.passcodeview.PasscodeView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import androidx.navigation.fragment.findNavController
import app.binding.PasscodeBinding
import app.ui.CommonHelpersKt
import app.ui.handlers.UniqueIdFragment
import app.coroutine.core.ViewUtils
import androidx.viewbinding.ViewBindings

class SetPasscodeFragment : UniqueIdFragment() {
    private lateinit var binding: PasscodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_set_passcode, container, false)
        // A null lookup means the layout lacks this ID, and throwing with the resource name fails
        // at inflation with a clear message rather than later on first use.
        val imageViewBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewBack)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewBack))
        // The result is discarded: this lookup, like the one for textViewTitle, only checks that
        // the view is present.
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutHeader)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutHeader))
        val passcodeView = ViewBindings.findChildViewById<PasscodeView>(view, R.id.passcodeView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.passcodeView))
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        binding =
            PasscodeBinding(view as RelativeLayout, imageViewBack, passcodeView)

        passcodeView.S = 4
        // The back image goes up (ActionLambda kind 17 in app/datastore/internal/ActionLambda.kt).
        ViewUtils.setOnClickAction(imageViewBack) { findNavController().navigateUp() }

        binding.passcodeView.c = CommonHelpersKt()
        return binding.rootLayout
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity
        mainActivity.hideBottomBar()
    }

}
