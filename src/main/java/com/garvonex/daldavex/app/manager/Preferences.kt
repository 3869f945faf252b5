/*
 * Keeps the app's persisted settings, flags and counters as delegated properties on one Kotpref
 * singleton, so reading or assigning a property reads or writes the stored value with no separate
 * load or save step. Plain values use Kotpref's built-in delegates, clock and nullable date, int,
 * long and boolean values use extension delegates, and enum-like or structured values go through
 * ObjectPreference with a class or Gson type plus a default. Callers anywhere share this one
 * object; the only logic is the bounded decrement of retroCount.
 */
package com.garvonex.daldavex.app.manager

import com.chibatching.kotpref.KotprefModel
import com.garvonex.daldavex.model.data.CompletedTasksShowType
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.SummaryNotificationType
import com.garvonex.daldavex.model.enums.BackgroundMusic
import com.garvonex.daldavex.model.enums.NotificationTone
import com.garvonex.daldavex.model.enums.ZikirFontSizeLevel
import com.google.gson.reflect.TypeToken
import defaults.DefaultValues
import extensions.clockPref
import extensions.nullableBooleanPref
import extensions.nullableDatePref
import extensions.nullableIntPref
import extensions.nullableLongPref
import typedpref.ObjectPreference
import java.util.Date

object Preferences : KotprefModel() {

    /**
     * Uses Kotpref's non-null string delegate with no default given, so an unset id reads as the
     * library default instead of null.
     */
    var userId by stringPref()

    var todayPlanNotificationEnabled by booleanPref(false)

    /**
     * Each summary time defaults to the suggested clock of its summary type (start of day here,
     * end of day below), while its enabled flag stays off until set.
     */
    var todayPlanNotificationTime by clockPref(SummaryNotificationType.START_OF_DAY.suggestedClock)

    var todayResultsNotificationEnabled by booleanPref(false)

    var todayResultsNotificationTime by clockPref(SummaryNotificationType.END_OF_DAY.suggestedClock)

    /**
     * ObjectPreference is given the value's class and a default from DefaultValues, used until a
     * value is stored.
     */
    var firstDayInWeek by ObjectPreference(DayInWeek::class, DefaultValues.dayInWeek)

    var soundsEnabled by booleanPref(true)

    var notificationTone by ObjectPreference(NotificationTone::class, DefaultValues.notificationTone)

    var showIconBadge by booleanPref(true)

    /** The screen that the notification tone picker returns to. */
    var saveNotificationToneScreenReturnDestination2 by intPref(0)


    /**
     * Kotpref's intPref with no argument reads 0 until first written.
     */
    var appVersionCode by intPref()
    var appTheme by ObjectPreference(ThemeManager.AppTheme::class, DefaultValues.appTheme)
    /**
     * The explicit String? type keeps this nullable, so callers must handle a missing
     * first-install value.
     */
    var firstInstalledVersionName: String? by nullableStringPref(null)
    var firstInstalledDate: String? by nullableStringPref(null)

    /** Note that this value is in milliseconds. */
    var firstInstalledDateMillis by nullableLongPref()
    /**
     * Although the delegate is nullable, a default of 0 is passed to it.
     */
    var silentStats by nullableIntPref(defaultValue = 0)
    var cToken by nullableStringPref(null)
    var oToken by nullableStringPref(null)
    var appliedPcId by intPref()
    var passcode by nullableStringPref()

    var splitDayToParts by booleanPref(false)

    var enableQuotes by booleanPref(true)

    var onboardingPassed by booleanPref(false)

    /** Today scrolls back to the top (and celebrates) after a habit's progress is registered. */
    var isTodayFeedbackEnabled by booleanPref(true)
    var areRemindersEnabled by booleanPref(true)
    /** Selections of a day before the current week that are still counted; 0 counts none. */
    var retroCount by intPref(0)
    /** The signed-in account's email; cleared for the free tier. */
    var userEmail by nullableStringPref(null)
    /** The stored subscription status; 2 is the paid premium one (EntitlementManager). */
    var subscriptionStatus by nullableIntPref()

    /**
     * Lowers the stored retroCount by one per call and stops at 0, so this method never makes it
     * negative; e.g. 2 becomes 1, then 0, and a further call leaves 0. The check and the write
     * each go through the stored preference.
     */
    fun deductOnceEverySelectionToRetroCount() {
        if (retroCount > 0) retroCount -= 1
    }

    var inAppTutorialPassed by booleanPref(false)

    var celebrationOfCompletingFirstHabitAppeared by booleanPref(false)

    var skipHabitInfoDialogDisabled by booleanPref(false)
    var remoteConfigFetchedAndActivated by booleanPref(false)

