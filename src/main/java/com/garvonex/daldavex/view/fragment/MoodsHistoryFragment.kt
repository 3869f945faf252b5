/*
 * Shows mood entries one month at a time. On the first view creation it binds the layout's views
 * into a MoodsHistoryBinding, attaches a MoodsAdapter to the list and asks the view model for a
 * starting month. The view model's moodInput drives the month header and is stepped by the arrow
 * buttons, while each moods emission is handed to MoodsHistoryLaunchCoroutine. The binding and
 * adapter are kept after the view is destroyed, so later onCreateView calls return the same view
 * tree. The shown month is also stored in the companion's preselectedDay, so a new instance opens
 * on it.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.custom.MoodsScreenViewBeforeRecycler
import com.garvonex.daldavex.viewmodel.MoodsHistoryViewModel
import com.mikepenz.iconics.view.IconicsImageView
import com.prolificinteractive.materialcalendarview.CalendarDay

import app.logging.AppLogger

import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents

import app.binding.MoodsHistoryBinding

import org.threeten.bp.format.DateTimeFormatter

import app.coroutine.core.setOnClick
import app.model.MoodsAdapter
import app.ui.handlers.MoodsHistoryFragmentHolder
import app.ui.handlers.MoodsHistoryClickHandler
import app.ui.handlers.MoodsHistoryLaunchCoroutine
import app.ui.handlers.UniqueIdFragment
import app.helpers.AppFactory

class MoodsHistoryFragment : UniqueIdFragment() {

    /**
     * Null until the first inflate succeeds. onDestroyView does not clear it, so once it is
     * non-null every later onCreateView takes the cached branch and returns its root.
     */
    var binding: MoodsHistoryBinding? = null
    var adapter: MoodsAdapter? = null
    /**
     * Formats moodInput for the header as the full month name and the four-digit year, in the
     * default locale.
     */
    val monthFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")
    val viewModel : MoodsHistoryViewModel by viewModels()

    companion object{

        // Shared by all instances and kept after any one instance is destroyed. The moodInput
        // observer writes it with day 1, and the first inflate reads back its month and year.
        var preselectedDay : CalendarDay? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("Fragment lifecycle: MoodsHistoryFragment.onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLogger.log("Fragment lifecycle: MoodsHistoryFragment.onCreateView 🆕, uuid: $instanceId")
        // Views are looked up only on this first pass. The cached branch skips setup and only
        // registers a new back callback for the new view lifecycle.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_moods_history, container, false)
            // Id of the view looked up last, reported when it is missing
            var missingViewId = R.id.imageViewMore

            // Binds the inflated views and sets up the screen; fails on the first missing view
            run inflate@{
                val imageViewMore = view.findViewById<IconicsImageView?>(R.id.imageViewMore)
                if (imageViewMore != null) {
                    missingViewId = R.id.imageViewNextMonth
                    val imageViewNextMonth = view.findViewById<IconicsImageView?>(R.id.imageViewNextMonth)
                    if (imageViewNextMonth != null) {
                        missingViewId = R.id.imageViewPreviousMonth
                        val imageViewPreviousMonth = view.findViewById<IconicsImageView?>(R.id.imageViewPreviousMonth)
                        if (imageViewPreviousMonth != null) {
                            missingViewId = R.id.layoutBeforeRecyclerView
                            val layoutBeforeRecyclerView = view.findViewById<MoodsScreenViewBeforeRecycler?>(R.id.layoutBeforeRecyclerView)
                            if (layoutBeforeRecyclerView != null) {
                                missingViewId = R.id.layoutContent
                                if(view.findViewById<RelativeLayout?>(R.id.layoutContent)!=null){
                                    missingViewId = R.id.layoutHeader
                                    if(view.findViewById<RelativeLayout?>(R.id.layoutHeader)!=null){
                                        // The root must be a RelativeLayout, or this cast throws.
                                        // layoutContent and layoutHeader are only checked to
                                        // exist; they are not kept in the binding.
                                        val rootView = view as RelativeLayout
                                        missingViewId = R.id.recyclerViewAllMoods
                                        val recyclerViewAllMoods = view.findViewById<RecyclerView?>(R.id.recyclerViewAllMoods)
                                        if (recyclerViewAllMoods != null) {
                                            missingViewId = R.id.textViewSelectedMonth
                                            val textViewSelectedMonth = view.findViewById<TextView?>(R.id.textViewSelectedMonth)
                                            if (textViewSelectedMonth != null) {
                                                missingViewId = R.id.textViewTitle
                                                if (view.findViewById<TextView?>(R.id.textViewTitle) != null) {
                                                    binding = MoodsHistoryBinding(
                                                        rootView,
                                                        imageViewMore,
                                                        imageViewNextMonth,
                                                        imageViewPreviousMonth,
                                                        layoutBeforeRecyclerView,
                                                        recyclerViewAllMoods,
                                                        textViewSelectedMonth
                                                    )

                                                    val clickHandler = MoodsHistoryFragmentHolder(this)

                                                    // The adapter gets the fragment-bound holder, so
                                                    // taps on list rows reach this fragment.
                                                    adapter = MoodsAdapter(this.requireActivity(),clickHandler)
                                                    // false lets the list change its own size as the
                                                    // adapter's contents change.
                                                    binding!!.recyclerViewAllMoods.setHasFixedSize(false)

                                                    val layoutManager = LinearLayoutManager(context)
                                                    binding!!.recyclerViewAllMoods.layoutManager = layoutManager
                                                    binding!!.recyclerViewAllMoods.adapter = adapter

                                                    // Starts on the month last shown by any instance.
                                                    // With no saved day it falls back to today's month;
                                                    // both paths pass the month, then the year.
                                                    preselectedDay?.let {
                                                        viewModel.postMood(it.month, it.year)
                                                    }?:AppFactory.today().let { today -> viewModel.postMood(today.month, today.year) }

                                                    // An enabled callback with an empty body receives
                                                    // back presses while this view lifecycle is active,
                                                    // so system back does nothing on this screen.
                                                    requireActivity().onBackPressedDispatcher.addCallback(
                                                        viewLifecycleOwner
                                                    ) {
                                                    }


                                                    // Steps from the current moodInput value, so an
                                                    // arrow tap does nothing until moodInput holds a
                                                    // date. Moving back from January gives December of
                                                    // the year before, so postMood gets month 12 and the
                                                    // smaller year.
                                                    binding!!.imageViewPreviousMonth.setOnClick {
                                                        viewModel.moodInput.value?.minusMonths(1)?.let { viewModel.postMood(it.monthValue, it.year) }
                                                    }
                                                    binding!!.imageViewNextMonth.setOnClick {
                                                        // Moving forward from December gives January of the
                                                        // next year.
                                                        viewModel.moodInput.value?.plusMonths(1)?.let { viewModel.postMood(it.monthValue, it.year) }
                                                    }
                                                    binding!!.imageViewMore.setOnClick {
                                                        // Builds a new MoodsHistoryClickHandler for each tap
                                                        // and invokes it with the tapped view.
                                                        MoodsHistoryClickHandler(this, 3)(it)
                                                    }

                                                    return@inflate
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null. missingViewId then still holds
                // the ID of that failed lookup, and this turns it into its resource name for the
                // message.
                val missingId = view.getResources().getResourceName(missingViewId)

                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            AppLogger.log("Fragment lifecycle: MoodsHistoryFragment.onCreateView - Return cached view")
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
            }
        }

        val firebaseAnalytics = FirebaseEngageEvents.firebaseAnalytics
        // Logs the screen-appeared event on every onCreateView, cached or not, with no parameters.
        FirebaseEngageEvents.logEvent(
            CustomEvent.MOOD_HISTORY_SCREEN_APPEARED.eventName,
            EventParamLogger.emptyParams
        )

        // Observers are tied to viewLifecycleOwner, so they are added again for each new view and
        // removed when that view is destroyed. The coroutine uses the fragment's lifecycleScope,
        // so it can keep running after the view is gone, until the fragment is destroyed.
        viewModel.moods.observe(viewLifecycleOwner) { moods ->
            lifecycleScope.launch { MoodsHistoryLaunchCoroutine(moods, this@MoodsHistoryFragment).launch() }
        }

        // Each new month updates the header and saves the first day of that month for later
        // instances.
        viewModel.moodInput.observe(viewLifecycleOwner) { moodLocalDate->
            preselectedDay = CalendarDay.from(moodLocalDate.year, moodLocalDate.monthValue, 1)
            val monthText = moodLocalDate.format(monthFormatter)
            binding!!.textViewSelectedMonth.text = monthText
        }

        // Both branches reach this line with the binding set, since a failed first inflate throws
        // before it.
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("Fragment lifecycle: MoodsHistoryFragment.onDestroy ☠️")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log("Fragment lifecycle: MoodsHistoryFragment.onDestroyView")
    }

    /**
     * Each time the fragment resumes it shows the host's bottom bar. The cast means the host must
     * be a MainActivity, or it throws.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.log("Fragment lifecycle: MoodsHistoryFragment.onResume")
        (activity as MainActivity).showBottomBar()
    }

}
