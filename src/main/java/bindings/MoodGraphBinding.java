/*
 * Groups the graph's five views as final fields set once, so the graph view reads them directly
 * instead of looking each one up by id.
 */
package bindings;

import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

/** The views of layout_mood_per_day_of_week_graph that MoodPerDayOfWeekGraphView uses. */
public final class MoodGraphBinding {
    /**
     * The three flexbox rows hold the bars, their x-axis labels and the mood icons.
     */
    public final FlexboxLayout layoutBars;
    public final FlexboxLayout layoutBarsXLabel;
    public final FlexboxLayout layoutMoodsIcons;
    public final TextView textViewSelectedDay;
    public final TextView textViewSelectedPercentage;

    /**
     * No null checks are made; whatever views the caller passes, null included, are stored as
     * given.
     */
    public MoodGraphBinding(FlexboxLayout layoutBars, FlexboxLayout layoutBarsXLabel, FlexboxLayout layoutMoodsIcons,
            TextView textViewSelectedDay, TextView textViewSelectedPercentage) {
        this.layoutBars = layoutBars;
        this.layoutBarsXLabel = layoutBarsXLabel;
        this.layoutMoodsIcons = layoutMoodsIcons;
        this.textViewSelectedDay = textViewSelectedDay;
        this.textViewSelectedPercentage = textViewSelectedPercentage;
    }
}
