/*
 * Routes one-argument callbacks to behaviour chosen by the integer kind. invoke casts its argument
 * to a View for the click kinds, treats kind 6 as the close of a purchase success dialog and kind
 * 16 as a Boolean result, and always returns Unit. The click kinds do several jobs: dismiss a
 * dialog and run a follow-up action, stop or resume a habit from its stats screen, toggle feelings
 * and activities on a mood draft, open a template category or a past mood, and start the azkar or
 * timer screen. Kind 16 applies a promo or offer code. Each caller must pair the kind with slot
 * values of the types its branch casts to.
 */
package app.datastore.internal

import android.view.View
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.backup.ClickActionHandler
import app.backup.DismissClickListener
import app.backup.AppState
import app.calc.Task2
import app.coroutine.core.ViewUtils
import app.ui.handlers.StatsFragmentActionHandler
import app.ui.handlers.TaskStatsClickHandler
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.view.fragment.TaskStatsFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import analytics.EventParams
import app.backup.FirebaseEngageEvents
import app.logging.AppLogger
import app.backup.HabitDialogs
import app.gift.GiftRewardManager
import android.app.Activity
import app.tasks.ViewFinder
import app.ui.handlers.AccountClickHandler
import app.backup.TemplateListLambda
import app.calc.Mood
import app.model.FeelingItem
import app.model.FeelingViewHolder
import app.model.MoodActivityItem
import app.model.MoodActivityViewHolder
import app.model.MoodItemAdapter
import app.model.MoodsAdapter
import app.model.TemplateViewHolder
import app.ui.handlers.MoodsHistoryToNewMoodAction
import app.ui.handlers.NewMoodFragmentRef
import app.ui.handlers.NewMoodFragmentWrapper
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.MoodTemplate
import app.model.CategoryAdapter
import app.model.CategoryViewHolder
import app.ui.handlers.ActionTemplateCategoriesToTemplateTasks
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.fragment.UserAccountFragment
import offer.OfferCodes
import com.garvonex.daldavex.model.data.CategoryTemplate
import kotlin.jvm.internal.Lambda
import androidx.navigation.ActionOnlyNavDirections
import app.calendar.TaskDataItem
import app.ui.handlers.TaskStatsToAzkarAction
import core.AppFlags

/**
 * One function object whose behaviour is picked by kind. owner, payload and target are untyped
 * slots whose meaning depends on kind, and each branch casts them to what it expects. The kinds
 * of screens out of the build stand in src/outside/java under the same path.
 */
