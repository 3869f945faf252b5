/*
 * Binds the day picker layout. bind looks up each of the six required children by id and throws an
 * exception naming the first one that is absent. It then casts them in order and passes them, with
 * the root, to the private constructor, so every field of a returned binding is non-null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/** The views of layout_day_picker that DayPickerView uses. */
public final class LayoutDayPickerBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final MaterialCalendarView calendarView;
    @NonNull
    public final ImageView imageViewNext;
    @NonNull
    public final ImageView imageViewPrevious;
    @NonNull
    public final TextView textViewSave;
    @NonNull
    public final TextView textViewSelectedMonth;
    @NonNull
    public final TextView textViewToday;

    private LayoutDayPickerBinding(RelativeLayout root, MaterialCalendarView calendarView, ImageView imageViewNext,
                                   ImageView imageViewPrevious, TextView textViewSave, TextView textViewSelectedMonth,
                                   TextView textViewToday) {
        this.root = root;
        this.calendarView = calendarView;
        this.imageViewNext = imageViewNext;
        this.imageViewPrevious = imageViewPrevious;
        this.textViewSave = textViewSave;
        this.textViewSelectedMonth = textViewSelectedMonth;
        this.textViewToday = textViewToday;
    }

    @NonNull
    public static LayoutDayPickerBinding bind(@NonNull View rootView) {
        // The order of these ids must match the casts below: index 0 is the calendar, 1 and 2 are
        // the arrows, and 3 to 5 are the text views. Reordering one list without the other puts a
        // view in the wrong field or throws ClassCastException.
        int[] ids = {R.id.calendarView, R.id.imageViewNext, R.id.imageViewPrevious, R.id.textViewSave,
                R.id.textViewSelectedMonth, R.id.textViewToday};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its full resource name, so the message
                // names the missing layout child rather than a bare number.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new LayoutDayPickerBinding((RelativeLayout) rootView, (MaterialCalendarView) views[0],
                (ImageView) views[1], (ImageView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