    /**
     * These usage counters rely on the delegates' 0 default, so the first increment starts from 0.
     */
    var appRunCount by longPref()
    var habitCount by intPref()
    var completedTasksCount by intPref()
    var loggedMoodsCount by intPref()
    var subscriptionScreenViewCount by intPref()
    var offerScreenViewCount by intPref()

    var fcmToken: String? by nullableStringPref(null)

    /**
     * Nullable date delegates here let null mean that no such event has been recorded.
     */
    var unsubscribeDetectedAt: Date? by nullableDatePref()

    var billingIssueDetectedAt: Date? by nullableDatePref()
    /** A purchase's token; while one is stored, the billing-issue popup is held back. */
    var purchaseToken: String? by nullableStringPref(null)

    var subscriptionExpirationDate by nullableDatePref()

    /** Kept from the last billing issue; cleared when premium is active again. */
    var numberOfDaysSinceLastBillingIssue by intPref(0)
    var startDateOfBillingIssue: Date? by nullableDatePref()

    var subscriptionPeriodType by nullableStringPref(null)

    var subscriptionWillRenew: Boolean? by nullableBooleanPref()

    var doNotShowOffersRequested: Boolean? by nullableBooleanPref()

    var subscriptionFeatureSupported: Boolean? by nullableBooleanPref()

    var extraDelightUponTaskCompletion by booleanPref(true)

    var completedTasksShowType by ObjectPreference(CompletedTasksShowType::class, DefaultValues.completedTasksShowType)

    /**
     * Shares the type and default of appTheme but is a separate property, so the widget theme is
     * stored apart from the app theme.
     */
    var widgetTheme by ObjectPreference(ThemeManager.AppTheme::class, DefaultValues.appTheme)

    /**
     * Prices are kept as strings exactly as assigned, with null until a price has been saved.
     */
    var latestMonthlyPrice by nullableStringPref(null)
    var latestYearlyPrice by nullableStringPref(null)
    var latestLifetimePrice by nullableStringPref(null)

    var latestShownOfferId by nullableStringPref(null)
    var latestShownOfferType by nullableStringPref(null)
    var tipMarkHabitAsDonePerformed by booleanPref(false)
    var tipSwipeToSelectPastDaysOnCalendarPerformed by booleanPref(false)

    var newFeaturesToShow by nullableStringPref(null)
    var tipTapToDecrementZikirRepetitionPerformed by booleanPref(false)
    var tipTapToDecrementZikirTotalRepetitionPerformed by booleanPref(false)
    var zikirFontSizeLevel by ObjectPreference(ZikirFontSizeLevel::class, DefaultValues.zikirFontSizeLevel)
    var zikirUseHindiNumbers by booleanPref(false)

    var sfxAfterHabitCompletionEnabled by booleanPref(true)
    var sfxAfterAllHabitCompletionInDayEnabled by booleanPref(true)
    var sfxTaskTimerClockTickSoundEnabled by booleanPref(true)
    var sfxTaskTimerBackgroundMusicEnabled by booleanPref(true)
    var sfxTaskTimerBackgroundMusic by ObjectPreference(BackgroundMusic::class, DefaultValues.backgroundMusic)

    var showMoodNotesInMoodsScreen by booleanPref(true)

    var lastTimeBillingDialogAppeared: Date? by nullableDatePref()
    var numberOfTimesBillingIssueDialogAppeared by intPref()
    var latestTwoRecentDaysWeRequestedMoodEntry by nullableStringPref(null)

    var wheelOfLifeQueries by nullableStringPref(null)

    /** The backing-field preferences below are stored under explicit keys. */
    var backingFieldAllEngageNotificationShowValue: Any? by ObjectPreference<Any?>(object : TypeToken<Any?>() {}.type, "allEngageNotificationShowValue")
    var backingFieldDatabaseMeta: Any? by ObjectPreference<Any?>(object : TypeToken<Any?>() {}.type, "databaseMeta")

    /**
     * The second argument is the storage key, so renaming the property does not change where the
     * value is stored.
     */
    var backingFieldOneTimeOffer by nullableStringPref(null, "oneTimeOffer")
    var backingFieldOfferType2 by nullableStringPref(null, "offerType2")
    var backingFieldConfigurableOffer by nullableStringPref(null, "configurableOffer")

    /**
     * Backup state: local and cloud times are nullable dates, and the instance id of the last
     * backup can be compared with appInstanceId.
     */
    var appInstanceId by nullableStringPref(null)
    var lastBackupTimeLocal by nullableDatePref()
    var lastBackupTimeOnTheCloud by nullableDatePref()
    var lastBackupAppInstanceId by nullableStringPref(null)
    /**
     * Nullable Boolean, so null (not yet known) is kept apart from false.
     */
    var userHasBackupOnTheCloud by nullableBooleanPref()
}
