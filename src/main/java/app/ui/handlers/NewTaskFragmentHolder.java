/*
 * Links the icon grid of the new-task screen to its view model: icons are tinted with the edited
 * task's colour, and the icon picked in the grid is written into the editable task.
 */
package app.ui.handlers;

import app.calc.Task2;
import app.extensions.LiveDataUpdater;
import com.garvonex.daldavex.model.data.TaskIcon;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;
import kotlin.Unit;

import com.garvonex.daldavex.view.fragment.NewTaskFragment;

public final class NewTaskFragmentHolder {
    public final NewTaskFragment fragment;

    public NewTaskFragmentHolder(NewTaskFragment newTaskFragment) {
        this.fragment = newTaskFragment;
    }

    /** Colours an icon of the grid with the habit's colour. */
    public final void styleIcon(IconicsDrawable icon) {
        Task2 task = fragment.getTaskViewModel().getTask().getValue();
        // While the task value is not yet loaded, icons keep their current colour.
        if (task != null) {
            IconicsDrawableExtensionsKt.setColorInt(icon, task.color.color(fragment.requireActivity()));
        }
    }

    /** The icon picked in the grid becomes the habit's icon. */
    public final void onIconSelected(TaskIcon icon) {
        LiveDataUpdater.update(fragment.getTaskViewModel().getEditableTask(), task -> {
            task.icon = icon;
            // The lambda returns Unit because the updater expects a function result.
            return Unit.INSTANCE;
        });
    }
}
