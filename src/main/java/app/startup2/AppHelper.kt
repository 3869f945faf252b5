/*
 * Routes the app's start-up and keeps stored habit data in shape. The companion signs a Google
 * account in to Firebase, hands out shared repositories and counts a day's habits for Today.
 * handleStartupPopups walks a fixed priority list and stops at the first step that shows
 * something: pending resume, pending notification, pending popup, premium gift, offers,
 * billing-issue dialog, then the fallback popup. The session flags in AppSession and the counters
 * in Preferences keep a popup from coming back. The instance methods rewrite stored tasks in place
 * (start days, hourly repetitions) and turn progress rows into per-month documents and back.
 */
package app.startup2

import app.calendar.CalendarDay
import app.calendar.DayShortStats
import app.calc.TaskEntry
import app.habit.task.ProgressHolder
import app.habit.task.TaskProgressUseCase
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.viewmodel.TasksViewModel
import dao.NotificationDao
import app.calc.Task2
import app.db.dao.TaskProgressBulkUpdateCallable
import app.habit.task.TaskDao
import app.logging.AppLogger
import androidx.room.CoroutinesRoom
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.EngageNotificationType
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.view.activity.MainActivity
import core.AppFlags
import java.util.Calendar
import app.userdata.TableRepository
import app.util2.AppUtils
import com.google.firebase.firestore.DocumentSnapshot
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.backup.HabitDialogs
import auth.AuthManager
import auth.signin.GoogleSignInCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

import androidx.navigation.NavController
import app.backup.RemoteConfigManager
import app.calendar.CustomPremiumGiftParser
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.CustomPremiumGift
import managers.AppSession
import managers.ShowPendingPopupTask
import popups.PopupTracker
import app.backup.OfferNavigator
import app.backup.SubscriptionManager
import app.network.NetworkUtils
import com.garvonex.daldavex.app.manager.OffersManager
import com.garvonex.daldavex.app.manager.OffersManager.OfferType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import app.datastore.internal.ActionLambda
import com.garvonex.daldavex.app.manager.CustomEvent
import java.util.Date
import app.tasks.ViewFinder

/**
 * The app's members of the merged helper class; its library bodies and the members that wait for
 * other jobs stand in src/outside/java/app/startup2/AppHelper.kt.
 */
class AppHelper() {