class ClickDispatcher(
    val owner: Any?,
    val payload: Any?,
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /** Kind 7 receives the clicked View; kind 6 the closed success dialog of a purchase. */
    override fun invoke(p1: Any?): Any? {
        // A kind with no branch here, such as 0, 1, 2 or 4, does nothing and still returns Unit.
        when (kind) {
            3, 5, 7, 8, 9, 10, 14 -> onClick(p1 as View)
            6 -> {
                // In kind 6, owner is the screen type that was shown. Only the six listed offer
                // types navigate payload, a NavController, to the subscription screen. Any other
                // type does nothing.
                val offerType = owner as SubscriptionScreenType
                when (offerType) {
                    SubscriptionScreenType.OFFER_FOR_CHURNED_USER,
                    SubscriptionScreenType.ONE_TIME_OFFER,
                    SubscriptionScreenType.SPECIAL_DAYS_OFFER,
                    SubscriptionScreenType.RETENTION_OFFER,
                    SubscriptionScreenType.CONFIGURABLE_OFFER,
                    SubscriptionScreenType.OFFER_TYPE_2 ->
                        (payload as NavController).navigate(R.id.fragmentSubscription, null, null)
                    else -> {}
                }
            }
            // onResult has a single else branch, so kind 16 takes its only path.
            16 -> onResult(p1 as Boolean)
        }
        return Unit
    }

    /**
     * This is public and is also reached from invoke. Called directly with a kind that has no
     * branch here, it does nothing. Each branch casts the slots itself, so a slot of the wrong
     * type throws ClassCastException here.
     */
    fun onClick(view: View) {
        when (kind) {
            3 -> {
                // Kind 3 clears the shared dialog flag, then dismisses the owner dialog. Next it
                // runs the optional payload action, which is skipped when null. Last, it notifies
                // ViewFinder with target as the Activity.
                AppState.isDialogShowing = false
                val resetDialog = owner as MaterialDialog
                resetDialog.dismiss()
                val doAction = payload as (() -> Unit)?
                doAction?.invoke()
                ViewFinder.afterDialogDismissed(target as Activity)
            }
            5 -> {
                // Kind 5 always dismisses the owner dialog first. Payload's isNotStopped chooses
                // between stop and resume. handler.variant chooses the screen: only variant 1, a
                // single-task stats fragment, acts, and 0 or any other value only logs an error.
                val resetDialog = owner as MaterialDialog
                resetDialog.dismiss()
                val handler = target as StatsFragmentActionHandler
                if ((payload as Task2).isNotStopped) {
                    when (handler.variant) {
                        0 ->
                            AppLogger.error("Can't stop a task in all tasks stats!")
                        1 -> {
                            try {
                                val fragment = handler.target as TaskStatsFragment
                                // Returning here when the task is null is what makes the !! on the
                                // next line hold.
                                if (fragment.task == null) {
                                    return
                                }
                                val task = fragment.task!!

                                // A habit that has not started by today gets a message instead of
                                // the stop dialog.
                                if (!task.isStartingByToday()) {
                                    HabitDialogs.showMessage(
                                        fragment.requireActivity(),
                                        fragment.getString(R.string.you_can_not_stop_un_started_habit),
                                        fragment.getString(R.string.cancel),
                                    )
                                    return
                                }
                                // TaskStatsClickHandler of kind 8 on this fragment is passed to
                                // the stop dialog as its confirm action.
                                HabitDialogs.INSTANCE.showStopTaskDialog(fragment.requireActivity(),
                                    TaskStatsClickHandler(fragment, 8))
                                return
                            }
                            catch (ex: Exception) {
                                // Failures here are logged to both loggers and go no further, for
                                // example a failed cast of handler.target or requireActivity on a
                                // detached fragment, which throws IllegalStateException.
                                AppLogger.logException(ex)
                                CrashlyticsManager.logException(ex)
                            }
                        }

                        else -> AppLogger.error("Can't stop a task in all tasks screen!")

                    }

                } else
                {
                    when (handler.variant) {
                        0 ->
                            AppLogger.error("Can't resume a task in all tasks stats!")
                        1 -> {
                            val fragment = handler.target as TaskStatsFragment
                            val task = fragment.task ?: return

                            // An inactive habit cannot be resumed, so the user gets a message and
                            // no dialog opens.
                            if (!task.isActive) {
                                HabitDialogs.showMessage(
                                    fragment.requireActivity(),
                                    fragment.getString(R.string.cant_resume_inactive_habit),
                                    fragment.getString(R.string.cancel),
                                )
                                return
                            }
                            val activity = fragment.requireActivity()
                            val onResumeTask = TaskStatsClickHandler(fragment, 7)
                            // The layout is inflated without a parent. Its root is later cast to
                            // RelativeLayout to build the dialog.
                            val dialogView = LayoutInflater.from(activity)
                                .inflate(R.layout.layout_dialog_resume_task, null, false)
                            // Remembers the first required view that is missing from the layout
                            var missingId = R.id.buttonClose
                            // Five views are checked in a fixed order, and missingId moves to the
                            // next id just before each lookup. For example, if buttonClose exists
                            // but buttonResumeHabit does not, missingId ends as buttonResumeHabit
                            // and the exception below names it.
                            val buttonClose = ViewBindings.findChildViewById<View>(dialogView, R.id.buttonClose) as TextView?
                            if (buttonClose != null) {
                                missingId = R.id.buttonResumeHabit
                                val buttonResume =
                                    ViewBindings.findChildViewById<View>(dialogView, R.id.buttonResumeHabit) as TextView?
                                if (buttonResume != null) {
                                    missingId = R.id.imageViewChoice
                                    if ((ViewBindings.findChildViewById<View>(dialogView, R.id.imageViewChoice) as ImageView?) != null) {
                                        missingId = R.id.space
                                        if ((ViewBindings.findChildViewById<View>(dialogView, R.id.space) as Space?) != null) {
                                            missingId = R.id.textViewMessage
                                            if ((ViewBindings.findChildViewById<View>(dialogView, R.id.textViewMessage) as TextView?) != null) {
                                                val layout = dialogView as RelativeLayout
                                                val dialog = HabitDialogs.createDialog(activity, layout, true, true)
                                                // The resume button runs ClickActionHandler of kind
                                                // 19, which gets the resume handler and the dialog.
                                                // The close button runs DismissClickListener of kind
                                                // 16 on the same dialog.
                                                ViewUtils.setOnClickAction(buttonResume, ClickActionHandler(onResumeTask, dialog, 19))
                                                ViewUtils.setOnClickAction(buttonClose, DismissClickListener(dialog, 16))
                                                dialog.show()
                                                // Padding is applied after show() and not before.
                                                HabitDialogs.applyDialogPadding(dialog)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when one of the five lookups returned null. The
                            // resource name of the first missing id goes into the exception
                            // message.
                            val resourceName = dialogView.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }

                        else -> AppLogger.error("Can't resume a task in all tasks screen!")

                    }
                }
            }
            7 -> {
                // RecyclerView reports NO_POSITION when a holder is not bound to an adapter
                // position, so a click on such a holder is ignored. Kinds 8, 9 and 10 use the same
                // check.
                if ((owner as CategoryViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val holder = (payload as CategoryAdapter).listener
                    val item = target as CategoryTemplate
                    try {
                        // The event is logged inside the same try as the navigation, so a failure
                        // while logging also skips the navigation.
                        FirebaseEngageEvents.logEvent(
                            CustomEvent.PRE_DEFINED_HABIT_CATEGORY_CLICKED.eventName,
                            EventParams(item.id, 3)
                        )
                        val fragment = holder.fragment
                        val action = ActionTemplateCategoriesToTemplateTasks(item.id)
                        // Navigates with the category id as its argument. A missing NavController
                        // or a failed action is logged to AppLogger and Crashlytics only.
                        NavHostFragment.findNavController(fragment).navigate(action)
                    } catch (ex: Exception) {
                        AppLogger.logException(ex)
                        CrashlyticsManager.logException(ex)
                    }
                }
            }
            8 -> {
                if ((owner as FeelingViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val holder = (payload as MoodItemAdapter).listener as NewMoodFragmentWrapper
                    val item = target as FeelingItem
                    val fragment = holder.fragment

                    val feeling = item.feeling
                    // With no current mood state there is no draft to edit, and the click does
                    // nothing.
                    val moodState = fragment.getViewModel().moodState.value as Mood?
                    if (moodState != null) {
                        // Toggles the feeling: it is removed if present, otherwise added while
                        // fewer than 5 are selected. A sixth is refused with a dialog and the
                        // draft stays unchanged.
                        val tempList = if (moodState.feelings.contains(feeling)) {
                            moodState.feelings.toMutableList().apply { remove(feeling) }
                        } else {
                            // For example, with five feelings selected, tapping an unselected
                            // sixth shows the dialog, while tapping one of the five removes it and
                            // leaves four.
                            if (moodState.feelings.size < 5) {
                                moodState.feelings.toMutableList().apply { add(feeling) }
                            } else {
                                HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, fragment.requireActivity(),
                                    fragment.getString(R.string.you_can_not_add_more_than_five_feelings),
                                    fragment.getString(R.string.cancel), null, null, 0)
                                return
                            }
                        }

                        AppLogger.log("Moods:== moodViewModel.setFeelings(newFeelings) called")
                        val moodViewModel = fragment.getViewModel()
                        // The new list is applied to the current Mood through TemplateListLambda
                        // of kind 3. The same Mood instance is then assigned back to moodState.
                        moodViewModel.moodState.value = moodState.also { TemplateListLambda(3, tempList).invoke(it) }
                    }
                }
            }

            9 -> {
                if ((owner as MoodActivityViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val holder = (payload as MoodItemAdapter).listener as NewMoodFragmentRef
                    val item = target as MoodActivityItem
                    val fragment = holder.fragment

                    val moodActivity = item.moodActivity
                    val moodState = fragment.getViewModel().moodState.value as Mood?
                    if (moodState != null) {
                        // Activities follow the same toggle rules as feelings in kind 8, with the
                        // same limit of five. They are applied through TemplateListLambda of kind
                        // 2.
                        val tempList = if (moodState.activities.contains(moodActivity)) {
                            moodState.activities.toMutableList().apply { remove(moodActivity) }
                        } else {
                            if (moodState.activities.size < 5) {
                                moodState.activities.toMutableList().apply { add(moodActivity) }
                            } else {
                                HabitDialogs.showMessageWithButton(HabitDialogs.INSTANCE, fragment.requireActivity(),
                                    fragment.getString(R.string.you_can_not_add_more_than_five_activities),
                                    fragment.getString(R.string.cancel), null, null, 0)
                                return
                            }
                        }

                        val moodViewModel = fragment.getViewModel()
                        moodViewModel.moodState.value = moodState.also { TemplateListLambda(2, tempList).invoke(it) }
                    }
                }
            }

            10 -> {
                if ((owner as TemplateViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val holder = (payload as MoodsAdapter).listener
                    val mood = target as Mood

                    // The new mood screen shows this mood at once, until the stored copy is loaded.
                    AppUtils.currentMood = mood
                    // The action is built from the LEVEL_3 template id, the chosen mood's id and a
                    // null third argument.
                    val action = MoodsHistoryToNewMoodAction(MoodTemplate.LEVEL_3.id, mood.id, null)
                    NavHostFragment.findNavController(holder.fragment).navigate(action)
                }
            }

            14 -> {
                // The stats screen's "let us start" prompt: a habit whose template uses the azkar
                // screen opens its counter, a time-related one its timer; any other does nothing.
                try {
                    // The casts are inside the try, so slots of the wrong type are logged instead
                    // of crashing.
                    val task = owner as Task2
                    val fragment = payload as TaskStatsFragment
                    val template = task.taskTemplate
                    if (template != null && template.isAzkarScreenTheInteractionScreen) {
                        // The task is stored in AppState.pendingResult before the navigation to
                        // the azkar screen.
                        AppState.pendingResult = task
                        NavHostFragment.findNavController(fragment).navigate(TaskStatsToAzkarAction(template, task.id, task.meta))
                    } else if (task.repetitionUnit.isTimeRelated) {
                        AppFlags.timerTask = task
                        // Today's progress of the habit, or null when there is none yet.
                        AppFlags.timerTaskProgress = (target as TaskDataItem).tasksProgresses.firstOrNull { it.day.isToday }
                        // Only the time-related path stores AppFlags values, and it stores them
                        // before this navigation.
                        NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(R.id.action_fragmentTaskStats_to_fragmentTaskTimer))
                    }
                } catch (ex: Exception) {
                    AppLogger.logException(ex)
                    CrashlyticsManager.logException(ex)
                }
            }
        }
    }

    /**
     * Only the else branch exists, so every kind reaching this function takes the same path, and
     * invoke routes only kind 16 here. owner is the account fragment, payload the entered code and
     * target the code-entry dialog. A false result shows the no-internet dialog.
     */
    fun onResult(z1: Boolean) {
        when (kind) {
            else -> {

                try {
                    if (!z1) {
                        HabitDialogs.INSTANCE.showNoInternet((owner as UserAccountFragment).requireActivity())
                    } else {
                        // The code is first parsed as a promo code, and a positive id means it
                        // matched. For zero or a negative value, the code is looked up as an offer
                        // code instead.
                        val appiledPcId = OfferCodes.parsePromoCode(payload as String)
                        if (appiledPcId > 0) {
                            // The id is stored and applied before the dialog is dismissed. A
                            // failure in the refresh below is only logged, so the success dialog
                            // still shows.
                            Preferences.appliedPcId = appiledPcId
                            GiftRewardManager.applyPcId(appiledPcId)
                            val resetDialog = target as MaterialDialog
                            resetDialog.dismiss()
                            try {
                                ViewFinder.refresh((owner as UserAccountFragment).requireActivity())
                            } catch (ex: Exception) {
                                AppLogger.logException(ex)
                            }
                            HabitDialogs.showPromoCodeSuccessful((owner as UserAccountFragment).requireActivity(),
                                AccountClickHandler(owner as UserAccountFragment, 5))

                        } else {
                            // A null result means the code is neither a promo nor an offer code.
                            // The invalid-code message then shows and the entry dialog stays open.
                            val oCode = OfferCodes.findOfferCode(payload as String)
                            if (oCode != null) {
                                val resetDialog = target as MaterialDialog
                                val fragment = owner as UserAccountFragment

                                try {
                                    // The token is saved first, so an exception in the event log
                                    // or in dismiss leaves it saved without the success dialog.
                                    Preferences.oToken = oCode
                                    FirebaseEngageEvents.logEvent(
                                        CustomEvent.OFFER_CODE_APPLIED.eventName,
                                        EventParams(oCode, 2)
                                    )
                                    resetDialog.dismiss()
                                    HabitDialogs.showOfferCodeSuccessful(
                                        fragment.requireActivity(),
                                        AccountClickHandler(fragment, 6)
                                    )

                                } catch (ex: Exception) {
                                    AppLogger.logException(ex)
                                    CrashlyticsManager.logException(ex)
                                }
                            } else {
                                HabitDialogs.showMessage((owner as UserAccountFragment).requireActivity(),
                                    (owner as UserAccountFragment).getString(R.string.invalid_code),
                                    (owner as UserAccountFragment).getString(R.string.close))
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // This outer catch logs to AppLogger only, while the inner catches also report
                    // to Crashlytics.
                    AppLogger.logException(ex)
                }
            }
        }
    }
}
