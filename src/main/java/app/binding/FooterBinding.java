/*
 * Inflates layout_task_completion_graph and binds its views by id. inflate fills an array with the
 * root in slot 0 and each found child after it, then the private constructor casts every slot into
 * its field in that same order. A missing id stops inflate with that id's resource name, so no
 * binding is returned unless every field is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * The views of layout_task_completion_graph that TaskCompletionGraphView uses: its title and
 * weekly/monthly switch, the selected bar's range and percentage, the percentage labels, the bars
 * with their x labels, and the footer with the page arrows, this period and the average.
 */
public final class FooterBinding {
    public final RelativeLayout layoutTasksCompletionGraphRoot;
    public final RelativeLayout layoutHeader;
    public final TextView textViewTaskCompletionGraph;
    public final LinearLayout layoutChartType;
    public final TextView textViewWeekly;
    public final TextView textViewMonthly;
    public final TextView textViewSelectedRange;
    public final TextView textViewSelectedPercentage;
    public final LinearLayout layoutPercentageLabels;
    public final LinearLayout layoutBars;
    public final LinearLayout layoutBarsXLabel;
    public final RelativeLayout layoutGraphFooter;
    public final IconicsImageView imageViewPrevious;
    public final IconicsImageView imageViewNext;
    public final TextView textViewThisPeriod;
    public final TextView textViewThisPeriodValue;
    public final TextView textViewPeriodAverage;
    public final TextView textViewPeriodAverageValue;

    /**
     * Slot n holds the view for ids[n - 1] in inflate. An id added there must be added here at the
     * same position, or the casts shift and fail.
     */
    private FooterBinding(View[] views) {
        this.layoutTasksCompletionGraphRoot = (RelativeLayout) views[0];
        this.layoutHeader = (RelativeLayout) views[1];
        this.textViewTaskCompletionGraph = (TextView) views[2];
        this.layoutChartType = (LinearLayout) views[3];
        this.textViewWeekly = (TextView) views[4];
        this.textViewMonthly = (TextView) views[5];
        this.textViewSelectedRange = (TextView) views[6];
        this.textViewSelectedPercentage = (TextView) views[7];
        this.layoutPercentageLabels = (LinearLayout) views[8];
        this.layoutBars = (LinearLayout) views[9];
        this.layoutBarsXLabel = (LinearLayout) views[10];
        this.layoutGraphFooter = (RelativeLayout) views[11];
        this.imageViewPrevious = (IconicsImageView) views[12];
        this.imageViewNext = (IconicsImageView) views[13];
        this.textViewThisPeriod = (TextView) views[14];
        this.textViewThisPeriodValue = (TextView) views[15];
        this.textViewPeriodAverage = (TextView) views[16];
        this.textViewPeriodAverageValue = (TextView) views[17];
    }

    /**
     * The root is the graph layout itself, slot 0.
     */
    public RelativeLayout getRoot() {
        return layoutTasksCompletionGraphRoot;
    }

    public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root rather than the parent,
        // while the parent's layout params are still used.
        View root = inflater.inflate(R.layout.layout_task_completion_graph, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Seventeen child ids, in field order after the root.
        int[] ids = {R.id.layoutHeader, R.id.textViewTaskCompletionGraph, R.id.layoutChartType, R.id.textViewWeekly, R.id.textViewMonthly, R.id.textViewSelectedRange, R.id.textViewSelectedPercentage, R.id.layoutPercentageLabels, R.id.layoutBars, R.id.layoutBarsXLabel, R.id.layoutGraphFooter, R.id.imageViewPrevious, R.id.imageViewNext, R.id.textViewThisPeriod, R.id.textViewThisPeriodValue, R.id.textViewPeriodAverage, R.id.textViewPeriodAverageValue};
        // One slot more than ids, for the root: 18 in all.
        View[] views = new View[ids.length + 1];
        views[0] = root;
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches under root; for example, ids[0], layoutHeader, lands in
            // slot 1.
            views[i + 1] = ViewBindings.findChildViewById(root, ids[i]);
            // The first missing id ends the loop, so ids after it are not checked.
            if (views[i + 1] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Only reached once all 18 slots are filled.
        return new FooterBinding(views);
    }
}
