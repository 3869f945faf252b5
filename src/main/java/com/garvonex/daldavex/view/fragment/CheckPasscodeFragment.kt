package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.PasscodeBinding
import com.hanks.passcodeview.PasscodeView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import app.coroutine.core.ViewUtils
import app.ui.handlers.CheckPasscodeFragmentArgs
import app.ui.handlers.CheckPasscodeListener
import app.ui.handlers.UniqueIdFragment

class CheckPasscodeFragment : UniqueIdFragment() {
    lateinit var binding: PasscodeBinding
    val navArgs: CheckPasscodeFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as owner, so it is added once per instance
        // rather than on every view rebuild.
        // Back leaves the app from the lock at launch, so Today is not shown without the code, and
        // goes up from a change or a deletion.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (navArgs.checkPasscodeMatch) requireActivity().finish() else findNavController().navigateUp()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_check_passcode, container, false)

        // Views are looked up in layout order; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imageViewBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewBack)
            ?: missingView(R.id.imageViewBack)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutHeader)
            ?: missingView(R.id.layoutHeader)
        val passcodeView = ViewBindings.findChildViewById<PasscodeView>(view, R.id.passcodeView)
            ?: missingView(R.id.passcodeView)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewTitle)
            ?: missingView(R.id.textViewTitle)

        binding = PasscodeBinding(view as RelativeLayout, imageViewBack, passcodeView)
        val passcodeString = Preferences.passcode!!
        // Only passcodes made of digits are accepted
        for (i in passcodeString.indices) {
            val c = passcodeString[i]
            if (c < '0' || c > '9')
                throw RuntimeException("must be number digit") }

        // Reached only after the check above, so the view receives digits only.
        passcodeView.b = passcodeString
        passcodeView.a0 = 1
        binding.passcodeView.S = 4
        // With checkPasscodeMatch set the back image is hidden, though its click action is still
        // attached below.
        if (navArgs.checkPasscodeMatch) ViewUtils.hide(binding.imageView)
        // The back image goes up (ActionLambda kind 14 in app/datastore/internal/ActionLambda.kt).
        ViewUtils.setOnClickAction(binding.imageView) { findNavController().navigateUp() }
        binding.passcodeView.c = CheckPasscodeListener(this)
        return binding.rootLayout
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
    }
}
