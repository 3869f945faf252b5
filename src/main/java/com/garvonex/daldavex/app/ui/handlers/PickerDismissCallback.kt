package com.garvonex.daldavex.app.ui.handlers

import com.garvonex.daldavex.view.fragment.TodayFragment

/** The count picker closed without a choice: it is forgotten and the swiped row closes. */
class PickerDismissCallback(
    private val fragment: TodayFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        fragment.countPicker = null
        fragment.itemTouchHelperExtension.resetDelayed(fragment.resetDelayMillis)
    }
}
