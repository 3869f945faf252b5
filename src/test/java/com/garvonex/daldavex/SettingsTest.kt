/*
 * Drives the settings screens of MainActivity under Robolectric and checks that each choice lands
 * in Preferences or in the app language, and that it shows up on screen. Every test starts from
 * newInstall with onboardingPassed set, so start() opens past onboarding, then reaches settings
 * through openSettings, which fails early if the settings destination is not shown. Choices that
 * rebuild the activity are checked on App.instance.activity or on a fresh start(). Outgoing
 * intents are read from Robolectric's shadows.
 */
package com.garvonex.daldavex

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager.AppTheme
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.Language
import app.backup.LanguageUtils
import com.garvonex.daldavex.view.activity.MainActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.synevik.library.core.ChatActivity
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.DayOfWeek
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun waitForTheLastSave() = letTheLastSaveEnd()

    @Before
    fun install() {
        newInstall()
        // Without this flag a first start lands on onboarding, as StartTest checks, and the
        // settings icon that openSettings clicks would not be there.
        Preferences.onboardingPassed = true
    }

    private fun openSettings(): MainActivity = start().also {
        it.click(R.id.imageViewSettings)
        // Asserting here makes a failed navigation fail at the click that caused it, not at a
        // later view lookup.
        assertEquals(R.id.fragmentSettings, it.destination())
    }

    @Test
    fun pickingMondayStoresItAndTodaysCalendarStartsOnMondayAtTheNextStart() {
        // Starting from Sunday makes the pick of Monday a real change, so both asserts can only
        // pass if the pick was stored.
        Preferences.firstDayInWeek = DayInWeek.SUNDAY
        val activity = openSettings()
        activity.click(R.id.layoutStartOfWeek)
        activity.click(R.id.textViewMonday)
        assertEquals(DayInWeek.MONDAY, Preferences.firstDayInWeek)
        assertEquals(DayInWeek.MONDAY.dayName, activity.requireViewById<TextView>(R.id.textViewStartOfWeekDescription).text.toString())

        // Today keeps its screen while the app runs (app.fragment.FragmentFactory): the next start shows it.
        val calendar = start().requireViewById<MaterialCalendarView>(R.id.calendarView)
        // Reads the CalendarDay held in the tag of the first cell of the calendar's third child;
        // with Monday as week start, that date falls on a Monday.
        val firstDay = (calendar.getChildAt(2) as ViewGroup).getChildAt(0).tag as CalendarDay
        assertEquals(DayOfWeek.MONDAY, firstDay.date.dayOfWeek)
    }

    @Test
    fun backClosesTheThemePickerAndPickingTheDarkThemeStoresItAndTheActivityComesBackInIt() {
        val activity = openSettings()
        activity.click(R.id.layoutTheme)
        // Back is pressed while the theme picker is open; the checks below expect the picker gone
        // and the settings screen still shown.
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Advances the main looper's clock by one second, so work posted with a delay after the
        // back press has run before the overlay is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(activity.findTaggedOverlay())
        assertEquals(R.id.fragmentSettings, activity.destination())

        activity.click(R.id.layoutTheme)
        activity.click(R.id.textViewDark)
        assertEquals(AppTheme.DARK, Preferences.appTheme)

        // Picking a theme brings up a new activity, so the checks read App.instance.activity and
        // assert that it is not the one that was clicked.
        val recreated = App.instance.activity!!
        assertNotSame(activity, recreated)
        // Resolves colorPrimary from the new activity's theme; a match with theme_3_colorPrimary
        // shows that the dark choice was applied, not only stored.
        val primary = TypedValue().also { recreated.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }
        assertEquals(recreated.getColor(R.color.theme_3_colorPrimary), primary.data)
    }

    @Test
    fun pickingGermanStoresItAndTheSettingsTextsFollow() {
        val activity = openSettings()
        activity.click(R.id.layoutLanguage)
        // The language rows are found by the Language value kept in their tags, not by view id.
        activity.requireViewById<ViewGroup>(R.id.layoutLanguages).findViewWithTag<View>(Language.DEUTSCH).performClick()
        // Lets the language change, and the activity rebuild that follows, run before either is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(Language.DEUTSCH, LanguageUtils.currentAppLanguage())

        val recreated = App.instance.activity!!
        assertEquals("Wochenbeginn", recreated.requireViewById<TextView>(R.id.textViewStartOfWeek).text.toString())
    }

    @Test
    fun widgetsStoreTheChosenTheme() {
        val activity = openSettings()
        activity.click(R.id.layoutWidgets)
        activity.click(R.id.textViewWidgetThemeDark)
        assertEquals(AppTheme.DARK, Preferences.widgetTheme)
    }

    @Test
    fun extraDelightSwitchIsStoredAndTurnsTheSoundsOffWithIt() {
        val activity = openSettings()
        activity.click(R.id.layoutMore)
        assertEquals(R.id.fragmentSettingsMore, activity.destination())
        activity.click(R.id.layoutExtraDelight)
        // One click on the row turns extra delight off, and both sound flags must drop with it.
        assertFalse(Preferences.extraDelightUponTaskCompletion)
        assertFalse(Preferences.sfxAfterHabitCompletionEnabled)
        assertFalse(Preferences.sfxAfterAllHabitCompletionInDayEnabled)

        // The sound row can still be turned back on by itself while extra delight stays off.
        activity.click(R.id.layoutSFXAfterHabitCompletion)
        assertTrue(Preferences.sfxAfterHabitCompletionEnabled)
    }

    @Test
    fun helpListsItsQuestionsAndOpensAnAnswer() {
        val activity = openSettings()
        activity.click(R.id.layoutHelp)
        assertEquals(R.id.fragmentHelp, activity.destination())
        val card = activity.requireViewById<View>(R.id.layoutQA1)
        val answer = card.requireViewById<TextView>(R.id.textViewAnswer)
        assertEquals(activity.getString(R.string.faq_q_what_is_habit_tracker), card.requireViewById<TextView>(R.id.textViewQuestion).text.toString())
        // The answer starts collapsed; clicking the card and idling the looper must expand it and
        // fill in the answer text.
        assertEquals(View.GONE, answer.visibility)

        card.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals(activity.getString(R.string.faq_a_what_is_habit_tracker), answer.text.toString())
    }

    @Test
    fun sendFeedbackOpensTheSupportChat() {
        val activity = openSettings()
        activity.click(R.id.sendFeedback)
        // The chat is started from the activity itself, so its intent is taken from the activity's
        // shadow.
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNotificationToneRowOpensTheReminderChannelsSoundSettings() {
        val activity = openSettings()
        activity.click(R.id.layoutNotifications)
        activity.click(R.id.layoutNotificationTone)
        // The channel settings screen is started through the application context, so its intent is
        // read from App.instance's shadow, not the activity's.
        val intent = shadowOf(App.instance).nextStartedActivity
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", intent.action)
        // The channel id extra must equal the string resource for the task reminder channel id.
        assertEquals(activity.getString(R.string.channel_id_task_reminder_notification), intent.getStringExtra("android.provider.extra.CHANNEL_ID"))
    }
}
