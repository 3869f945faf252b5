/*
 * Keeps typed references to the template-tasks screen's eight views, all supplied by the caller
 * through the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/** The views of fragment_template_tasks that TemplateTasksFragment uses. */
public final class TemplateTasksBinding {
    /**
     * The NonNull annotations are checked by tooling only. The constructor stores whatever it is
     * given, so a null argument ends up in the field despite the annotation.
     */
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final ImageView imageViewCategory;
    /**
     * This is a LinearLayout, so children added to it stack in its orientation. The binding holds
     * only the container, not any rows.
     */
    @NonNull
    public final LinearLayout layoutTasks;
    @NonNull
    public final TextView textViewExpandedDescription;
    @NonNull
    public final TextView textViewExpandedTitle;
    /**
     * This is separate from textViewExpandedTitle. Two title views are kept, and setting one does
     * not update the other.
     */
    @NonNull
    public final TextView toolBarTitle;

    public TemplateTasksBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
                                @NonNull ImageView imageViewBack, @NonNull ImageView imageViewCategory,
                                @NonNull LinearLayout layoutTasks, @NonNull TextView textViewExpandedDescription,
                                @NonNull TextView textViewExpandedTitle, @NonNull TextView toolBarTitle) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.imageViewBack = imageViewBack;
        this.imageViewCategory = imageViewCategory;
        this.layoutTasks = layoutTasks;
        this.textViewExpandedDescription = textViewExpandedDescription;
        this.textViewExpandedTitle = textViewExpandedTitle;
        this.toolBarTitle = toolBarTitle;
    }
}
