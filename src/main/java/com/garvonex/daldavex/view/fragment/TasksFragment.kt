/*
 * Shows every task in a reorderable list fed by the activity-scoped AllTasksStatsViewModel.
 * onCreateView inflates the layout, checks that the required views exist, builds
 * FragmentTasksBinding, and observes allTasks and allTasksStats for the view's lifetime. It then
 * attaches AllTasksAdapter with a LinearLayoutManager and configures a ReorderConfig before
 * creating a DragSession, and the reorder checks throw unless the adapter and layout manager are
 * set first. Apart from onResume, which shows MainActivity's bottom bar, each lifecycle override
 * only calls super and logs.
 */
package com.garvonex.daldavex.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import app.model.AllTasksAdapter
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel
import com.garvonex.daldavex.viewmodel.TasksViewModel
import com.mikepenz.iconics.view.IconicsImageView
import databinding.FragmentTasksBinding
import app.reorder.DragSession
import app.logging.AppLogger
import reorder.ReorderConfig
import app.reorder.ReorderableAdapter
import app.ui.handlers.StatsFragmentActionHandler
import app.ui.handlers.TasksFragmentClickHandler
import app.ui.handlers.TasksFragmentHolder
import app.ui.handlers.TasksObserver
import app.ui.handlers.UniqueIdFragment
import app.coroutine.core.ViewUtils

class TasksFragment : UniqueIdFragment(), app.ui.handlers.FragmentHost {
    /**
     * This is assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTasksBinding
    lateinit var tasksAdapter: AllTasksAdapter
    // Shared with the activity's other screens (Today reads the same tasks).
    val tasksViewModel: TasksViewModel by activityViewModels()
    /**
     * The view model is scoped to the activity, so this fragment and any other screen using it
     * share one instance, which outlives a recreated fragment view.
     */
    val allTasksStatsViewModel: AllTasksStatsViewModel by activityViewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        AppLogger.log("TasksFragment.onAttach")
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        AppLogger.log("TasksFragment.onAttachFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("TasksFragment.onCreate")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logging the instance and its hash code tells fragment objects apart when the view is
        // built again.
        AppLogger.log("TasksFragment.onCreateView ${this}, ${this.hashCode()}")
        val view: View = inflater.inflate(R.layout.fragment_tasks, container, false)
        val imageViewMore = view.findViewById<IconicsImageView>(R.id.imageViewMore)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewMore))
        val layoutContentHolder = view.findViewById<RelativeLayout>(R.id.layoutContentHolder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutContentHolder))
        // The results for layoutHeader, scrollView and textViewTitle are discarded, because these
        // lookups only prove that the views exist.
        view.findViewById<RelativeLayout>(R.id.layoutHeader)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutHeader))
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewAllTasks)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerViewAllTasks))
        view.findViewById<NestedScrollView>(R.id.scrollView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scrollView))
        val spaceBottom = view.findViewById<Space>(R.id.spaceBottom)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.spaceBottom))
        view.findViewById<TextView>(R.id.textViewTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
        binding = FragmentTasksBinding(
            view as RelativeLayout,
            imageViewMore,
            layoutContentHolder,
            recyclerView,
            spaceBottom
        )

        // LiveData delivers to an observer only once viewLifecycleOwner is at least STARTED, which
        // happens after onCreateView returns. The adapter and reorder setup below are therefore in
        // place before the first callback, and tying the observer to the view lifecycle stops
        // updates after onDestroyView.
        allTasksStatsViewModel.allTasks.observe(viewLifecycleOwner, TasksObserver(this, 1))
        tasksAdapter = AllTasksAdapter(StatsFragmentActionHandler(this, 1))
        binding.recyclerViewAllTasks.setAdapter(tasksAdapter)
        // A fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip relayout of itself on each update.
        binding.recyclerViewAllTasks.setHasFixedSize(true)

        val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
        binding.recyclerViewAllTasks.setLayoutManager(layoutManager)

        // Reordering of the task list; needs a reorderable adapter and a layout manager
        val recyclerViewAllTasks = binding.recyclerViewAllTasks
        val reorderConfig = ReorderConfig(recyclerViewAllTasks)
        reorderConfig.touchAreaEnabled = false
        reorderConfig.dragEnabled = true
        reorderConfig.dragFlags = 3
        // This check passes only if the adapter set above is a ReorderableAdapter, so setAdapter
        // must stay before this point or the check throws.
        if (recyclerViewAllTasks.adapter !is ReorderableAdapter) {
            throw IllegalArgumentException("RecyclerView does not have adapter that extends " + ReorderableAdapter::class.java.name)
        }
        // The LinearLayoutManager attached above satisfies this check. Without it, the check
        // throws IllegalArgumentException.
        if (recyclerViewAllTasks.layoutManager == null) {
            throw IllegalArgumentException("No layout manager for RecyclerView. Provide custom flags or attach layout manager to RecyclerView.")
        }
        // The session is created only after both checks pass, from the finished reorderConfig.
        DragSession(reorderConfig, 0)
        tasksAdapter.host = TasksFragmentHolder(this)
        val layoutParams = binding.spaceBottom.layoutParams as ViewGroup.LayoutParams
        // The spacer height is 1.2 times the bottom bar height, truncated to an integer. For
        // example, a 56 px bar gives 67.2, which becomes 67 px, so the last rows can scroll clear
        // of the bar.
        layoutParams.height = ((activity as MainActivity).getBottomBarHeight() * 1.2f).toInt()
        // Assigning the params back requests a new layout, which editing the height field alone
        // does not.
        binding.spaceBottom.layoutParams = layoutParams

        allTasksStatsViewModel.allTasksStats.observe(viewLifecycleOwner, TasksObserver(this, 0))
        ViewUtils.setOnClickAction(binding.imageViewMore, TasksFragmentClickHandler(this, 2))
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        AppLogger.log("TasksFragment.onStart")
    }


    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity
        // The bar is shown again here because the passcode and template-category screens hide it
        // in their own onResume.
        mainActivity.showBottomBar()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log("TasksFragment.onStop")
    }

    override fun onDetach() {
        super.onDetach()
        AppLogger.log("TasksFragment.onDetach")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log("TasksFragment.onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("TasksFragment.onDestroy")
    }
}
