/*
 * Runs one of many small callbacks picked by kind, each working on the fixed target and the single
 * argument passed to invoke. invoke casts that argument and routes it. Completion signals go to
 * onFinished, analytics builders to logAnalytics, icon views to configure, clicks to onClick, and
 * mood and habit form objects to updateMood and updateTask. Kind 5 resumes a waiting coroutine,
 * while kind 26 and the kinds that match no branch produce strings.
 */
package app.datastore.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomParam
import com.garvonex.daldavex.app.manager.CustomParamValue
import com.garvonex.daldavex.app.manager.NewFeature
import com.garvonex.daldavex.model.data.IslamicContent
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.data.TaskColor
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.view.fragment.CheckPasscodeFragment
import com.garvonex.daldavex.view.fragment.HelpFragment
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import com.garvonex.daldavex.view.fragment.SetPasscodeFragment
import com.garvonex.daldavex.view.fragment.TemplateTasksFragment
import app.analytics.AnalyticsEventBuilder
import app.backup.ClickActionHandler
import app.backup.DismissClickListener
import app.backup.HabitDialogs
import app.backup.HabitFormatters
import app.backup.SubscriptionManager
import app.bindings.ViewBindingUtils
import app.common.AppUtils
import app.context.AppContext
import app.coroutine.core.ViewUtils
import app.format.CrashReporter
import app.dialog.AppDialog
import app.format.TaskFormatters
import app.helpers.AppFactory
import app.icon.HabitIconView
import app.islamic.IslamicContents
import app.menu.AskMoodView
import app.menu.BackgroundMusicPickerView
import app.menu.FeatureTipView
import app.menu.InfoPopupView
import app.menu.ToneSelectorView
import app.model.FrameViewHolder
import app.model.TaskViewHolder
import app.navigation.NavigationHelper
import app.runnables.IndexedRunnable
import app.theme.ThemeUtils
import app.userdata.HabitForm
import app.calc.Mood
import app.util.FeatureUtils
import app.work.PendingTask
import kotlinx.coroutines.CancellableContinuation
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * One class serves many callbacks and switches on kind. Each kind expects a specific target type,
 * so pairing a kind with the wrong target throws ClassCastException. Kinds 9 to 11 and 16 stand
 * in src/main/java under the same path.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?): Any? {
        when (kind) {
            0, 1 -> onFinished(t as Throwable?)
            2, 3 -> logAnalytics(t as AnalyticsEventBuilder)
            5 -> {
                val continuation = target as CancellableContinuation<Boolean>
                // A continuation that was already resumed throws on a second resume, and a
                // cancelled one ignores resume. The isCompleted check lets this callback fire more
                // than once without failing.
                if (!continuation.isCompleted) {
                    continuation.resume(t as Boolean)
                }
            }
            6, 15 -> configure(t as HabitIconView)
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 18 -> onClick(t as View)
            19, 20 -> updateMood(t as Mood)
            21, 22, 23, 24, 25 -> updateTask(t as HabitForm)
            // When an element is the collection itself, a marker string is returned instead of
            // calling toString on it, which would recurse into the same collection without end.
            26 -> return if (t === target as AbstractCollection<*>) "(this Collection)" else t.toString()
            else -> return (target as CharSequence).substring(t as IntRange)
        }
        return Unit
    }

    fun onFinished(e: Throwable?) {
        when (kind) {
            0 -> {
                // Only a failure is published to the downstream flow, wrapped as Failure; a normal
                // completion leaves the flow's value untouched.
                e?.let {
                    val dataStore = target as FileDataStore
                    dataStore.downstreamFlow.value = Failure(it)
                }
                // The entry for this file's absolute path is removed on every completion, success
                // or failure. The removal runs under activeFilesLock so it cannot interleave with
                // other code synchronizing on that lock.
                synchronized(FileDataStore.activeFilesLock) {
                    val dataStore = target as FileDataStore

                    FileDataStore.activeFiles.remove(dataStore.file.absolutePath)
                }
            }
            else -> {
                val t = target as PendingTask
                // A null cause requires the future to be done already, or require throws
                // IllegalArgumentException. Coroutine cancellation arrives as
                // java.util.concurrent.CancellationException, which kotlinx's
                // CancellationException aliases, and it cancels the future. Any other error is
                // unwrapped one level, so a wrapper around an IOException fails the future with
                // the IOException.
                when (e) {
                    null -> require(t.future.isDone)
                    is CancellationException -> t.future.cancel(true)
                    else -> t.future.setException(e.cause ?: e)
                }
            }
        }
    }

    fun configure(drawable: HabitIconView) {
        when (kind) {
            6 -> {
                // The holder's root view must belong to an Activity, since its context is cast to
                // one to resolve the theme colour.
                val context = (target as FrameViewHolder).binding.rootView.context as Activity
                ThemeUtils.setIconColor(drawable, ThemeUtils.getAttrColor(context, R.attr.task_stats_reminders_icon))
                AppUtils.setIconSizeRes(drawable, R.dimen.activity_task_stats_bell_icon_size)
            }
            else -> {
                // Kind 15 and any other kind reaching here colour the icon from the help
                // fragment's activity theme, then set padding 3 and the inner image size.
                val target = target as HelpFragment
                ThemeUtils.setIconColor(drawable, ThemeUtils.getAttrColor(target.requireActivity(), R.attr.settings_card_arrow_color))
                AppUtils.setIconPadding(drawable, 3)
                AppUtils.setIconSizeRes(drawable, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
        }
    }

    fun onClick(view: View) {
        when (kind) {
            7 -> {
                val holder = target as TaskViewHolder
                // The listener receives the holder's binding position as read at click time.
                holder.clickListener.invoke(holder.getBindingPosition())
            }
            8 -> {
                // The view's tag must be numeric text. A missing tag becomes "null" and, like any
                // other non-numeric tag, makes toInt throw NumberFormatException.
                val tag = view.tag.toString().toInt()
                val moodTemplate = MoodTemplate.fromId(tag)

                (view as LottieAnimationView).g()
                val v = target as AskMoodView
                // The chosen template is handed on through a runnable posted on the ask-mood view
                // with a 500 ms delay, so that work runs later on the view's message queue.
                v.postDelayed(IndexedRunnable(14, v, moodTemplate), 500L)
            }
            12 -> {
                ViewUtils.dismissView(target as BackgroundMusicPickerView)
            }
            // Kind 13 (the tone picker's close) is in src/main/java/app/datastore/internal/ActionLambda.kt
            14 -> {
                NavigationHelper.findNavController(target as CheckPasscodeFragment).navigateUp()
            }
            17 -> {
                NavigationHelper.findNavController(target as SetPasscodeFragment).navigateUp()
            }
            else -> {
                // Kind 18 and any other unlisted kind end here, so their target must be a
                // TemplateTasksFragment.
                NavigationHelper.findNavController(target as TemplateTasksFragment).navigateUp()
            }

        }
    }

    fun updateTask(task: HabitForm) {

        when (kind) {
            21 -> {
                task.color = target as TaskColor
            }
            22 -> {
                task.icon = target as TaskIcon
            }
            23 -> {
                // The content is expanded to a list, and the habit stores the list's keys joined
                // by commas.
                task.islamicContent = IslamicContents.toList(target as IslamicContent)
                    .joinToString(",", transform = HabitFormatters.islamicContentKey)
            }
            24 -> {
                task.partOfDay = target as PartOfDay
            }
            else -> {
                task.repetitionUnit = target as RepetitionUnit
            }
        }
    }

    fun updateMood(mood: Mood) {
        when (kind) {
            19 -> {
                mood.template = target as MoodTemplate
            }
            else -> {
                val clock = target as SimplifiedClock
                mood.clock = clock
                // The key is rebuilt from the mood's day and the new clock, so it stays in step
                // with the clock just set.
                mood.key = AppFactory.buildDayClockKey(mood.day, clock)
            }
        }
    }

    fun logAnalytics(b: AnalyticsEventBuilder) {
        when (kind) {
            2 -> {
                val task = target as HabitForm
                b.param(CustomParam.HABIT_SCHEDULING_TYPE.parameterName, task.schedulingType.normalizedString)
                // A habit with no template is logged with the custom-habit value in place of a
                // template id.
                b.param(CustomParam.TASK_TEMPLATE.parameterName, task.template?.id ?: CustomParamValue.CUSTOM_HABIT.parameterValue)
                b.param(CustomParam.HABIT_HAS_REMINDERS.parameterName, if (task.reminders.isEmpty()) "false" else "true")
            }
            else -> {
                val mood = target as Mood
                b.param(CustomParam.MOOD_TEMPLATE.parameterName, mood.template.normalizedString)
                // A note made only of whitespace is logged as having no note.
                b.param(CustomParam.MOOD_HAS_NOTE.parameterName, if (mood.note.trim().isEmpty()) "false" else "true")
            }
        }
    }

}
