/*
 * The same dispatcher as the main source, here for kinds 0 to 4, 11 to 15 and 17. invoke sends
 * kind 1 through a Navigator step and returns a back stack entry or null. Kind 15 updates a task's
 * progress on the Today screen, kind 2 goes to onResult, and kinds 4 and 11 to 14 go to onClick.
 * All remaining kinds go to onError and return Unit. The two secondary constructors fix the slot
 * order for kinds 4 and 12. onError covers two channel-failure paths: closing a channel and
 * handing over its queued elements, and passing undelivered-element failures to the coroutine
 * context. onResult handles a failed sign-in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datastore.internal

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.model.data.CategoryTemplate
import com.garvonex.daldavex.model.data.IslamicContent
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.view.fragment.AzkarFragment
import com.garvonex.daldavex.view.fragment.TaskStatsFragment
import com.garvonex.daldavex.view.fragment.TodayFragment
import com.garvonex.daldavex.view.fragment.UserAccountFragment
import actor.ChannelHolder
import app.model.CategoryAdapter
import app.model.CategoryViewHolder
import app.model.FeelingItem
import app.model.FeelingViewHolder
import app.model.MoodActivityItem
import app.model.MoodActivityViewHolder
import app.model.MoodItemAdapter
import adapter.MoodViewHolder
import app.model.MoodsAdapter
import app.model.TaskIconAdapter
import app.model.TaskItemViewHolder
import adapter.TaskViewHolder
import analytics.EventParams
import auth.OnSignInSuccessListener
import app.binding.EditTextBinding
import app.binding.ZikirLayoutBinding
import app.format.CrashReporter
import dialog.LoadingDialog
import entity.HabitTask
import app.calc.Mood
import graphics.DrawableUtils
import app.backup.AppState
import helper.DialogActionClick
import helper.DialogDismissClick
import app.backup.FirebaseEngageEvents
import app.backup.HabitDialogs
import app.backup.PurchaseAndDialogHandler
import app.backup.TemplateListLambda
import livedata.LiveDataUtils
import logging.AppLogger
import nav.NavigationHelper
import offer.OfferCodes
import picker.DelayedPickerAction
import promo.AppFlags
import runner.DelayedViewAction
import app.ui.handlers.AccountClickHandler
import app.ui.handlers.ActionTemplateCategoriesToTemplateTasks
import app.ui.handlers.MoodsHistoryToNewMoodAction
import app.ui.handlers.NewMoodFragmentRef
import app.ui.handlers.NewMoodFragmentWrapper
import app.ui.handlers.StatsFragmentActionHandler
import app.ui.handlers.TaskStatsClickHandler
import app.ui.handlers.TaskStatsToAzkarAction
import stats.TaskStatsData
import ui.ClickUtils
import util.AppUtils
import app.tasks.ViewFinder
import app.menu.CompletionCountPicker
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * One function object whose behaviour is picked by kind. owner, payload and target are untyped
 * slots whose meaning depends on kind, and each branch casts them to what it expects. A slot of
 * the wrong type for its kind fails with ClassCastException when invoked, not when constructed.

 * Kinds 5 to 10 and 16 stand in src/main/java under the same path.
 */
