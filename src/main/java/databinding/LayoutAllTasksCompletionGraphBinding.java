/*
 * Wraps an already-inflated graph layout: bind hands the view to the private constructor, which
 * casts it to the root RelativeLayout and looks up each child by id once. Callers then read the
 * children through final fields instead of searching the tree again.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;
import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

/** The views of layout_all_tasks_completion_graph that AllTasksCompletionGraphView uses. */
public final class LayoutAllTasksCompletionGraphBinding {
    public final RelativeLayout root;
    public final LinearLayout layoutPercentageLabels;
    public final FlexboxLayout layoutBars;
    public final FlexboxLayout layoutBarsXLabel;
    public final IconicsImageView imageViewPrevious;
    public final IconicsImageView imageViewNext;
    public final TextView textViewSelectedTask;
    public final TextView textViewSelectedPercentage;

    private LayoutAllTasksCompletionGraphBinding(View view) {
        // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
        root = (RelativeLayout) view;
        // findChildViewById searches the root's descendants for the id. An id that isn't found
        // leaves its field null, because nothing here checks the result.
        layoutPercentageLabels = ViewBindings.findChildViewById(view, R.id.layoutPercentageLabels);
        layoutBars = ViewBindings.findChildViewById(view, R.id.layoutBars);
        layoutBarsXLabel = ViewBindings.findChildViewById(view, R.id.layoutBarsXLabel);
        imageViewPrevious = ViewBindings.findChildViewById(view, R.id.imageViewPrevious);
        imageViewNext = ViewBindings.findChildViewById(view, R.id.imageViewNext);
        textViewSelectedTask = ViewBindings.findChildViewById(view, R.id.textViewSelectedTask);
        textViewSelectedPercentage = ViewBindings.findChildViewById(view, R.id.textViewSelectedPercentage);
    }

    public static LayoutAllTasksCompletionGraphBinding bind(View view) {
        return new LayoutAllTasksCompletionGraphBinding(view);
    }
}
