/*
 * Robolectric tests that drive MainActivity through the user account screen: Google sign-in,
 * sign-in from onboarding, the backup paywall, promo codes, backup and restore across two
 * installs, and account deletion. Each test begins from a fresh install with onboarding marked
 * passed. Most tests then reach a signed-in account screen by chaining openAccount,
 * signedInAccount and answerGoogleSignIn. Google's sign-in screen is replaced by a canned activity
 * result. The tests check state shared through Preferences, AppHelper's current user and the
 * latest shown dialog.
 */
package com.garvonex.daldavex

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.startup2.AppHelper
import androidx.room.CoroutinesRoom
import app.calc.Mood
import app.calc.Task2
import app.db.dao.MoodWriteTask
import com.garvonex.daldavex.model.data.SimplifiedClock
import app.db.dao.DeleteEntryTask
import app.habit.task.TaskDao
import app.helpers.AppFactory
import app.util2.AppUtils
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.TaskTemplate
import kotlinx.coroutines.runBlocking
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Runs once after each test, before the next test's install.
     */
    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        newInstall()
        // Lets start() open past onboarding; signInFromOnboardingGoesOnToToday sets this back to
        // false to reach the onboarding sign-in button.
        Preferences.onboardingPassed = true
    }

    /**
     * Goes from settings to the user account entry.
     */
    private fun openAccount(): MainActivity = start().also {
        it.click(R.id.imageViewSettings)
        it.click(R.id.layoutUserAccount)
        // The assert guards every caller: later clicks assume the account fragment is the current
        // destination.
        assertEquals(R.id.fragmentUserAccount, it.destination())
    }

    /**
     * Google's sign-in screen (Play services, which this host lacks) answers the sign-in intent
     * with the account that the user picked; its ID token names the account.
     */
    private fun MainActivity.answerGoogleSignIn() {
        // Takes the intent that the sign-in click started for a result, so the answer can be
        // matched to it.
        val started = shadowOf(this).nextStartedActivityForResult
        // The sub claim "1001" is the same value as the account id below, and it is the uid the
        // sign-in test expects.
        val claims = """{"sub":"1001","email":"ada@example.com","name":"Ada Lovelace"}"""
        // Only the middle of the three dot-separated parts carries the claims, encoded URL-safe
        // without wrapping or padding; the first and last parts are fixed strings.
        val token = "e30." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".sig"
        // The id, email and display name repeat the token's claims, so both sources name the same
        // user.
        val account = GoogleSignInAccount.zab(
            """{"id":"1001","tokenId":"$token","email":"ada@example.com","displayName":"Ada Lovelace",""" +
                """"expirationTime":"4102444800","obfuscatedIdentifier":"1001","grantedScopes":[]}"""
        )
        // Answers the started intent with RESULT_OK and the account under the
        // "googleSignInAccount" extra.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // Idling runs the callbacks the result posts, so callers can assert on the signed-in state
        // right away.
        ShadowLooper.idleMainLooper()
    }

    private fun signedInAccount(): MainActivity = openAccount().also {
        it.click(R.id.signInButton)
        it.answerGoogleSignIn()
    }

    /**
     * Yields null when no dialog was shown or it lacks textViewMessage, so a comparison fails
     * instead of throwing.
     */
    private fun latestDialogMessage() =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewMessage)?.text?.toString()

    @Test
    fun signInFromAccountShowsTheSignedInAccount() {
        val activity = signedInAccount()
        assertEquals("1001", AppHelper.getCurrentUser()!!.uid)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutUserFound).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.layoutUserNotFound).visibility)
        assertEquals("Ada Lovelace", activity.requireViewById<TextView>(R.id.textViewUserName).text.toString())
        assertEquals("ada@example.com", activity.requireViewById<TextView>(R.id.textViewEmailAddress).text.toString())
    }

    @Test
    fun signInFromOnboardingGoesOnToToday() {
        Preferences.onboardingPassed = false
        val activity = start()
        activity.click(R.id.signInButton)
        activity.answerGoogleSignIn()
        assertEquals(R.id.fragmentToday, activity.destination())
        assertEquals("ada@example.com", AppHelper.getCurrentUser()!!.email)
    }

    @Test
    fun freeUsersBackupTapGetsThePaywallPrompt() {
        val activity = signedInAccount()
        activity.click(R.id.layoutBackupAndRestore)
        assertEquals(activity.getString(R.string.need_to_subscribe_for_backup_and_restore), latestDialogMessage())
        assertEquals(R.id.fragmentUserAccount, activity.destination())
    }

    @Test
    fun aWrongRedeemCodeIsRefused() {
        val activity = signedInAccount()
        activity.click(R.id.layoutRedeem)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editTextPromoCode)!!.setText("NOT-A-CODE")
        dialog.findViewById<View>(R.id.buttonRedeem)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.invalid_code), latestDialogMessage())
        // A refused code leaves both promo preferences untouched: no applied id and no token.
        assertEquals(0, Preferences.appliedPcId)
        assertNull(Preferences.oToken)
    }

    @Test
    fun aPromoCodeOfTheRemoteSettingsIsAppliedAndConfirmed() {
        // With pc_1 set to "GIFT-5", typing "gift" (different case, no "-5") is expected to set
        // appliedPcId to 5 and show the applied title.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("pc_1" to "GIFT-5"))
        val activity = signedInAccount()
        activity.click(R.id.layoutRedeem)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editTextPromoCode)!!.setText("gift")
        dialog.findViewById<View>(R.id.buttonRedeem)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(5, Preferences.appliedPcId)
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewSuccessTitle)!!
        assertEquals(activity.getString(R.string.promo_code_applied_title), title.text.toString())
    }

    /** Runs the main looper until [done] holds, while the backup's work runs on its threads. */
    private fun awaitUntil(done: () -> Boolean) {
        // Gives at most 300 rounds of a 20 ms sleep, about six seconds plus idling. Each round
        // idles the main looper so callbacks posted from the backup's threads can run.
        for (attempt in 1..300) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        // The latest dialog text shows what the screen reported instead.
        throw AssertionError("timed out: " + latestDialogMessage())
    }

    @Test
    fun aBackupIsRestoredOnANewInstall() {
        // A second install here gives the test its database handle. Onboarding and payment are set
        // again after it.
        val database = newInstall()
        Preferences.onboardingPassed = true
        // Backup is for premium users: this test pays.
        paid()
        val habits = listOf(TaskTemplate.MAKE_YOUR_BED.toTask(), TaskTemplate.DRINK_WATER.toTask())
        val day = AppFactory.today()
        runBlocking {
            // Each habit is written in a transaction; the end of the test expects exactly these
            // two names back after the restore.
            for (task in habits) CoroutinesRoom.execute(database, true, DeleteEntryTask(database.taskDao(), task, 2))
            // One mood for today with the note "calm", which must be the only note after the
            // restore.
            val mood = Mood("mood-1", day.day, day, day.month, day.year, SimplifiedClock(9, 0), MoodTemplate.LEVEL_4, emptyList<Any>(), emptyList<Any>(), "calm")
            CoroutinesRoom.execute(database, true, MoodWriteTask(database.moodDao(), mood, 0))
        }
        val activity = signedInAccount()
        activity.click(R.id.layoutBackupAndRestore)
        assertEquals(R.id.fragmentBackupAndRestore, activity.destination())
        // The screen first asks the account whether it holds a backup: none yet.
        awaitUntil { Preferences.userHasBackupOnTheCloud == false }

        activity.click(R.id.layoutBackup)
        awaitUntil { latestDialogMessage() == activity.getString(R.string.backup_created_successfully) }
        assertNotNull(Preferences.lastBackupTimeLocal)
        assertEquals(true, Preferences.userHasBackupOnTheCloud)

        // A new install (its own id, no data, no settings), signed in to the same account, asks the account for its backup.
        newInstall()
        Preferences.onboardingPassed = true
        paid()
        val another = signedInAccount()
        another.click(R.id.layoutBackupAndRestore)
        // Restore is tapped only after the account check reports a backup.
        awaitUntil { Preferences.userHasBackupOnTheCloud == true }
        another.click(R.id.layoutRestore)
        // Confirms the restore dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonContinue)!!.performClick()
        awaitUntil { latestDialogMessage() == another.getString(R.string.data_restored_successfully) }

        val names = runBlocking { (TaskDao.instance ?: TaskDao(database.taskDao())).getAll() as List<*> }
            .map { (it as Task2).name }.toSet()
        assertEquals(habits.map { it.name }.toSet(), names)
        // Reads the note column of every mood row.
        val notes = AppUtils.rows("mood").map { it["note"] }
        assertEquals(listOf("calm"), notes)
    }

    @Test
    fun deletingTheAccountSignsOut() {
        val activity = signedInAccount()
        activity.click(R.id.layoutDeleteAccount)
        // Confirms deletion through the dialog's reset button; after idling, no user should remain
        // and the not-found layout should be visible.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonResetData)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(AppHelper.getCurrentUser())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layoutUserNotFound).visibility)
    }
}
