package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Typed references to the views of fragment_today: the header (frontView1 with the selected day
 * and premium icon, frontView2 the "today" button), the calendar, and the content column with the
 * views before the list, the list of the day's habits and the views after it.
 */
public final class TodayFragmentBinding {
    public final RelativeLayout root;
    public final RelativeLayout afterRecycler;
    public final RelativeLayout beforeRecycler;
    public final MaterialCalendarView calendarView;
    public final LinearLayout contentContainer;
    public final View frontView1;
    public final View frontView2;
    public final ImageView imageViewPremium;
    public final RecyclerView recyclerViewTodayTasks;
    public final TextView textViewSelectedDay;
    public final TextView textViewToday;

    public TodayFragmentBinding(RelativeLayout root, RelativeLayout afterRecycler, RelativeLayout beforeRecycler,
                                MaterialCalendarView calendarView, LinearLayout contentContainer, View frontView1,
                                ImageView imageViewPremium, RecyclerView recyclerViewTodayTasks,
                                TextView textViewSelectedDay, TextView textViewToday) {
        this.root = root;
        this.afterRecycler = afterRecycler;
        this.beforeRecycler = beforeRecycler;
        this.calendarView = calendarView;
        this.contentContainer = contentContainer;
        this.frontView1 = frontView1;
        this.frontView2 = textViewToday;
        this.imageViewPremium = imageViewPremium;
        this.recyclerViewTodayTasks = recyclerViewTodayTasks;
        this.textViewSelectedDay = textViewSelectedDay;
        this.textViewToday = textViewToday;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The first missing view throws, naming its id.
     */
    public static TodayFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.fragment_today, parent, attach);
        return new TodayFragmentBinding((RelativeLayout) view, find(view, R.id.afterRecycler), find(view, R.id.beforeRecycler),
                find(view, R.id.calendarView), find(view, R.id.contentContainer), find(view, R.id.frontView1),
                find(view, R.id.imageViewPremium), find(view, R.id.recyclerViewTodayTasks),
                find(view, R.id.textViewSelectedDay), find(view, R.id.textViewToday));
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
