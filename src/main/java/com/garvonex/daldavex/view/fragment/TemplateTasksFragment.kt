/*
 * Builds a screen listing the tasks of one category template, chosen by the category id in the
 * navigation arguments. onCreateView inflates the layout and checks that each view it needs is
 * present. It wraps those views in TemplateTasksBinding, fills the header from the matching
 * CategoryTemplate, then inflates one row per task template into layoutTasks. Each row's click
 * action and icon styling go through TemplateTaskClickHandler with this fragment and a mode
 * number. The back image pops the navigation stack, app bar offset changes are sent to
 * AppBarOffsetListener, and onResume hides the host activity's bottom bar.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.appbar.AppBarLayout
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.CategoryTemplate
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView

import app.backup.FirebaseEngageEvents
import app.binding.TemplateTasksBinding
import com.mikepenz.iconics.IconicsDrawable
import app.logging.AppLogger
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout
import app.resource.ActionDispatcher
import app.ui.handlers.AppBarOffsetListener
import app.ui.handlers.TemplateTaskClickHandler
import app.ui.handlers.TemplateTasksFragmentArgs
import app.ui.handlers.UniqueIdFragment
import app.coroutine.core.ViewUtils
import androidx.viewbinding.ViewBindings

class TemplateTasksFragment : UniqueIdFragment(), app.ui.handlers.FragmentHost {
    /**
     * The navArgs delegate reads the fragment's arguments on first access, so categoryId is first
     * read inside onCreateView.
     */
    private val viewModel: TemplateTasksFragmentArgs by navArgs()
    @JvmField val animationDuration = 500L
    @JvmField val gravity = Gravity.BOTTOM
    lateinit var binding: TemplateTasksBinding

    /**
     * scrollOffset and pendingState are reset to 0 and null each time the view is created, before
     * the offset listener is attached at the end of onCreateView.
     */
    @JvmField var scrollOffset = 0
    @JvmField var pendingState: Boolean? = null

    companion object {
        /** Read by the decompiled AppBarOffsetListener; nothing else. */
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_template_tasks, container, false)
        val appBarLayout = view.requireChildView<AppBarLayout>(R.id.appBarLayout)
        view.requireChildView<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)
        val imageViewBack = view.requireChildView<ImageView>(R.id.imageViewBack)
        val imageViewCategory = view.requireChildView<ImageView>(R.id.imageViewCategory)
        val layoutTasks = view.requireChildView<LinearLayout>(R.id.layoutTasks)
        val textViewExpandedDescription = view.requireChildView<TextView>(R.id.textViewExpandedDescription)
        val textViewExpandedTitle = view.requireChildView<TextView>(R.id.textViewExpandedTitle)
        val toolBarTitle = view.requireChildView<TextView>(R.id.toolBarTitle)
        view.requireChildView<Toolbar>(R.id.toolbar)
        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        binding = TemplateTasksBinding(
            view as CoordinatorLayout,
            appBarLayout,
            imageViewBack,
            imageViewCategory,
            layoutTasks,
            textViewExpandedDescription,
            textViewExpandedTitle,
            toolBarTitle
        )
        scrollOffset = 0
        pendingState = null
        // The toolbar title starts fully transparent.
        binding.toolBarTitle.alpha = 0f
        // The !! throws NullPointerException when no template has this id, so an unknown id fails
        // before any header text is set.
        val categoryTemplate =
            CategoryTemplate.values().firstOrNull { categoryTemplate -> categoryTemplate.id == viewModel.categoryId }!!
        // A failure while setting the header text or image is logged, not thrown, so the task list
        // below is still built.
        try {
            binding.toolBarTitle.text = categoryTemplate.categoryTitle
            binding.textViewExpandedTitle.text = categoryTemplate.categoryTitle
            binding.textViewExpandedDescription.text = categoryTemplate.categoryDescription
            // A null drawable leaves the category image unchanged.
            categoryTemplate.categoryDrawable?.let {
                binding.imageViewCategory.setImageDrawable(it)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        // Rows are inflated against layoutTasks but not attached, so they get its layout params,
        // and they are added later in the order of taskTemplates.
        categoryTemplate.taskTemplates.forEach { taskTemplate ->
            val taskView = LayoutInflater.from(context)
                .inflate(R.layout.item_task_in_category, binding.layoutTasks, false)
            taskView.requireChildView<IconicsImageView>(R.id.imageViewAdd)
            val imageViewTaskIcon = taskView.requireChildView<IconicsImageView>(R.id.imageViewTaskIcon)
            val textViewTaskName = taskView.requireChildView<TextView>(R.id.textViewTaskName)
            val taskRoot = taskView as RelativeLayout
            // The click action is set outside the try, so a row stays clickable even if its title
            // or icon fails to load.
            ViewUtils.setOnClickAction(
                taskRoot,
                TemplateTaskClickHandler(taskTemplate, this, 0)
            )
            try {
                textViewTaskName.text = taskTemplate.title
                // The icon is built from the template's full icon name; any error is logged and
                // the row is still added without an icon.
                val imageView = IconicsDrawable(requireContext(), taskTemplate.icon.iconicFullName)
                imageView.apply(
                    TemplateTaskClickHandler(taskTemplate, this, 1)
                )
                imageViewTaskIcon.setImageDrawable(imageView)
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
            binding.layoutTasks.addView(taskRoot)
        }
        ViewUtils.setOnClickAction(binding.imageViewBack) {
            findNavController().popBackStack()
        }
        // The listener keeps a reference to this fragment for as long as the app bar holds it.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))
        FirebaseEngageEvents.logEvent(
            CustomEvent.HABIT_CATEGORY_APPEARED.eventName,
            { ActionDispatcher(viewModel.categoryId, 1)(it) }
        )
        return binding.root
    }

    /**
     * This runs on every resume, so returning to this screen hides the bottom bar again; the cast
     * throws if the host is not MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).hideBottomBar()
    }
}

// Finds a child view the layout must contain, failing with the view's resource name when it is missing.
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