class ClickDispatcher(
    val owner: Any?,
    val payload: Any?,
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 4 puts the dialog in owner, the binding in payload and onSubmit in target. onClick
     * casts target to a function of LoadingDialog and String, so onSubmit must also be one.
     */
    constructor(
        onSubmit: PurchaseAndDialogHandler,
        dialog: LoadingDialog,
        binding: EditTextBinding
    ) : this(dialog, binding, onSubmit, 4)

    /**
     * Kind 12 puts the callback in owner, the picker in payload and the clicked view in target.
     */
    constructor(
        picker: CompletionCountPicker,
        view: View,
        onSelected: (Int) -> Unit
    ) : this(onSelected, picker, view, 12)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> onError(p1 as Throwable?)
            // Kind 1 navigates to the entry's destination with the entry's arguments. A null
            // result from the navigator yields null. The same destination reuses the given entry.
            // A different destination gets a new entry whose arguments have that destination's
            // defaults added.
            1 -> {
                val backStackEntry = p1 as NavBackStackEntry
                var result: NavBackStackEntry? = null
                val destination = backStackEntry.destination
                val navigator = owner as Navigator<NavDestination>
                val navOptions = payload as NavOptions?
                val args = backStackEntry.arguments
                val navigatedTo = navigator.navigate(destination, args, navOptions, target as Navigator.Extras?)
                if (navigatedTo != null) {
                    result = if (navigatedTo == destination) {
                        backStackEntry
                    } else {
                        navigator.state.createBackStackEntry(navigatedTo, navigatedTo.addInDefaultArgs(args))
                    }
                }
                // This is the only kind that returns something other than Unit.
                return result
            }
            2 -> onResult(p1 as Boolean)
            4 -> onClick(p1 as View)
            11, 12, 13, 14 -> onClick(p1 as View)
            15 -> {
                // Any Number is accepted and truncated by toInt, so 3.7 becomes 3. countPopup is
                // cleared before the progress update.
                val intValue = (p1 as Number).toInt()
                val fragment = owner as TodayFragment
                fragment.countPopup = null
                TodayFragment.updateTaskProgress(
                    fragment,
                    payload as TaskViewHolder,
                    intValue,
                    (target as kotlin.jvm.internal.s).a
                )
            }
            // Kind 17 goes to onError, and so does every kind without a branch here, including 3
            // and 16. In onError, any kind other than 0 and 17 takes the undelivered-element path,
            // which casts target to CoroutineContext.
            17 -> onError(p1 as Throwable?)
            else -> onError(p1 as Throwable?)
        }
        return Unit
    }

    fun onClick(view: View) {
        when (kind) {
            4 -> {
                // The owner dialog and the current text of the input field, read as a String, are
                // passed to the target function.
                val resetDialog = target as (LoadingDialog, String) -> Unit
                resetDialog.invoke(owner as LoadingDialog, (payload as EditTextBinding).inputEditText.text.toString())
            }
            11 -> {
                val holder = owner as TaskItemViewHolder

                if (holder.d() != RecyclerView.NO_POSITION) {
                    val adapter = payload as TaskIconAdapter
                    val item = target as TaskIcon

                    // The selection is stored on the adapter before the habit changes. The habit
                    // LiveData is then updated through ValueUpdater of kind 22 with the chosen
                    // icon, and the fragment's icon view is refreshed last.
                    adapter.selectedIcon = item
                    adapter.d()
                    AppLogger.log("Selected pos = " + adapter.selectedIcon)
                    holder.d()
                    val listener = adapter.iconClickListener
                    val fragment = listener.fragment
                    val addViewModel = fragment.viewModel

                    LiveDataUtils.update(addViewModel.habit, ValueUpdater(item, 22))
                    fragment.updateIconView()
                }
            }

            12 -> {
                // A view whose tag is not an Int is ignored, because the safe cast gives null.
                val duration = view.tag as? Int
                if (duration != null) {

                    val picker = payload as CompletionCountPicker
                    val context = picker.context
                    val activity = context as Activity
                    val clickedTextView = target as View

                    // mutate() keeps the tint from reaching other views that share the same
                    // drawable state.
                    DrawableUtils.setTint(
                        clickedTextView.background.mutate(),
                        AppUtils.getColorFromAttr(activity,
                            R.attr.popup_selected_item))
                    (clickedTextView as TextView).setTextColor(AppUtils.getColorFromAttr(activity,
                            R.attr.popup_selected_item_text))

                    // After 200 ms a DelayedViewAction of kind 16 runs on the view. Without
                    // extended values, the picker passes the duration to the owner callback after
                    // 300 ms. Otherwise the value is only written into countInput and the callback
                    // is not invoked.
                    view.postDelayed(DelayedViewAction(16, view, activity), 200L)
                    if (!picker.hasExtendedValues) {
                        picker.postDelayed(DelayedPickerAction(picker, owner as (Int) -> Unit, duration, 2), 300L)
                    } else {
                        picker.binding.countInput.setText(duration.toString())
                    }
                }
            }
            13 -> {
                // Kind 13 resets the stored count for the payload item to its full repetition.
                val fragment = owner as AzkarFragment
                fragment.repetitionCounts[payload as IslamicContent] =
                    (payload as IslamicContent).repetition
                // For a single item, the sound is posted right away and then every
                // zikrPlaySpeedInSecond seconds until remainingCount reaches 0. For example, a
                // repetition of 3 at 2 seconds posts at 0, 2 and 4 s and ends at 6 s.
                // lifecycleScope cancels the loop when the fragment's lifecycle is destroyed.
                if (fragment.isSingleItem) {
                    fragment.remainingCount =
                        (payload as IslamicContent).repetition
                    fragment.lifecycleScope.launch {
                        while (fragment.remainingCount > 0) {
                            fragment.playAzkarSoundLiveData.postValue(payload as IslamicContent)
                            kotlinx.coroutines.delay(fragment.zikrPlaySpeedInSecond * 1000L)
                            fragment.remainingCount -= 1
                        }
                    }
                }
                fragment.updateCounter(target as ZikirLayoutBinding,
                    (payload as IslamicContent).repetition)
            }
            else -> {
                // This else branch handles kind 14. Casts are inside the try, so wrong slot types
                // are logged and reported instead of crashing.
                try {
                    val task = owner as HabitTask
                    val template = task.template
                    val opensAzkar = template != null && template.isAzkarScreenTheInteractionScreen
                    if (opensAzkar) {
                        val title = task.title
                        val taskId = task.id
                        val action = TaskStatsToAzkarAction(task.template!!, taskId, title)
                        // The task is stored in AppState before navigating, so the azkar screen
                        // can read it.
                        AppState.taskForAzkar = task
                        NavigationHelper.findNavController(payload as TaskStatsFragment).navigate(action)
                    } else if (task.progressType.isTimeRelated()) {
                        val action = ActionOnlyNavDirections(R.id.action_fragmentTaskStats_to_fragmentTaskTimer)
                        AppState.taskForTimer = task
                        AppState.taskEntryForTimer =
                            (target as TaskStatsData).entries.firstOrNull { it.period.isCurrent() }
                        NavigationHelper.findNavController(payload as TaskStatsFragment).navigate(action)
                        return
                    }
                } catch (ex: Exception) {
                    AppLogger.logException(ex)
                    CrashReporter.report(ex)
                }
            }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    fun onError(e2: Throwable?) {
        when (kind) {
            // Kind 0 first calls the owner callback with the cause, then closes the channel with
            // that same cause.
            0 -> {
                (owner as (Throwable?) -> Unit).invoke(e2)
                val holder = payload as ChannelHolder
                holder.channel.close(e2)
                // Hand every element still queued in the closed channel to the undelivered-element callback
                while (true) {
                    // A closed channel still hands out its buffered elements through tryReceive.
                    // Once the buffer is empty, getOrNull returns null and the loop ends.
                    val element = holder.channel.tryReceive().getOrNull() ?: break
                    (target as (Any?, Throwable?) -> Unit).invoke(element, e2)
                }
            }
            17 -> {
                if (owner !== lh.c_2.l) {
                    // No undelivered-element handler is set on this channel
                    throw NullPointerException()
                }
            }
            else -> {
                // owner is the element callback and payload the element. The helper returns the
                // exception the callback threw, wrapped, or null when the callback completed. Only
                // a non-null failure is passed on to the context's exception handling.
                val context = target as CoroutineContext
                val exception = (owner as (Any?) -> Unit).callUndeliveredElementCatchingException(payload, null)
                if (exception != null) {
                    handleCoroutineException(context, exception)
                }
            }
        }
    }

    fun onResult(z1: Boolean) {
        when (kind) {
            // Both branches dismiss the progress dialog and report a failure to the listener, and
            // there is no success path. A false result also shows the no-internet dialog and falls
            // back to a generic exception when the task has none. Only the false branch is wrapped
            // in a try, so a failed cast in the true branch propagates.
            2 -> {
                if (!z1) {
                    try {
                        HabitDialogs.dismissProgress()
                        HabitDialogs.showNoInternetDialog(owner as Activity)
                        val listener = payload as OnSignInSuccessListener
                        val exception = (target as Task<*>).exception
                        listener.onFailure(exception ?: Exception("No internet connection!"))
                    } catch (ex: Exception) {
                        AppLogger.logException(ex)
                    }
                } else {

                    AppLogger.logError("signInWithCredential:failure")
                    val task = target as Task<*>
                    val exception = task.exception
                    if (exception != null) {
                        AppLogger.logException(exception)
                    }
                    HabitDialogs.dismissProgress()
                    val listener = payload as OnSignInSuccessListener
                    listener.onFailure(task.exception ?: java.lang.Exception("signInWithCredential:failure"))
                }
            }
        }
    }
}
