package app.ui.handlers

import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.view.fragment.TemplateTasksFragment
import app.format.CrashReporter
import app.icon.HabitIconView
import app.backup.FirebaseEngageEvents
import icons.IconStyler
import logging.AppLogger
import navigation.NavigationHelper
import app.resource.ActionDispatcher

/**
 * Mode 0 handles the template click. Any other mode styles the HabitIconView passed as p1.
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
                        // A failure while logging the event or navigating is reported rather than
                        // thrown out of the click.
                        try {
                            FirebaseEngageEvents.logEvent(CustomEvent.PRE_DEFINED_HABIT_SELECTED_TO_CREATE.eventName,
                                    ActionDispatcher(id, 4))
                            NavigationHelper.findNavController(fragment).navigate(TemplateToNewTaskDirections(template))
                        } catch (ex: Exception) {
                            AppLogger.exception(ex)
                            CrashReporter.recordException(ex)
                        }
                    }
                    else -> {
                        p1 as HabitIconView
                        p1.apply {
                            // requireActivity throws if the fragment is detached, and this branch
                            // has no catch.
                            IconStyler.setColor(this, template.color.color(requireActivity()))
                            AppLogger.setSize(this, R.dimen.categories_tasks_screen_task_icon_size)
                        }
                    }
                }
            }
        }
    }
}
