/*
 * Lets the user pick tasks up to the free limit. All tasks are listed in a vertical RecyclerView
 * through an AllTasksAdapter. The header text inserts the number returned by
 * AppLogger.freeHabitsLimit(). Task statistics arrive by observing allTasksStats on a view model
 * that is shared with the activity. Back presses are handled by a callback tied to the view
 * lifecycle. The confirm button runs an ActionLambda bound to this fragment. A coroutine in
 * lifecycleScope also runs UpdateActiveTasksCoroutine against the fragment.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvonex.daldavex.R
import com.garvonex.daldavex.databinding.FragmentPickFreemiumTasksBinding
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.viewmodel.AllTasksStatsViewModel
import com.garvonex.daldavex.viewmodel.TasksViewModel
import app.datastore.internal.ActionLambda
import app.calc.Task2
import app.model.AllTasksAdapter
import app.ui.handlers.BackPressCallback
import app.ui.handlers.FragmentHost
import app.ui.handlers.StatsFragmentActionHandler
import app.backup.AccountDeleteListener
import app.ui.handlers.UniqueIdFragment
import app.logging.AppLogger
import app.coroutine.core.setOnClick
import app.ui.handlers.UpdateActiveTasksCoroutine
import kotlinx.coroutines.launch

class PickFreemiumTasksFragment : UniqueIdFragment(), FragmentHost {
    lateinit var tasksAdapter: AllTasksAdapter
    lateinit var binding: FragmentPickFreemiumTasksBinding
    /**
     * Starts empty; nothing in this class fills it.
     */
    var tasks: ArrayList<Task2> = ArrayList()
    /**
     * activityViewModels scopes both models to the host activity, so other fragments in it see the
     * same instances.
     */
    val tasksViewModel: TasksViewModel by activityViewModels()
    val allTasksStatsViewModel: AllTasksStatsViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLogger.log("PickFreemiumTasksFragment.onActivityCreated")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLogger.log("PickFreemiumTasksFragment.onCreateView")
        val view =
            inflater.inflate(R.layout.fragment_pick_freemium_tasks, container, false)
        binding = FragmentPickFreemiumTasksBinding.bind(view)
        // Bound to the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { UpdateActiveTasksCoroutine(this@PickFreemiumTasksFragment).run() }

        tasksAdapter = AllTasksAdapter(
            StatsFragmentActionHandler(this, 0)
        )
        binding.recyclerViewAllTasks.adapter = tasksAdapter
        binding.recyclerViewAllTasks.layoutManager =
            LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
        binding.recyclerViewAllTasks.visibility = View.VISIBLE
        binding.textViewPickFreemiumTasks.text =
            getString(R.string.pick_freemium_tasks, AppLogger.freeHabitsLimit().toString())
        // Using viewLifecycleOwner removes the observer when the view is destroyed, so a recreated
        // view does not stack duplicate observers.
        allTasksStatsViewModel.allTasksStats.observe(
            viewLifecycleOwner,
            AccountDeleteListener(this, 3)
        )
        // Tied to viewLifecycleOwner, the callback intercepts back presses only while this view is
        // started and is removed with it.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                BackPressCallback(
                    2
                )
            )
        // The method reference adapts ActionLambda to the function type that setOnClick expects.
        binding.buttonConfirm.setOnClick(
            ActionLambda(
                this,
                16
            )::invoke
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
    }
}
