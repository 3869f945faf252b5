/*
 * Shows statistics combined across all tasks: current streak, best streak, total days and total
 * times done, plus a month header driven by a paging calendar. The view model comes from the
 * activity scope, and its statistics, loading and error streams are observed against the view
 * lifecycle, so updates stop once the view is destroyed. Every helper touches the lateinit
 * binding, so each one depends on onCreateView having run first. Resetting goes from the more menu
 * to a confirmation dialog, and only then to purgeAllStatisticsData on the view model.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.databinding.FragmentAllTasksStatsBinding
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel
import com.garvonex.daldavex.viewmodel.factory.ViewModelFactoryProvider
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import d.l.a.d.q.g
import org.threeten.bp.format.DateTimeFormatter

class AllTasksStatsFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so other fragments in the same activity get this same instance,
     * and it outlives this fragment's view.
     */
    private val viewModel: AllTasksStatsViewModel by activityViewModels {
        ViewModelFactoryProvider.provideViewModelFactory()
    }
    private lateinit var binding: FragmentAllTasksStatsBinding
    /**
     * Produces the abbreviated month name followed by a four-digit year, in the default locale,
     * for the header text.
     */
    private val monthFormatter = DateTimeFormatter.ofPattern("MMM yyyy")

    companion object {
        // No day can be selected, so the calendar serves only for paging between months.
        const val defaultSelectionMode = MaterialCalendarView.SELECTION_MODE_NONE
    }

    override fun onResume() {
        super.onResume()
        // Assumes the host is MainActivity; the cast throws in any other activity.
        val mainActivity = activity as MainActivity
        mainActivity.onFragmentResumed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllTasksStatsBinding.inflate(inflater, container, false)
        // The selection mode is set before the state edit, so it is in place from the first
        // layout.
        binding.calendarView.selectionMode = defaultSelectionMode
        binding.calendarView.showOtherDates = 4
        binding.calendarView.setTopbarVisible(false)
        // Changes made through the state editor take effect only when commit is called.
        binding.calendarView.state().edit()
            .setFirstDayOfWeek(Preferences.firstDayOfWeek.toDayOfWeek())
            .commit()
        // Paging by swipe or by the arrow buttons both come through here to update the month
        // label.
        binding.calendarView.setOnMonthChangedListener { _, date ->
            updateSelectedMonth(date)
        }
        // Posted so it runs after the view is attached. Today's label is set directly rather than
        // left to the month listener, which reacts only to changes.
        binding.calendarView.post {
            val todayDate = CalendarDay.today()
            updateSelectedMonth(todayDate)
            binding.calendarView.currentDate = todayDate
        }
        // The bottom spacer is sized relative to the activity's bottom bar height.
        binding.spaceBottom.updateLayoutParams {
            // For example, a bar height of 100 px gives a 120 px spacer, with any fraction dropped
            // by toInt.
            height = ((activity as MainActivity).getBottomBarHeight() * 1.2f).toInt()
        }
        // Each emitted error opens a new dialog, so repeated errors stack dialogs.
        viewModel.error.observe(viewLifecycleOwner,
            Observer { error ->
                AlertDialog.Builder(requireContext())
                    .setMessage(
                        getString(
                            R.string.loading_data_from_cloud_failed_error_message,
                            error.message
                        )
                    )
                    .setPositiveButton(R.string.button_ok, null)
                    .show()
            }
        )
        // Every field, best streak included, is summed across the tasks rather than taking a
        // maximum. For example, best streaks of 3 and 2 display as 5. An empty list shows all
        // zeros.
        viewModel.statistics.observe(viewLifecycleOwner,
            Observer { statistics ->
                var bestStreakValue = 0
                var streakValue = 0
                var countTotalDaysDone = 0
                var countTotalTimesDone = 0
                statistics.forEach { statisticsModel ->
                    bestStreakValue += statisticsModel.bestStreakValue
                    streakValue += statisticsModel.streakValue
                    countTotalDaysDone += statisticsModel.totalDaysDone
                    countTotalTimesDone += statisticsModel.totalTimesDone
                }
                updateGUI(streakValue, bestStreakValue, countTotalDaysDone, countTotalTimesDone)
            }
        )
        viewModel.isLoading.observe(viewLifecycleOwner,
            Observer { isLoading ->
                binding.viewSeparator1.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.taskCompletionGraphView.showLoading(isLoading)
            }
        )
        binding.imageViewPrevious.setOnClickListener {
            // Moving the calendar fires the month-changed listener, which updates the label.
            binding.calendarView.goToPrevious()
        }
        binding.imageViewNext.setOnClickListener {
            binding.calendarView.goToNext()
        }
        g.S2(binding.layoutCurrentStreak) {
            showInfoDialog(
                R.string.streak_view_what_is_streak_title_text,
                R.string.streak_view_what_is_streak_description
            )
        }
        g.S2(binding.imageViewCalendarInfo) {
            showInfoDialog(
                R.string.calendar_view_what_is_completed_calendar_title_text,
                R.string.calendar_view_what_is_completed_calendar_description
            )
        }
        g.S2(binding.imageViewMore) {
            showMoreMenu()
        }
        return binding.root
    }

    override fun refreshContent() {}

    private fun showInfoDialog(titleResId: Int, messageResId: Int) {
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(titleResId))
            .setMessage(getString(messageResId))
            .setNegativeButton(R.string.button_ok, null)
            .show()
    }

    private fun showMoreMenu() {
        // The popup is anchored to the button that opened it.
        val popupMenu = PopupMenu(requireContext(), binding.imageViewMore)
        popupMenu.menu.add(R.string.main_menu_more_reset_all_tasks_stats)
        // The menu has a single item, so the listener ignores which item was tapped and returns
        // true to mark the click handled.
        popupMenu.setOnMenuItemClickListener {
            showResetAllTasksStatsDialog()
            true
        }
        popupMenu.show()
    }

    private fun showResetAllTasksStatsDialog() {
        // Only the positive button purges data; cancelling leaves the statistics unchanged.
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.all_tasks_stats_reset_dialog_title))
            .setMessage(getString(R.string.all_tasks_stats_reset_dialog_body))
            .setPositiveButton(R.string.button_ok) { _, _ ->
                viewModel.purgeAllStatisticsData()
            }
            .setNegativeButton(R.string.button_cancel) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun updateSelectedMonth(date: CalendarDay) {
        // Formats the LocalDate wrapped by CalendarDay, not the CalendarDay itself.
        val formattedDate = monthFormatter.format(date.date)
        binding.textViewSelectedMonth.text = formattedDate
    }

    /**
     * Each of the four values picks its unit text the same way: exactly 1 gets the singular
     * string, and any other count, zero included, gets the plural.
     */
    private fun updateGUI(
        streakValue: Int,
        bestStreakValue: Int,
        countTotalDaysDone: Int,
        countTotalTimesDone: Int
    ) {
        binding.textViewCurrentStreakValue.text = streakValue.toString()
        // For example, a streak of 1 shows the singular unit, while 0 or 2 show the plural.
        if (streakValue == 1) {
            binding.textViewCurrentStreakUnit.text = getString(R.string.streak_view_time_singular)
        } else {
            binding.textViewCurrentStreakUnit.text = getString(R.string.streak_view_time_plural)
        }
        binding.textViewBestStreakValue.text = bestStreakValue.toString()
        if (bestStreakValue == 1) {
            binding.textViewBestStreakValueUnit.text = getString(R.string.streak_view_time_singular)
        } else {
            binding.textViewBestStreakValueUnit.text = getString(R.string.streak_view_time_plural)
        }
        binding.textViewTotalAwesomeDaysValue.text = countTotalDaysDone.toString()
        if (countTotalDaysDone == 1) {
            binding.textViewTotalAwesomeDaysUnit.text = getString(R.string.streak_view_time_singular)
        } else {
            binding.textViewTotalAwesomeDaysUnit.text = getString(R.string.streak_view_time_plural)
        }
        binding.textViewTotalTimesDoneValue.text = countTotalTimesDone.toString()
        if (countTotalTimesDone == 1) {
            binding.textViewTotalTimesDoneDescription.text = getString(R.string.streak_view_time_singular)
        } else {
            binding.textViewTotalTimesDoneDescription.text = getString(R.string.streak_view_time_plural)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
