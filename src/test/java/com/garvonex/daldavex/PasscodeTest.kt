/*
 * Drives the passcode screens, with Preferences.passcode holding the stored code. install resets
 * the app before each test and clears AppState.isLocked, and openPasscode reaches the screen from
 * Settings. type taps digits on the pad by their labels. The tests cover the subscribe prompt for
 * free users, setting a code by typing it twice, the lock at start, and deleting the code.
 */
package com.garvonex.daldavex

import android.view.View
import android.widget.TextView
import app.backup.AppState
import app.coroutine.core.findViewMatching
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PasscodeTest {
    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        newInstall()
        Preferences.onboardingPassed = true
        // A new process: nothing unlocked yet.
        AppState.isLocked = false
    }

    private fun openPasscode(activity: MainActivity = start()): MainActivity = activity.also {
        it.click(R.id.imageViewSettings)
        it.click(R.id.layoutPasscode)
        assertEquals(R.id.fragmentPasscode, it.destination())
    }

    /** Taps the digits on the passcode view's pad. */
    private fun MainActivity.type(code: String) {
        val pad = requireViewById<View>(R.id.passcodeView)
        for (digit in code) {
            // Finds the pad key whose text is the digit, and the !! fails on a digit the pad
            // lacks; idling after each tap lets the view handle one digit before the next.
            pad.findViewMatching { it is TextView && it.text.toString() == digit.toString() }!!.performClick()
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun freeUserIsAskedToSubscribeOnCreate() {
        val activity = openPasscode()
        activity.click(R.id.layoutPasscodeDoesNotExist)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.need_to_subscribe_for_passcode),
            dialog.findViewById<TextView>(R.id.textViewMessage)!!.text.toString())
        // The prompt opens over the passcode screen without leaving it.
        assertEquals(R.id.fragmentPasscode, activity.destination())
    }

    @Test
    fun premiumUserSetsTheCodeByTypingItTwice() {
        paid()
        val activity = openPasscode()
        activity.click(R.id.layoutPasscodeDoesNotExist)
        assertEquals(R.id.fragmentSetPasscode, activity.destination())

        // A first entry followed by a different confirmation stores nothing, and a matching pair
        // afterwards stores the code.
        activity.type("1234")
        activity.type("1235")
        assertNull(Preferences.passcode)
        activity.type("1234")
        activity.type("1234")
        assertEquals("1234", Preferences.passcode)
        assertEquals(R.id.fragmentPasscode, activity.destination())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutPasscodeExist).visibility)
    }

    @Test
    fun aStartAsksForTheStoredCodeRefusesAWrongOneAndOpensTodayOnTheRightOne() {
        Preferences.passcode = "1234"
        val activity = start()
        // With a code stored, start opens the check screen before Today.
        assertEquals(R.id.fragmentCheckPasscode, activity.destination())

        activity.type("4321")
        assertEquals(R.id.fragmentCheckPasscode, activity.destination())
        // The wrong code keeps the check screen and shows its error text on the pad.
        assertNotNull(activity.requireViewById<View>(R.id.passcodeView)
            .findViewMatching { it is TextView && it.text.toString() == "Wrong passcode, try again" })

        activity.type("1234")
        assertEquals(R.id.fragmentToday, activity.destination())
    }

    @Test
    fun deletingTheCodeTakesItAndTheNextStartOpensToday() {
        Preferences.passcode = "1234"
        // Typing the right code at start unlocks the app before Settings is opened.
        val activity = start().apply { type("1234") }
        openPasscode(activity)
        activity.click(R.id.layoutDeletePasscode)
        // Deleting asks for the current code first.
        assertEquals(R.id.fragmentCheckPasscode, activity.destination())
        activity.type("1234")
        assertNull(Preferences.passcode)
        assertEquals(R.id.fragmentPasscode, activity.destination())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutPasscodeDoesNotExist).visibility)

        // Clears the lock flag, as a new process would, before the next start is checked.
        AppState.isLocked = false
        assertEquals(R.id.fragmentToday, start().destination())
    }
}
