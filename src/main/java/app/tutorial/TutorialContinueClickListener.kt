package app.tutorial

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import app.binding.SuggestTemplatesContinuation
import app.ui.handlers.TodayFragmentCallback
import com.bumptech.glide.c_2
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences

/**
 * The in-app tutorial's continue button (SpotlightRunnable sets kind 1):
 * the spotlight ends (c_2.b), the tutorial is marked passed, and Today's end-of-tutorial callback
 * runs (the cover goes, the bottom bar comes back).
 */
class TutorialContinueClickListener(
    val workspaceView: RelativeLayout,
    val workspaceNavigator: TodayFragmentCallback,
    val targetView: View,
    val workspaceBinding: SuggestTemplatesContinuation,
    val workspaceHolder: FrameLayout,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind != 1) return
        c_2.b?.finish()
        c_2.b = null
        Preferences.inAppTutorialPassed = true
        FirebaseEngageEvents.logEvent(CustomEvent.TUTORIAL_PASSED.eventName, EventParamLogger.emptyParams)
        workspaceNavigator.invoke()
    }
}
