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
import app.binding.PasscodeBinding3
import extensions.setOnClick
import handlers.ClickHandler
import app.ui.CommonHelpersKt
import app.ui.handlers.UniqueIdFragment
import app.coroutine.core.ViewUtils

/**
 * Screen for setting the passcode. The host must be MainActivity, whose bottom bar stays hidden
 * while this screen is resumed.
 */
class SetPasscodeFragment : UniqueIdFragment() {
    private lateinit var binding: PasscodeBinding3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_set_passcode, container, false)
        val imageViewBack = ViewUtils.findChildViewById<ImageView>(view, R.id.imageViewBack)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewBack))
        // The result is unused. The lookup only checks that the layout still has this view and
        // fails with its resource name if it is gone.
        ViewUtils.findChildViewById<RelativeLayout>(view, R.id.layoutHeader)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutHeader))
        val passcodeView = ViewUtils.findChildViewById<PasscodeView>(view, R.id.passcodeView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.passcodeView))
        ViewUtils.findChildViewById<TextView>(view, R.id.textViewTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
        // The root of fragment_set_passcode must be a RelativeLayout, or this cast throws
        // ClassCastException.
        binding =
            PasscodeBinding3(view as RelativeLayout, imageViewBack, passcodeView)

        passcodeView.S = 4
        imageViewBack.setOnClick(ClickHandler(this, 17))

        binding.passcodeView.c = CommonHelpersKt()
        return binding.rootView
    }

    override fun onResume() {
        // This runs on every resume, so the bar is hidden again after returning from
        // TasksFragment, which shows it.
        super.onResume()
        val mainActivity = activity as MainActivity
        mainActivity.hideBottomBar()
    }

}
