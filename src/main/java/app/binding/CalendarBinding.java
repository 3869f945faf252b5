/*
 * Holds a MaterialCalendarView and three TextViews for the title, subtitle and date in final
 * fields. The constructor also takes the root layout and two IconicsImageView icons but keeps only
 * the calendar and the three texts. Those other views can then be reached only through the layout
 * they came from.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mikepenz.iconics.view.IconicsImageView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarBinding {
    @NonNull
    public final MaterialCalendarView calendarView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    public CalendarBinding(@NonNull RelativeLayout rootView,
                           @NonNull MaterialCalendarView calendarView,
                           @NonNull IconicsImageView selectionImageView,
                           @NonNull IconicsImageView hideCalendar,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull TextView dateText) {
        this.calendarView = calendarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
    }
}
