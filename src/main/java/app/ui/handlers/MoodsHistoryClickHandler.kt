/*
 * Acts as one callback whose job is chosen by the index given at construction, all working on a
 * single MoodsHistoryFragment. invoke is the entry point: indices 0, 1 and 3 pass a View to
 * onViewClicked, 2 and 4 start coroutines in the fragment's lifecycleScope, and any other index
 * takes a (month, year) Pair. Month stepping reads the view model's moodInput and writes back
 * through postMood. Index 3 ends in the options dialog, whose rows hand off to
 * MoodsHistoryClickListener with a shared MoodsHistoryFragmentHolder. The Pair branch sets the
 * month title in the fragment's binding and stores the month's first day in
 * MoodsHistoryFragment.preselectedDay.
 */
package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.backup.DismissClickListener
import app.backup.HabitDialogs
import app.backup.MoodsHistoryClickListener
import androidx.viewbinding.ViewBindings
import app.coroutine.core.ViewUtils
import com.afollestad.materialdialogs.MaterialDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.helpers.AppFactory as Dates
import app.ui.resources.AppUtils
import app.logging.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment
import com.mikepenz.iconics.view.IconicsImageView

internal class MoodsHistoryClickHandler(
    private val fragment: MoodsHistoryFragment,
    private val index: Int
) : Function1<Any?, Unit> {

    /**
     * The view argument is never read; only index decides the result: 0 steps back one month, 1
     * steps forward one month, and every other index opens the options dialog.
     */
    fun onViewClicked(view: View) {
        when (index) {
            0 -> {
                AppLogger.log("Moods: imageViewPreviousMonth clicked!")
                val moodsHistoryViewModel = fragment.viewModel
                val selectedMonth = moodsHistoryViewModel.moodInput
                // With no month selected yet, neither direction steps; both fall back to posting
                // today's month and year.
                if (selectedMonth.value == null) {
                    val td = Dates.today()
                    moodsHistoryViewModel.postMood(td.month, td.year)
                    AppLogger.log("Moods: selectPreviousMonth called and selected current month because _selectedMonth is null!")
                } else {
                    // monthValue runs 1 to 12, so stepping back is a plain decrement except in
                    // January. Example: March 2024 gives postMood(2, 2024), and January 2024 gives
                    // postMood(12, 2023).
                    val first: Int = selectedMonth.value!!.monthValue
                    val second: Int = selectedMonth.value!!.year
                    if (first == 1) {
                        // wrap to Dec of previous year
                        AppLogger.log("Moods: selectPreviousMonth called and selected month 12 of year " + (second - 1) + "!")
                        moodsHistoryViewModel.postMood(12, second - 1)
                    } else {
                        AppLogger.log("Moods: selectPreviousMonth called and selected month " + (first - 1) + " of year " + second + "!")
                        moodsHistoryViewModel.postMood(first - 1, second)
                    }
                }
            }

            1 -> {
                AppLogger.log("Moods: imageViewNextMonth clicked!")
                val moodsHistoryViewModel = fragment.viewModel
                val selectedMonth = moodsHistoryViewModel.moodInput
                if (selectedMonth.value == null) {
                    val td = Dates.today()
                    moodsHistoryViewModel.postMood(td.month, td.year)
                    AppLogger.log("Moods: selectNextMonth called and selected current month because _selectedMonth is null!")
                } else {
                    val first: Int = selectedMonth.value!!.monthValue
                    val second: Int = selectedMonth.value!!.year
                    // Example: December 2023 wraps to postMood(1, 2024), while June 2023 gives
                    // postMood(7, 2023).
                    if (first == 12) {
                        // wrap to Jan of next year
                        AppLogger.log("Moods: selectNextMonth called and selected month 1 of year " + (second + 1) + "!")
                        moodsHistoryViewModel.postMood(1, second + 1)
                    } else {
                        AppLogger.log("Moods: selectNextMonth called and selected month " + (first + 1) + " of year " + second + "!")
                        moodsHistoryViewModel.postMood(first + 1, second)
                    }
                }
            }

            else -> {
                // Options dialog: delete all moods / toggle notes visibility
                val optionsHandler = MoodsHistoryFragmentHolder(fragment)
                val activity = fragment.requireActivity()
                val dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_dialog_all_moods_more_options, null, false)
                // missingId always names the view being looked up; each successful lookup moves it
                // on, so a failed lookup leaves the ID of exactly that view for the exception
                // below.
                var missingId = R.id.buttonClose
                val buttonClose = ViewBindings.findChildViewById<View>(dialogView, R.id.buttonClose) as TextView?
                if (buttonClose != null) {
                    missingId = R.id.imageViewDeleteAllMoods
                    // This image view and textViewDeleteAllMoods are looked up only to confirm
                    // they exist; the results are dropped.
                    if ((ViewBindings.findChildViewById<View>(dialogView, R.id.imageViewDeleteAllMoods) as IconicsImageView?) != null) {
                        missingId = R.id.imageViewNotesVisibility
                        if ((ViewBindings.findChildViewById<View>(dialogView, R.id.imageViewNotesVisibility) as IconicsImageView?) != null) {
                            missingId = R.id.layoutDeleteAllMoods
                            val layoutDeleteAllMoods =
                                ViewBindings.findChildViewById<View>(dialogView, R.id.layoutDeleteAllMoods) as RelativeLayout?
                            if (layoutDeleteAllMoods != null) {
                                missingId = R.id.layoutNotesVisibility
                                val layoutNotesVisibility =
                                    ViewBindings.findChildViewById<View>(dialogView, R.id.layoutNotesVisibility) as RelativeLayout?
                                if (layoutNotesVisibility != null) {
                                    missingId = R.id.textViewDeleteAllMoods
                                    if ((ViewBindings.findChildViewById<View>(dialogView, R.id.textViewDeleteAllMoods) as TextView?) != null) {
                                        missingId = R.id.textViewNotesVisibility
                                        val textViewNotesVisibility =
                                            ViewBindings.findChildViewById<View>(dialogView, R.id.textViewNotesVisibility) as TextView?
                                        if (textViewNotesVisibility != null) {
                                            // The inflated root must be a RelativeLayout; any
                                            // other root fails this cast with ClassCastException.
                                            val root = dialogView as RelativeLayout
                                            val dialog = HabitDialogs.createDialog(activity, root, true, true)
                                            ViewUtils.setOnClickAction(buttonClose, DismissClickListener(dialog, 0))
                                            ViewUtils.setOnClickAction(
                                                layoutDeleteAllMoods,
                                                MoodsHistoryClickListener(dialog, optionsHandler, 0)
                                            )
                                            ViewUtils.setOnClickAction(
                                                layoutNotesVisibility,
                                                MoodsHistoryClickListener(dialog, optionsHandler, 1)
                                            )
                                            // The label offers the opposite of the current
                                            // setting: with notes shown it reads "hide", otherwise
                                            // "show".
                                            if (Preferences.showMoodNotesInMoodsScreen) {
                                                textViewNotesVisibility.text = AppUtils.getString2(R.string.hide_my_notes)
                                            } else {
                                                textViewNotesVisibility.text = AppUtils.getString2(R.string.show_my_notes)
                                            }
                                            dialog.show()
                                            HabitDialogs.applyDialogPadding(dialog)
                                            // Returning here skips the exception, which is reached
                                            // only when one of the lookups above returned null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric ID into its full resource name, so the message
                // names the missing view.
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Dispatch trusts the caller to pass the argument type each index expects; a wrong type fails
     * its cast with ClassCastException.
     */
    override operator fun invoke(p1: Any?) {
        when (index) {
            0 -> onViewClicked(p1 as View)

            1 -> onViewClicked(p1 as View)

            2 -> {
                // Index 2 expects a MaterialDialog and index 4 a List. Any other argument fails the
                // cast with ClassCastException.
                val dialog = p1 as MaterialDialog
                // The dismiss task runs in the fragment's lifecycleScope, so it is cancelled once
                // the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch { MoodsHistoryDismissTask(fragment, dialog).run() }
            }

            // Index 3 reaches the options-dialog branch, because onViewClicked treats every index
            // other than 0 and 1 the same way.
            3 -> onViewClicked(p1 as View)

            4 -> {
                val moods = p1 as List<*>
                // The element type of the list is not checked here; the coroutine receives it as
                // List<*>.
                fragment.lifecycleScope.launch { MoodsHistoryLaunchCoroutine(moods, fragment).launch() }
            }

            else -> {
                // The Pair must hold (month, year) as Numbers. Example: Pair(5, 2024) builds
                // CalendarDay.from(2024, 5, 1), formats its date with monthFormatter as the title
                // and stores that first-of-month day in the shared preselectedDay.
                val selected = p1 as Pair<*, *>
                val year = (selected.second as Number).toInt()
                val month = (selected.first as Number).toInt()
                val day = com.prolificinteractive.materialcalendarview.CalendarDay.from(year, month, 1)
                val title = fragment.monthFormatter.format(day.date)
                // binding!! throws NullPointerException when the fragment's binding is null.
                fragment.binding!!.textViewSelectedMonth.text = title
                MoodsHistoryFragment.preselectedDay = day
            }
        }
    }
}
