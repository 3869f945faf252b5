/*
 * Gathers the fifteen views of the notifications screen into public final fields, set once by the
 * constructor in the order of its parameters. root comes first, and the rest follow alphabetically
 * by name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The fragment_notifications views of the Notifications screen, in the order that NotificationsFragment passes them.
 */
public final class NotificationsBinding {
    public final RelativeLayout root;
    public final ImageView imageViewBack;
    public final RelativeLayout layoutNotificationTone;
    public final RelativeLayout layoutPlanForToday;
    public final RelativeLayout layoutPlanForTodayTimePicker;
    public final RelativeLayout layoutResultForToday;
    public final RelativeLayout layoutResultForTodayTimePicker;
    /**
     * The two switches are adjacent SwitchCompat parameters, so the order at the call site alone
     * decides which field refers to which switch.
     */
    public final SwitchCompat switchCompatPlanForToday;
    public final SwitchCompat switchCompatResultForToday;
    public final TextView textViewPlanForTodayTime;
    public final TextView textViewPlansForTodayDescription;
    public final TextView textViewResultForTodayDescription;
    public final TextView textViewResultForTodayTime;
    public final View viewSeparator1;
    public final View viewSeparator2;

    /**
     * Same-typed parameters are matched only by position: five RelativeLayouts after root, two
     * SwitchCompats, four TextViews and two separators. Because of name order, the TextViews run
     * plan time, plans description, result description, result time. A caller passing both groups
     * as time then description would still compile, and textViewResultForTodayDescription and
     * textViewResultForTodayTime would swap views.
     */
    public NotificationsBinding(RelativeLayout root, ImageView imageViewBack, RelativeLayout layoutNotificationTone, RelativeLayout layoutPlanForToday, RelativeLayout layoutPlanForTodayTimePicker, RelativeLayout layoutResultForToday, RelativeLayout layoutResultForTodayTimePicker, SwitchCompat switchCompatPlanForToday, SwitchCompat switchCompatResultForToday, TextView textViewPlanForTodayTime, TextView textViewPlansForTodayDescription, TextView textViewResultForTodayDescription, TextView textViewResultForTodayTime, View viewSeparator1, View viewSeparator2) {
        this.root = root;
        this.imageViewBack = imageViewBack;
        this.layoutNotificationTone = layoutNotificationTone;
        this.layoutPlanForToday = layoutPlanForToday;
        this.layoutPlanForTodayTimePicker = layoutPlanForTodayTimePicker;
        this.layoutResultForToday = layoutResultForToday;
        this.layoutResultForTodayTimePicker = layoutResultForTodayTimePicker;
        this.switchCompatPlanForToday = switchCompatPlanForToday;
        this.switchCompatResultForToday = switchCompatResultForToday;
        this.textViewPlanForTodayTime = textViewPlanForTodayTime;
        this.textViewPlansForTodayDescription = textViewPlansForTodayDescription;
        this.textViewResultForTodayDescription = textViewResultForTodayDescription;
        this.textViewResultForTodayTime = textViewResultForTodayTime;
        this.viewSeparator1 = viewSeparator1;
        this.viewSeparator2 = viewSeparator2;
    }
}
