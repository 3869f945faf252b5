/*
 * Presents the habit template categories to pick from, plus an entry for creating a new habit.
 * onCreateView inflates the layout, checks the required views, builds RecyclerLayoutBinding, and
 * fills a vertical RecyclerView with a CategoryAdapter. The adapter covers every CategoryTemplate
 * value except PERSONALIZED, and it also drops ISLAMIC unless the remote config flag reads true.
 * Clicks on the back image and on the create-new-habit row go to TemplateCategoriesCallback, and
 * an analytics event is logged each time the view is built. onResume hides MainActivity's bottom
 * bar.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.model.CategoryAdapter
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.CategoryTemplate
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import app.binding.RecyclerLayoutBinding
import app.coroutine.core.setOnClick
import app.backup.EventParamLogger
import app.backup.FirebaseEngageEvents
import app.backup.RemoteConfigManager
import app.ui.handlers.TemplateCategoriesCallback
import app.ui.handlers.TemplateCategoriesHolder
import app.ui.handlers.UniqueIdFragment
import androidx.viewbinding.ViewBindings

class TemplateCategoriesFragment : UniqueIdFragment() {
    private lateinit var binding: RecyclerLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_template_categories, container, false)
        val imageViewBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewBack)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewBack))
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewCreateNewHabitArrow)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewCreateNewHabitArrow))
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.image_view_create_new_task1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_view_create_new_task1))
        val layoutCreateNewHabit = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutCreateNewHabit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutCreateNewHabit))
        val layoutHeader = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutHeader)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutHeader))
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutScrollViewContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutScrollViewContent))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scrollView))
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewCreateNewHabit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewCreateNewHabit))
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewPickFromCategory)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewPickFromCategory))
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
        binding = RecyclerLayoutBinding(
            view as RelativeLayout,
            imageViewBack,
            layoutCreateNewHabit,
            layoutHeader,
            recyclerView
        )

        // Moving the header to the end of its parent's child order makes it draw above the
        // scrolling content that shares its parent.
        layoutHeader.bringToFront()
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setLayoutManager(layoutManager)
        // The enum values are copied into a mutable list in declaration order, so the removals
        // below change only this list, never the enum.
        val categories = CategoryTemplate.values().asList().toMutableList()
        // Any Exception thrown while reading the flag counts as false, so ISLAMIC is hidden unless
        // the lookup succeeds and returns true.
        val isShowingIslamic = try { RemoteConfigManager.getBoolean("show_islamic_habits")
        } catch (exception: Exception) { false }
        if (!isShowingIslamic) categories.remove(CategoryTemplate.ISLAMIC)   // Islamic habits templates turned off
        // PERSONALIZED is removed whatever the flag says, and remove does nothing if the value is
        // absent.
        categories.remove(CategoryTemplate.PERSONALIZED)
        // requireContext throws IllegalStateException when the fragment is detached, but during
        // onCreateView the fragment is always attached.
        val adapter = CategoryAdapter(
            requireContext(),categories,TemplateCategoriesHolder(this))
        binding.recyclerView.setAdapter(adapter)
        // Both clicks use the same callback type, and the second argument tells back apart from
        // create-new-habit.
        imageViewBack.setOnClick(TemplateCategoriesCallback(this, 0))
        layoutCreateNewHabit.setOnClick(TemplateCategoriesCallback(this, 1))
        // This event fires on every onCreateView, so a view rebuilt on returning from the back
        // stack logs it again.
        FirebaseEngageEvents.logEvent(CustomEvent.HABIT_CATEGORIES_APPEARED.eventName, EventParamLogger.emptyParams)
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity
        // The bar stays hidden while this screen is resumed, and TasksFragment shows it again in
        // its own onResume.
        mainActivity.hideBottomBar()
    }
}
