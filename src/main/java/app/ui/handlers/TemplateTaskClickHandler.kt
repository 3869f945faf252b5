/*
 * A callback for the template-tasks screen whose mode chooses between handling a tap on a template
 * and styling that template's icon drawable. A tap logs a selection event and then navigates to
 * the new-task screen with the template. Styling sets the template's color and the category-list
 * icon size.
 */
package app.ui.handlers

import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.view.fragment.TemplateTasksFragment
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.size
import app.backup.FirebaseEngageEvents
import app.logging.AppLogger
import androidx.navigation.fragment.NavHostFragment
import app.resource.ActionDispatcher

/**
 * Mode 0 handles the template click. Any other mode styles the IconicsDrawable passed as p1.
 */
class TemplateTaskClickHandler(
    private val template: TaskTemplate,
    private val fragment: TemplateTasksFragment,
    private val mode: Int	  // 0: eventAction, otherwise: styleView
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(fragment) {
            with(template) {
                when (mode) {
                    0 -> {
                        try {
                            // The event call gets a callback that passes its argument to an
                            // ActionDispatcher built with id and 4. If logging or navigation
                            // throws, the error is only logged and not rethrown; when logging
                            // throws, navigation never runs.
                            FirebaseEngageEvents.logEvent(CustomEvent.PRE_DEFINED_HABIT_SELECTED_TO_CREATE.eventName,
                                    { ActionDispatcher(id, 4)(it) })
                            NavHostFragment.findNavController(fragment).navigate(ActionTemplateTasksFragmentToFragmentNewTask(template))
                        } catch (ex: Exception) {
                            AppLogger.logException(ex)
                            CrashReporter.logException(ex)
                        }
                    }
                    else -> {
                        p1 as IconicsDrawable
                        p1.apply {
                            // requireActivity throws if the fragment is detached, and the cast
                            // above throws unless p1 is an IconicsDrawable.
                            colorInt = template.color.color(requireActivity())
                            size = IconicsSize.res(R.dimen.categories_tasks_screen_task_icon_size)
                        }
                    }
                }
            }
        }
    }
}
