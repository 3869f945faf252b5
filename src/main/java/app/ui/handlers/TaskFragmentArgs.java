/*
 * Holds the navigation arguments for a task screen: a required TaskTemplate and two optional
 * strings, taskId and meta. fromBundle builds it from a fragment's argument Bundle, rejecting a
 * missing or null template with IllegalArgumentException. equals and hashCode both combine all
 * three fields.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import app.text.TextHelpers;
import kotlin.jvm.internal.Intrinsics;
import com.garvonex.daldavex.model.data.TaskTemplate;

import java.io.Serializable;

public final class TaskFragmentArgs implements NavArgs {

    /**
     * Never null when built by fromBundle.
     */
    public final TaskTemplate taskTemplate;

    /**
     * taskId and meta are null whenever the Bundle lacks their key.
     */
    public final String taskId;

    public final String meta;

    public TaskFragmentArgs(TaskTemplate taskTemplate2, String str, String str2) {
        this.taskTemplate = taskTemplate2;
        this.taskId = str;
        this.meta = str2;
    }

    public static final TaskFragmentArgs fromBundle(Bundle bundle) {
        String str;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader so the TaskTemplate stored in the Bundle can be rebuilt with this
        // app's classes.
        bundle.setClassLoader(TaskFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("taskId")) {
            str = bundle.getString("taskId");
        } else {
            str = null;
        }
        String str2 = null;
        if (bundle.containsKey("meta")) {
            str2 = bundle.getString("meta");
        }
        if (bundle.containsKey("taskTemplate")) {
            // The type test depends only on TaskTemplate's declared interfaces; the
            // UnsupportedOperationException below fires only if it implements neither Parcelable
            // nor Serializable.
            if (Parcelable.class.isAssignableFrom(TaskTemplate.class) || Serializable.class.isAssignableFrom(TaskTemplate.class)) {
                TaskTemplate taskTemplate = (TaskTemplate) bundle.get("taskTemplate");
                if (taskTemplate != null) {
                    return new TaskFragmentArgs(taskTemplate, str, str2);
                }
                throw new IllegalArgumentException("Argument \"taskTemplate\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(TaskTemplate.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"taskTemplate\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskFragmentArgs)) {
            return false;
        }
        TaskFragmentArgs azkarFragmentArgs = (TaskFragmentArgs) obj;
        if (this.taskTemplate != azkarFragmentArgs.taskTemplate) {
            return false;
        }
        // The string fields use null-aware equality, so two null taskIds match.
        if (!Intrinsics.areEqual(this.taskId, azkarFragmentArgs.taskId)) {
            return false;
        }
        if (Intrinsics.areEqual(this.meta, azkarFragmentArgs.meta)) {
            return true;
        }
        return false;
    }

    /**
     * Computes 31*(31*h(taskTemplate) + h(taskId)) + h(meta), where a null string counts as 0. For
     * example, with both strings null the result is 961*h(taskTemplate). taskTemplate.hashCode()
     * is called unguarded, so the template must be non-null.
     */
    public int hashCode() {
        int hashCode = this.taskTemplate.hashCode() * 31;
        String str = this.taskId;
        int i10 = 0;
        int hashCode2;
        if (str == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = str.hashCode();
        }
        int i11 = (hashCode + hashCode2) * 31;
        String str2 = this.meta;
        if (str2 != null) {
            i10 = str2.hashCode();
        }
        return i11 + i10;
    }

    public String toString() {
        return TextHelpers.appendTwoStrings(new StringBuilder("AzkarFragmentArgs(taskTemplate=").append(this.taskTemplate).append(", taskId=").append(this.taskId).append(", meta="), this.meta, ")");
    }
}
