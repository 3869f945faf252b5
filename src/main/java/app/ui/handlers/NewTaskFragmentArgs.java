/*
 * Carries the navigation arguments of the new-task screen: a required TaskTemplate, an optional
 * task id and a create-from-template flag. fromBundle reads them from a Bundle, filling defaults
 * for the optional two and rejecting a missing or null template. equals, hashCode and toString
 * work over the three fields.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.os.Parcelable;

import com.garvonex.daldavex.model.data.TaskTemplate;

import java.io.Serializable;

public final class NewTaskFragmentArgs implements androidx.navigation.NavArgs {
    public final TaskTemplate taskTemplate;

    /**
     * Null when the bundle had no taskId key.
     */
    public final String taskId;

    public final boolean createFromTemplate;

    public NewTaskFragmentArgs(
            final TaskTemplate taskTemplate, final String taskId, final boolean createFromTemplate
    ) {
        this.taskTemplate = taskTemplate;
        this.taskId = taskId;
        this.createFromTemplate = createFromTemplate;
    }

    /**
     * Reads taskId, createFromTemplate and taskTemplate, e.g. a bundle holding only a template
     * gives taskId null and createFromTemplate false.
     */
    public static final NewTaskFragmentArgs fromBundle(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the bundle can rebuild the custom
        // TaskTemplate object.
        bundle.setClassLoader(NewTaskFragmentArgs.class.getClassLoader());
        String string =
                bundle.containsKey("taskId") ? bundle.getString("taskId") : null;
        boolean z = bundle.containsKey("createFromTemplate")
                ? bundle.getBoolean("createFromTemplate")
                : false;
        if (!bundle.containsKey("taskTemplate")) {
            throw new IllegalArgumentException(
                    "Required argument \"taskTemplate\" is missing and does not have an"
                            + " android:defaultValue"
            );
        }
        TaskTemplate taskTemplate;
        // Both branches read the value the same way; the check only turns a TaskTemplate that is
        // neither Parcelable nor Serializable into UnsupportedOperationException.
        if (!Parcelable.class.isAssignableFrom(TaskTemplate.class)) {
            if (!Serializable.class.isAssignableFrom(TaskTemplate.class)) {
                throw new UnsupportedOperationException(
                        TaskTemplate.class.getName().concat(
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                );
            }
            taskTemplate = (TaskTemplate) bundle.get("taskTemplate");
        } else {
            taskTemplate = (TaskTemplate) bundle.get("taskTemplate");
        }
        // A key that is present but holds null fails here with IllegalArgumentException, not at
        // the containsKey check above.
        if (taskTemplate != null) {
            return new NewTaskFragmentArgs(taskTemplate, string, z);
        }
        throw new IllegalArgumentException(
                "Argument \"taskTemplate\" is marked as non-null but was passed a null value."
        );
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewTaskFragmentArgs)) return false;
        NewTaskFragmentArgs args = (NewTaskFragmentArgs) other;

        // Templates are compared by reference, so two args are equal only when they hold the same
        // TaskTemplate instance.
        if (taskTemplate != args.taskTemplate) return false;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(taskId, args.taskId)) return false;

        return createFromTemplate == args.createFromTemplate;
    }

    @Override
    public final int hashCode() {
        // fromBundle never leaves taskTemplate null, but an instance built directly with null
        // throws NullPointerException here.
        int result = taskTemplate.hashCode();
        result = 31 * result + (taskId == null ? 0 : taskId.hashCode());
        // Fields are folded in with the factor 31; the flag adds 1 or 0 as the last step.
        result = 31 * result + (createFromTemplate ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "NewTaskFragmentArgs(taskTemplate="
                + taskTemplate
                + ", taskId="
                + taskId
                + ", createFromTemplate="
                + createFromTemplate
                + ")";
    }
}
