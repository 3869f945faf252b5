/*
 * Runs fourteen numbered callbacks for the all-stats screen, with the integer kind fixed at
 * construction choosing which branch the generic invoke takes. Values arrive as Any? and are cast
 * to what each kind expects: a count for kinds 8–10, a per-level mood map for kinds 5 and 7, a
 * (count, percentage) pair for kind 6, and a list for kind 11, kind 12 and any other kind. Kinds
 * 0, 1 and 4 ignore the argument and open dialogs or menus, while kinds 2 and 3 take a
 * MaterialDialog and run coroutines that end by dismissing it. Most branches write into
 * fragment.binding, so the fragment's view binding must exist when a callback fires.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieCompositionFactory
import app.backup.DismissClickListener
import app.backup.HabitDialogs
import app.binding.MoodActivityItemBinding
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import app.icon.HabitIconView
import app.logging.AppLogger
import app.model.ChartResultListener
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.model.data.DayInWeek
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.view.fragment.AllStatsFragment
import com.vanniktech.emoji.EmojiTextView
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/** Callbacks of AllStatsFragment; [kind] selects which one runs. */
class AllStatsCallback(
    val fragment: AllStatsFragment,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 8 fills the positive-days value, kind 9 the negative-days value, and kind 10, or any
     * other kind routed here, the normal-days value. A null count goes to String.valueOf(Object)
     * and shows the text "null".
     */
    fun showCount(integer: Int?) {
        when (kind) {
            8 -> { fragment.binding.textViewPositiveDaysValue.text = java.lang.String.valueOf(integer) }
            9 -> { fragment.binding.textViewNegativeDaysValue.text = java.lang.String.valueOf(integer) }
            else -> { fragment.binding.textViewNormalDaysValue.text = java.lang.String.valueOf(integer) }
        }
    }

    /**
     * Called from the generic invoke for kinds 5 and 7, and switches on kind again to choose
     * between the mood graph and the five level counters.
     */
    fun invoke(map: Map<MoodTemplate, Int>) {
        when (kind) {
            5 -> { fragment.binding.moodGraph.setData(map as Map<DayInWeek, Double>) }
            else -> {
                AppLogger.log("moodCountPerType fired new value!")
                // A level absent from the map shows 0, so a map holding only LEVEL_2 to 3 shows 3
                // for level 2 and 0 for every other level.
                this.fragment.binding.textViewMoodLevel1Count.text = java.lang.String.valueOf(map[MoodTemplate.LEVEL_1] ?: 0)
                this.fragment.binding.textViewMoodLevel2Count.text = java.lang.String.valueOf(map[MoodTemplate.LEVEL_2] ?: 0)
                this.fragment.binding.textViewMoodLevel3Count.text = java.lang.String.valueOf(map[MoodTemplate.LEVEL_3] ?: 0)
                this.fragment.binding.textViewMoodLevel4Count.text = java.lang.String.valueOf(map[MoodTemplate.LEVEL_4] ?: 0)
                this.fragment.binding.textViewMoodLevel5Count.text = java.lang.String.valueOf(map[MoodTemplate.LEVEL_5] ?: 0)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(list: List<*>) {
        when (kind) {
            11 -> {
                // Clearing the flex box first keeps repeated emissions from stacking old items
                // beside new ones.
                this.fragment.binding.layoutFlexBoxTopActivities.removeAllViews()
                if (list.isEmpty()) {
                    this.fragment.binding.textViewTopActivitiesEmpty.visibility = View.VISIBLE
                    ViewUtils.hide(this.fragment.binding.layoutFlexBoxTopActivities)
                } else {
                    ViewUtils.hide(this.fragment.binding.textViewTopActivitiesEmpty)
                    this.fragment.binding.layoutFlexBoxTopActivities.visibility = View.VISIBLE
                    // Only the first four entries are shown, so a list of ten activities yields
                    // four items. Each element must be a MoodActivity, or the loop throws
                    // ClassCastException when it reads it.
                    for (moodActivity in list.take(4) as List<MoodActivity>) {
                        val inflate = MoodActivityItemBinding.inflate(LayoutInflater.from(this.fragment.context), this.fragment.binding.layoutFlexBoxTopActivities
                        )
                        val requireActivity = this.fragment.requireActivity()
                            val iconDrawable = HabitIconView(requireActivity, moodActivity.iconicFullName)
                            // Top activities pass 0 to MoodActivityStyler; the happy-list
                            // case below passes 1.
                            iconDrawable.setStyle(MoodActivityStyler(moodActivity, requireActivity, 0))
                            inflate.iconView.setImageDrawable(iconDrawable)
                            inflate.textView.setText(moodActivity.getModeActivityName())
                            this.fragment.binding.layoutFlexBoxTopActivities.addView(inflate.rootLayout)
                    }
                }
            }
            12 -> {
                // Same clear, empty-state and first-four rule as top activities, but each feeling
                // is shown only as its emoji name.
                this.fragment.binding.layoutFlexBoxTopFeelings.removeAllViews()
                if (list.isEmpty()) {
                    this.fragment.binding.textViewTopFeelingsEmpty.visibility = View.VISIBLE
                    ViewUtils.hide(this.fragment.binding.layoutFlexBoxTopFeelings)
                } else {
                    ViewUtils.hide(this.fragment.binding.textViewTopFeelingsEmpty)
                    this.fragment.binding.layoutFlexBoxTopFeelings.visibility = View.VISIBLE
                    for (feeling in list.take(4) as List<Feeling>) {
                        // Inflated with attachToRoot false and added by hand below. The layout's
                        // root must be an EmojiTextView, or the cast that follows throws.
                        val rootView = LayoutInflater.from(this.fragment.context).inflate(R.layout.layout_feeling_item_inside_stats, this.fragment.binding.layoutFlexBoxTopFeelings, false)
                            ?: throw NullPointerException("rootView")
                        val nameWithEmoji = rootView as EmojiTextView
                        nameWithEmoji.text = feeling.nameWithEmoji
                        this.fragment.binding.layoutFlexBoxTopFeelings.addView(nameWithEmoji)
                    }
                }
            }
            else -> {
                // Reached for kind 13 and for any kind not matched by the generic invoke that is
                // not 5 or 7 to 12.
                this.fragment.binding.layoutFlexBoxWhatMakesYouHappy.removeAllViews()
                if (list.isEmpty()) {
                    this.fragment.binding.textViewWhatMakesYouHappyEmpty.visibility = View.VISIBLE
                    ViewUtils.hide(this.fragment.binding.layoutFlexBoxWhatMakesYouHappy)
                } else {
                    ViewUtils.hide(this.fragment.binding.textViewWhatMakesYouHappyEmpty)
                    this.fragment.binding.layoutFlexBoxWhatMakesYouHappy.visibility = View.VISIBLE
                    // Same as top activities, except MoodActivityStyler gets 1.
                    for (moodActivity in list.take(4) as List<MoodActivity>) {
                        val inflate = MoodActivityItemBinding.inflate(
                            LayoutInflater.from(this.fragment.context),
                            this.fragment.binding.layoutFlexBoxWhatMakesYouHappy
                        )
                        val requireActivity = this.fragment.requireActivity()
                        val iconDrawable = HabitIconView(requireActivity, moodActivity.iconicFullName)
                        iconDrawable.setStyle(MoodActivityStyler(moodActivity, requireActivity, 1))
                        inflate.iconView.setImageDrawable(iconDrawable)
                        inflate.textView.setText(moodActivity.getModeActivityName())
                        this.fragment.binding.layoutFlexBoxWhatMakesYouHappy.addView(inflate.rootLayout)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            // Shows a message dialog with the full current-streak description and a cancel label.
            0 -> {
                HabitDialogs.showMessage(
                    fragment.requireActivity(), fragment.getString(R.string.current_streak_all_habits_full_description), fragment.getString(
                        R.string.cancel
                    )
                )
            }
            1 -> {
                val dialog = fragment.requireActivity()
                val view = LayoutInflater.from(dialog).inflate(R.layout.layout_dialog_all_stats_info, null as ViewGroup?, false)
                // Id of the first required child view that is missing from the layout
                val missingId: Int
                // Each required child is looked up in a fixed order, and the first one missing
                // decides the id reported; the dialog is built only when all seven are present.
                val findViewById = ViewBindings.findChildViewById<View>(view, R.id.buttonClose) as TextView?
                if (findViewById != null) {
                    if ((ViewBindings.findChildViewById<View>(view, R.id.imageViewCircleSolid) as AppCompatImageView?) != null) {
                        if ((ViewBindings.findChildViewById<View>(view, R.id.imageViewCircleStroked) as AppCompatImageView?) != null) {
                            if ((ViewBindings.findChildViewById<View>(view, R.id.layoutSolidCircleLegend) as RelativeLayout?) != null) {
                                if ((ViewBindings.findChildViewById<View>(view, R.id.layoutStrokedCircleLegend) as RelativeLayout?) != null) {
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.textViewCircleSolidDescription) as TextView?) != null) {
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.textViewCircleStrokedDescription) as TextView?) != null) {
                                            // The inflated root is cast to RelativeLayout, so the
                                            // dialog layout's root must be one.
                                            val dialogBuilder = HabitDialogs.createDialog(dialog, view as RelativeLayout, true, true)
                                            // The close button gets a DismissClickListener bound
                                            // to this dialog.
                                            ViewUtils.setClickListener(findViewById, DismissClickListener(dialogBuilder, 1))
                                            dialogBuilder.show()
                                            // Padding is applied after show, once the dialog
                                            // exists on screen.
                                            HabitDialogs.applyDialogPadding(dialogBuilder)
                                            return Unit
                                        }
                                        missingId = R.id.textViewCircleStrokedDescription
                                    } else {
                                        missingId = R.id.textViewCircleSolidDescription
                                    }
                                } else {
                                    missingId = R.id.layoutStrokedCircleLegend
                                }
                            } else {
                                missingId = R.id.layoutSolidCircleLegend
                            }
                        } else {
                            missingId = R.id.imageViewCircleStroked
                        }
                    } else {
                        missingId = R.id.imageViewCircleSolid
                    }
                } else {
                    missingId = R.id.buttonClose
                }
                val concat = "Missing required view with ID: "
                // getResourceName gives the full name of the id, so a layout without the close
                // button throws with a message ending in ":id/buttonClose".
                throw NullPointerException(concat + view.resources.getResourceName(missingId))
            }
            2 -> {
                // p0 must be the MaterialDialog. It is dismissed only after the delete returns, so
                // it stays up while the data is deleted.
                val dialog = p0 as MaterialDialog
                // lifecycleScope ties the coroutine to the fragment; if the fragment is destroyed
                // first, the coroutine is cancelled and the dismiss is skipped.
                fragment.lifecycleScope.launch {
                    this@AllStatsCallback.fragment.allTasksViewModel.refreshWidgetsInTransaction()
                    dialog.dismiss()
                }
            }
            3 -> {
                val dialog = p0 as MaterialDialog
                // The dismissal work runs in AllStatsDismissJob2 inside the fragment's
                // lifecycleScope, under the same cancellation rule as kind 2.
                fragment.lifecycleScope.launch { AllStatsDismissJob2(fragment, dialog).run() }
            }
            4 -> {
                // Opens the all-tasks more-options menu, with StatsFragmentActionHandler kind 0
                // handling the chosen option.
                HabitDialogs.INSTANCE.showAllTasksMoreOptions(
                    fragment.requireActivity(), true, StatsFragmentActionHandler(fragment, 0)
                )
            }
            // Kinds 5 and 7 both route to the map overload, which switches on kind again.
            5 -> { invoke(p0 as Map<MoodTemplate, Int>) }
            6 -> {
                // The pair is (mood count, percentage); both must be Ints, or the cast fails when
                // first and second are read.
                val pair: Pair<Int, Int> = p0 as Pair<Int, Int>
                val moodCount: Int = pair.first
                val percentage: Int = pair.second
                // With no moods recorded the value shows dashes instead of "0%".
                if (moodCount != 0) {
                    fragment.binding.textViewHappinessIndicatorValue.text = App.instance.resources.getString(R.string
                            .x_percentage, java.lang.String.valueOf(percentage)
                    )
                } else {
                    fragment.binding.textViewHappinessIndicatorValue.text = fragment.getString(R.string.dashes)
                }
                // Percentages map to levels in bands: 0–20 gives LEVEL_1, 21–40 LEVEL_2, 41–60
                // LEVEL_3, 61–80 LEVEL_4, and anything else LEVEL_5. For example, 55 gives LEVEL_3
                // and 81 gives LEVEL_5. A negative percentage matches no band and also gives
                // LEVEL_5, as does a mood count of 0.
                val template = if (moodCount == 0) {
                    MoodTemplate.LEVEL_5
                } else {
                    if (percentage in 0..20) {
                        MoodTemplate.LEVEL_1
                    } else if (21 <= percentage && percentage < 41) {
                        MoodTemplate.LEVEL_2
                    } else if (41 <= percentage && percentage < 61) {
                        MoodTemplate.LEVEL_3
                    } else if (61 <= percentage && percentage < 81) {
                        MoodTemplate.LEVEL_4
                    } else {
                        MoodTemplate.LEVEL_5
                    }
                }
                val app: App = App.instance
                val drawableResId = template.drawableResId
                // The Lottie composition loads asynchronously from the template's raw resource,
                // and ChartResultListener receives the result with the chosen template and the
                // fragment.
                LottieCompositionFactory.fromRawRes(app, drawableResId).addListener(ChartResultListener(1, template, fragment))
            }

            7 -> { invoke(p0 as Map<MoodTemplate, Int>) }
            // Kinds 8, 9 and 10 share showCount, which picks the target view by kind.
            8 -> showCount(p0 as Int?)
            9 -> showCount(p0 as Int?)
            10 -> showCount(p0 as Int?)
            // Kinds 11 and 12, and every unmatched kind, take the list overload, so an unexpected
            // kind is treated as the happy-activities list.
            11 -> invoke(p0 as List<*>)
            12 -> invoke(p0 as List<*>)
            else -> invoke(p0 as List<*>)
        } ; return Unit
    }
}
