/*
 * Shows the passcode settings screen, switching between a set of options for an existing passcode
 * and a prompt to create one. Which of the two layouts is visible depends only on whether
 * Preferences.passcode is non-null, and updatePasscodeOptions is rerun on every resume so that
 * changes made elsewhere show up. Each tappable area is given a PasscodeClickHandler that differs
 * only in its integer argument.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import app.binding.FragmentPasscodeBinding
import com.garvonex.daldavex.view.activity.MainActivity
import app.coroutine.core.setOnClick
import app.coroutine.core.showIf
import app.ui.handlers.NegatedBooleanSupplier
import app.ui.handlers.PasscodeClickHandler
import app.ui.handlers.UniqueIdFragment

class PasscodeFragment : UniqueIdFragment() {
    lateinit var binding: FragmentPasscodeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_passcode, container, false)
        binding = FragmentPasscodeBinding.bind(view)
        // This must follow the binding assignment, because updatePasscodeOptions reads binding.
        updatePasscodeOptions()

        binding.imageViewBack.setOnClick(
            PasscodeClickHandler(
                this,
                0
            )
        )
        binding.layoutChangePasscode.setOnClick(
            PasscodeClickHandler(
                this,
                3
            )
        )
        binding.layoutPasscodeDoesNotExist.setOnClick(
            PasscodeClickHandler(
                this,
                2
            )
        )
        binding.layoutDeletePasscode.setOnClick(
            PasscodeClickHandler(
                this,
                4
            )
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
        // This is re-evaluated here because the passcode can be set or deleted on another screen
        // while this fragment sits on the back stack.
        updatePasscodeOptions()
    }

    fun updatePasscodeOptions() {
        val passcodeExist = Preferences.passcode != null
        // Both layouts are driven by the same flag, passed to NegatedBooleanSupplier with the
        // first arguments 1 and 0 respectively.
        binding
            .layoutPasscodeExist
            .showIf(
                NegatedBooleanSupplier(1, passcodeExist)
            )
        binding
            .layoutPasscodeDoesNotExist
            .showIf(
                NegatedBooleanSupplier(0, passcodeExist)
            )
    }
}