    companion object {
        /**
         * Set by MainActivity at a launch while a passcode is stored; Today's resume work then asks
         * for the code once and clears it.
         */
        @JvmField
        var initialized = false
        /**
         * Two shared instances of a class with no instance fields, so they differ only as objects.
         */
        @JvmField
        val consentInstance = AppHelper()
        @JvmField
        val fetchInstance = AppHelper()

        /**
         * Each call builds a new TableRepository over the named table; nothing is cached here,
         * unlike the task and notification getters further down.
         */
        @JvmStatic fun getDefaultMoodRepository() = TableRepository("mood")
        @JvmStatic fun getDefaultHashedDocRepository() = TableRepository("hashedDoc")

        /** The signed-in account's service (the Firebase Auth stand-in); App sets it at the start. */
        @JvmField
        var firebaseAuth: FirebaseAuth? = null

        /**
         * Null both before firebaseAuth is set and while nobody is signed in; launchGoogleSignIn
         * and buildProgressPayload both stop early on null.
         */
        @JvmStatic
        val currentUser: FirebaseUser?
            @JvmName("currentUser") get() = firebaseAuth?.currentUser

        @JvmStatic
        fun getCurrentUser(): FirebaseUser? = currentUser

        /**
         * Starts the interactive Google sign-in from a fragment. With no googleSignInClient in
         * AuthManager it only logs; otherwise it shows a spinner and launches the sign-in intent,
         * whose result the fragment must pass to handleGoogleSignInResult.
         */
        @JvmStatic
        fun signInWithGoogle(fragment: Fragment) {
            AppLogger.info("signInWithGoogle called")
            val client = AuthManager.googleSignInClient
            if (client == null) {
                AppLogger.error("Can't sign in, googleSignInClient is null")
            } else {
                // The sign-in result comes back to the fragment's onActivityResult under 301.
                try {
                    // A failure to show the spinner is only logged; the sign-in intent is launched
                    // either way.
                    HabitDialogs.showSpinner(fragment.requireActivity(), " ", null)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
                fragment.startActivityForResult(client.signInIntent, 301)
            }
        }

        /** Signs in again, without asking, the Google account that the device remembers, if any. */
        @JvmStatic
        fun launchGoogleSignIn(activity: FragmentActivity) {
            // Nothing to do when a Firebase user already exists.
            if (currentUser != null) return
            // Also stops when the device remembers no account, or the remembered account carries
            // no ID token.
            val idToken = GoogleSignIn.getLastSignedInAccount(activity)?.idToken ?: return
            // The handler is empty, so nothing beyond GoogleSignInCallback's own work follows a
            // silent sign-in.
            GoogleSignInCallback(activity) { }.onSuccess(idToken)
        }

        /**
         * Finishes the interactive sign-in. Only request code 301, the one signInWithGoogle
         * launches with, is handled; any other code is ignored and the handler is never called.
         */
        @JvmStatic
        fun handleGoogleSignInResult(activity: FragmentActivity,
                                     requestCode: Int,
                                     intent: Intent?, handler: (Any?) -> Any?
        ) {
            val callback = GoogleSignInCallback(activity, handler)

            when (requestCode) {
                301 -> {
                    try {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                        // getResult throws ApiException when the sign-in failed, which lands in
                        // the catch and reaches callback.onFailure; only ApiException is caught.
                        val account = task.getResult(ApiException::class.java)!!
                        AppLogger.info("firebaseAuthWithGoogle:" + account.id)
                        // The account's ID token is asserted non-null and handed to the callback.
                        callback.onSuccess(account.idToken!!)
                    } catch (e: ApiException) {
                        AppLogger.logException(e)
                        callback.onFailure(e)
                    }
                }
            }
        }

        /**
         * Acts on at most one pending launch request and says whether it navigated. Each flag is
         * cleared before acting, so a request is handled once even if the navigation throws. The
         * new-habit flag wins over a pending engage notification, which then stays pending for a
         * later call.
         */
        @JvmStatic
        fun handlePendingNotification(mainActivity: MainActivity): Boolean {
            // The first intent's new-habit request (the widget's add button on a cold start).
            if (AppFlags.shouldOpenNewTaskScreen) {
                AppFlags.shouldOpenNewTaskScreen = false
                mainActivity.openCreateHabitScreen()
                return true
            }
            AppFlags.pendingEngageNotificationType?.let { notificationType ->
                when (notificationType) {
                    EngageNotificationType.TYPE_1,
                    EngageNotificationType.TYPE_4 -> {
                        AppFlags.pendingEngageNotificationType = null
                        mainActivity.navigateToHome()
                        return true
                    }
                    EngageNotificationType.TYPE_3 -> {
                        AppFlags.pendingEngageNotificationType = null
                        // When c_2.q() returns true the subscription screen is skipped and the
                        // caller goes on to its other popups.
                        if (com.bumptech.glide.c_2.q()) {
                            return false
                        }
                        // A navigation failure is logged and reported, and the method falls
                        // through to return false, so the caller can still show something else.
                        try {
                            mainActivity.getNavController().navigate(R.id.fragmentSubscription, null, null)
                            return true
                        } catch (e: Exception) {
                            AppLogger.logException(e)
                            CrashlyticsManager.logException(e)
                        }
                    }
                    EngageNotificationType.TYPE_2 -> {
                        AppFlags.pendingEngageNotificationType = null
                        mainActivity.navigateToHome()
                        return true
                    }
                }
            }
            // Reached with nothing pending, or after TYPE_3 was skipped or its navigation failed.
            return false
        }

        /**
         * Shows at most one thing after launch, trying the steps below in order and returning
         * after the first that shows something.
         */
        @JvmStatic
        suspend fun handleStartupPopups(navController: NavController, mainActivity: MainActivity) {
            // A pending resume only goes home and consumes the flag; nothing else is shown on this
            // pass.
            if (AppSession.pendingResume) {
                AppSession.pendingResume = false
                mainActivity.navigateToHome()
                return
            }

            if (handlePendingNotification(mainActivity)) {
                return
            }

            // The result is cast to Boolean, so ShowPendingPopupTask must produce one.
            if (showPendingAppPopup(mainActivity) as Boolean) {
                return
            }

            // While a blocking dialog, tutorial or screen is up, nothing at all is shown, not even
            // the fallback popup.
            if (AppSession.blockingDialogVisible || AppSession.blockingTutorialVisible || AppSession.blockingScreenVisible) {
                return
            }

            val customGift: CustomPremiumGift?

            customGift = try {
                // A missing or unparsable config value counts as no gift.
                CustomPremiumGiftParser.parseCustomPremiumGift(RemoteConfigManager.getString("custom_premium_gift"))
            } catch (ignore: Exception) {
                null
            }

            // The gift needs all of the following: a valid config, a passed onboarding, c_2.p()
            // returning true, no gift yet this session, and at least one completed task or logged
            // mood.
            if (customGift != null && customGift.isValid() &&
                Preferences.onboardingPassed && com.bumptech.glide.c_2.p() &&
                !AppSession.isGiftShown &&
                (Preferences.completedTasksCount > 0 || Preferences.loggedMoodsCount > 0)
            ) {
                // Shown once a session, as the billing-issue popup is.
                AppSession.isGiftShown = true
                try {
                    navController.navigate(R.id.fragmentFreePremiumGift, null, null)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
                return
            }

            // While offerings are not loaded, 1000 ms is passed as the delay; once they are
            // loaded, the null third argument means no delay.
            if (checkAndShowOffers(navController, 1000L, null)) {
                return
            }

            // The billing-issue dialog needs a passed onboarding, no showing yet this session, a
            // recorded detection time, no stored purchase token and SubscriptionManager still
            // reporting the issue.
            if (Preferences.onboardingPassed && !AppSession.isBillingIssuePopupShown
            ) {
                if (Preferences.billingIssueDetectedAt != null
                    && Preferences.purchaseToken == null &&
                    SubscriptionManager.hasBillingIssue()
                ) {
                    val attemptsCount = Preferences.numberOfTimesBillingIssueDialogAppeared

                    // At most five showings in total, counted by
                    // numberOfTimesBillingIssueDialogAppeared, which only this method increments.
                    if (attemptsCount < 5) {
                        var shouldShow = true
                        Preferences.lastTimeBillingDialogAppeared?.let {
                            // At most once a day.
                            if (((Date().time - it.time) / 8.64E7f).toLong() < 1L) {
                                shouldShow = false
                            }
                        }

                        if (shouldShow) {
                            // The session flag, timestamp and counter are all set before the
                            // dialog is shown, so a dialog that throws still counts as shown and
                            // is not retried this session.
                            AppSession.isBillingIssuePopupShown = true
                            try {
                                FirebaseEngageEvents.logEvent(CustomEvent.BILLING_ISSUE_POPUP_APPEARED
                                    .eventName, EventParamLogger.emptyParams
                                )

                                Preferences.lastTimeBillingDialogAppeared = Date()
                                Preferences.numberOfTimesBillingIssueDialogAppeared = Preferences.numberOfTimesBillingIssueDialogAppeared + 1
                                HabitDialogs.showGooglePlayBillingIssue(mainActivity,
                                    ActionLambda(mainActivity, 4))
                                // Returns only when showing the dialog didn't throw; after an
                                // exception the method goes on to the fallback popup.
                                return
                            } catch (e: Exception) {
                                AppLogger.logException(e)
                                CrashlyticsManager.logException(e)
                            }
                        }
                    }
                }
            }

            // Reached when no earlier step showed anything, or when the billing dialog threw.
            ViewFinder.showFallbackPopup(mainActivity)
        }

        /**
         * Tries the offers in a fixed order: special days, retention, configurable, then one-time.
         * The first one that OffersManager finds active decides the result, even if
         * showOfferIfEligible then returns false.
         */
        @JvmStatic
        suspend fun checkAndShowOffers(navController: NavController, delayMillis: Long?, delayWhenOfferingsReady: Long?): Boolean {
            if (!Preferences.onboardingPassed) {
                return false
            }

            // When offerings are already loaded the wait is delayWhenOfferingsReady, otherwise
            // delayMillis; handleStartupPopups passes 1000 and null.
            val delay =
                if (SubscriptionManager.offerings != null) {
                    delayWhenOfferingsReady
                } else {
                    delayMillis
                }

            val offerType = when {
                OffersManager.getActiveSpecialDaysOffer() != null -> OfferType.SPECIAL_DAYS_OFFER
                OffersManager.getActiveRetentionOffer() != null -> OfferType.RETENTION_OFFER
                OffersManager.getActiveConfigurableOffer() != null -> OfferType.CONFIGURABLE_OFFER
                OffersManager.getActiveOneTimeOffer() != null -> OfferType.ONE_TIME_OFFER
                else -> null
            }
            if (offerType == null) {
                AppLogger.info("Offers: No available offers for current user.\n" +
                        "Offerings = ${SubscriptionManager.offerings}")
                return false
            }
            // The cast requires showOfferIfEligible to yield a Boolean, which holds only if
            // OfferNavigator.navigate returns one.
            return showOfferIfEligible(navController, offerType, delay) as Boolean
        }

        /**
         * Waits, checks the network, and opens the offer screen only when the device is online and
         * offerings are loaded; otherwise it returns false. Eligibility was already settled by the
         * caller, so both of the first log lines always print.
         */
        @JvmStatic
        suspend fun showOfferIfEligible(
            navController: NavController,
            offerType: OfferType,
            delayMillis: Long?
        ): Any? {
            AppLogger.info("Offers: Checking if there's " + offerType.normalizedString + " for user...")
            AppLogger.info("Offers: User eligible for " + offerType.normalizedString + "!")
            if (delayMillis != null) {
                // delay suspends without blocking a thread and is cancelled along with the
                // caller's coroutine.
                delay(delayMillis)
            }

            AppLogger.info("Offers: Checking internet connection...")
            val isConnected = NetworkUtils.isNetworkAvailable()
            AppLogger.info("Offers: Internet connection state = $isConnected")

            if (isConnected) {
                if (SubscriptionManager.offerings != null) {
                    AppLogger.info("Offers: Showing " + offerType.normalizedString + " screen")
                    // The navigation runs on the main thread, and its result is returned as this
                    // method's value.
                    return withContext(Dispatchers.Main) {
                        OfferNavigator(offerType, navController).navigate()
                    }
                }
                AppLogger.info("Offers: An offer is eligible, but offers details aren't ready.. We're waiting to fetch them from Google Play")
            }
            return false
        }

        /**
         * Shows the popup stored in AppSession once. Returns false when nothing is pending. When
         * the flag is set but pendingPopup is null, it also returns false and leaves the flag set.
         */
        @JvmStatic
        suspend fun showPendingAppPopup(activity: MainActivity): Any? {
            if (!AppSession.hasPendingPopup) {
                return false
            }
            return AppSession.pendingPopup?.let { popup ->
                AppSession.hasPendingPopup = false
                PopupTracker.markShown(popup)
                // This return leaves the whole method with the result of ShowPendingPopupTask,
                // which runs on the main dispatcher.
                return withContext(
                    Dispatchers.Main,
                    ShowPendingPopupTask(popup, activity, null)
                )
            } ?: false
        }

        /**
         * Reuses TaskDao.instance when present; otherwise it builds a TaskDao for this call
         * without storing it, unlike getDefaultTaskRepository.
         */
        private fun taskDao() = TaskDao.instance ?: TaskDao(App.instance.getDatabase().taskDao())

        @JvmStatic
        fun getNotificationRepository(
            notificationDao: NotificationDao
        ): ProgressHolder {
            // Double-checked creation: the first caller's dao is kept, and the argument of every
            // later call is ignored once instance is set.
            return ProgressHolder.instance ?: synchronized(ProgressHolder::class.java) {
                ProgressHolder.instance ?: ProgressHolder(
                    notificationDao
                ).also { ProgressHolder.instance = it }
            }
        }

        @JvmStatic
        fun getDefaultNotificationRepository(): ProgressHolder {
            return getNotificationRepository(App.instance.getDatabase().notificationDao())
        }

        @JvmStatic
        fun getDefaultTaskProgressRepository(): TaskProgressUseCase {
            return TaskProgressUseCase.getInstance(App.instance.getDatabase().taskProgressDao())
        }

        @JvmStatic
        fun getDefaultTaskRepository(): TaskDao {
            // Same double-checked pattern; the TaskDao stored here is also the one taskDao() picks
            // up.
            return TaskDao.instance ?: synchronized(TaskDao::class.java) {
                TaskDao.instance ?: TaskDao(
                    App.instance.getDatabase().taskDao()
                ).also { TaskDao.instance = it }
            }
        }

        /**
         * The day's habits as Today lists them (TasksViewModel.itemsOfDay): how many are due, done,
         * skipped and left.
         */
        @JvmStatic
        fun computeDaySummary(day: CalendarDay,
                              tasks: List<*>,
                              tasksProgresses: List<*>
        ): DayShortStats {
            // The lists must hold Task2 and TaskEntry values; the unchecked casts only fail once
            // an element is used.
            val items = TasksViewModel.itemsOfDay(tasks as List<Task2>, tasksProgresses as List<TaskEntry>, day).taskDataItems
            val done = items.count { it.taskStateInDay == TaskStateInDay.COMPLETED }
            val skipped = items.count { it.taskStateInDay == TaskStateInDay.SKIPPED }
            // The last count is whatever is neither completed nor skipped. For example, 5 items
            // with 2 completed and 1 skipped give DayShortStats(day, 5, 2, 1, 2).
            return DayShortStats(day, items.size, done, skipped, items.size - done - skipped)
        }

        /**
         * Loads every task and every progress row before delegating, so the cost grows with all
         * stored data, not just the one day.
         */
        suspend fun computeDaySummaryAsync(day: CalendarDay): DayShortStats {
            return computeDaySummary(day,
                getDefaultTaskRepository()
                    .getAll() as List<*>,
                getDefaultTaskProgressRepository()
                    .getAllProgress()
            )
        }
    }

    // Tasks still holding the placeholder start day get one derived from their creation value.
    suspend fun fixDefaultTaskDates() {
        val tasks = taskDao().getAll() as List<*>

        val list = ArrayList<Task2>()

        for (item in tasks) {
            // Matches on the exact day key string, so only tasks whose start day still equals that
            // fixed key are changed.
            if ((item as Task2).startingDay.key == "1980-01-01") {
                list.add(item)
            }
        }

        // Nothing is written when no task matches.
        if (list.isEmpty()) {
            return
        }

        for (task in list) {
            // Calendar.getInstance() uses the device's default time zone, so the derived day is
            // the local day of creation. MONTH is zero-based, hence the + 1: a creation in March
            // reads 2 and is stored as month 3.
            val created = Calendar.getInstance().apply { time = task.creationDate }
            task.startingDay = CalendarDay(
                created.get(Calendar.DAY_OF_MONTH), created.get(Calendar.MONTH) + 1, created.get(Calendar.YEAR)
            )
        }

        // Only the changed tasks are passed back to insertAll.
        taskDao().insertAll(list)
    }

    // Hourly repetitions are stored as minutes; the progresses of the changed tasks are updated too.
    suspend fun convertHourlyRepetitions() {
        val tasks = taskDao().getAll() as List<*>

        val list = ArrayList<Task2>()

        for (item in tasks) {
            // Tasks already in MINUTE don't match, so a second run doesn't multiply their counts
            // again.
            if ((item as Task2).repetitionUnit == RepetitionUnit.HOUR) {
                list.add(item)
            }
        }

        if (list.isEmpty()) {
            return
        }

        for (task in list) {
            task.repetitionUnit = RepetitionUnit.MINUTE
            // A count of 2 becomes 120.
            task.repetitionCountInDay *= 60
        }

        // The tasks are saved before their progress rows are touched, and the bulk update receives
        // the ids of the changed tasks only.
        taskDao().insertAll(list)
        val taskIds = ArrayList<String?>(list.size)

        for (task in list) {
            taskIds.add(task.id)
        }

        val progressDao = App.instance.getDatabase().taskProgressDao()

        // With inTransaction set to true, Room runs the whole bulk update in one transaction.
        CoroutinesRoom.execute(progressDao.database, true, TaskProgressBulkUpdateCallable(progressDao, taskIds))
    }

    /**
     * The habits' progress grouped by month ("yyyy-MM"), one document each: the user id and the
     * progress rows by id. Empty without a signed-in user.
     */
    suspend fun buildProgressPayload(): List<Pair<String, Map<String, Any?>>> {
        val user = currentUser ?: return emptyList()
        // The first seven characters of a yyyy-MM-dd dayId give the month key. groupBy keeps
        // months in first-seen order, and associateBy keeps the last row when two rows share an
        // id. Every row needs String dayId and id values, or the casts throw.
        return AppUtils.rows("taskProgress").groupBy { (it["dayId"] as String).substring(0, 7) }
            .map { (month, progresses) ->
                Pair(month, mapOf("userId" to user.uid, "progresses" to progresses.associateBy { it["id"] as String }))
            }
    }

    /** Puts back a month's progress; entries of habits not among [list] (the tasks) are dropped. */
    suspend fun parseTaskProgressesDocument(documentSnapshot: DocumentSnapshot, list: Any?): Boolean {
        // Returns false only when progresses is absent or not a map.
        val progressesData = documentSnapshot.get("progresses") as? Map<*, *> ?: return false
        // list must hold Task2 values, or the cast throws.
        val taskIds = (list as List<*>).map { (it as Task2).id }.toSet()
        // Each value must be a map; matching values are inserted as they are, and true is returned
        // even when none is kept.
        AppUtils.insertRows("taskProgress", progressesData.values.filter { (it as Map<*, *>)["taskId"] in taskIds })
        return true
    }
}
