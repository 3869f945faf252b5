/*
 * Inflates the today screen and binds its views into public final fields, failing fast when a
 * required view is absent. inflate() casts the inflated view to RelativeLayout, then resolves each
 * child through find(), which throws rather than returning null. The constructor just stores what
 * it receives. frontView1 and frontView2 are aliases set from layoutTopLeftIconsHolder and
 * textViewToday, so the constructor takes 17 views but fills 19 fields.
 */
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
import com.garvonex.daldavex.view.custom.TodayScreenViewAfterRecycler;
import com.garvonex.daldavex.view.custom.TodayScreenViewBeforeRecycler;

/**
 * Typed references to the views of fragment_today: the header waves, the top-left icons (chat,
 * tips, what's new, premium; also frontView1) and the "today" button (also frontView2), the weekly
 * calendar with the selected day, and the content column with the views before the list, the list
 * of the day's habits and the views after it.
 */
public final class TodayFragmentBinding {
    public final RelativeLayout root;
    public final TodayScreenViewAfterRecycler afterRecycler;
    public final TodayScreenViewBeforeRecycler beforeRecycler;
    public final MaterialCalendarView calendarView;
    public final LinearLayout contentContainer;
    /**
     * This is not a separate view. It holds the same object as layoutTopLeftIconsHolder, so
     * changes made through either field affect one view.
     */
    public final View frontView1;
    /**
     * This holds the same object as textViewToday and has no constructor parameter of its own.
     */
    public final View frontView2;
    public final ImageView imageViewChat;
    public final ImageView imageViewPremium;
    public final ImageView imageViewTips;
    public final ImageView imageViewWhatsNew;
    public final LinearLayout layoutTopLeftIconsHolder;
    public final LinearLayout layoutWeeklyCalendar;
    public final RecyclerView recyclerViewTodayTasks;
    public final TextView textViewSelectedDay;
    public final TextView textViewToday;
    public final View viewWave1;
    public final View viewWave2;
    public final View viewWave3;

    public TodayFragmentBinding(RelativeLayout root, TodayScreenViewAfterRecycler afterRecycler, TodayScreenViewBeforeRecycler beforeRecycler,
                                MaterialCalendarView calendarView, LinearLayout contentContainer,
                                ImageView imageViewChat, ImageView imageViewPremium, ImageView imageViewTips,
                                ImageView imageViewWhatsNew, LinearLayout layoutTopLeftIconsHolder,
                                LinearLayout layoutWeeklyCalendar, RecyclerView recyclerViewTodayTasks,
                                TextView textViewSelectedDay, TextView textViewToday, View viewWave1,
                                View viewWave2, View viewWave3) {
        this.root = root;
        this.afterRecycler = afterRecycler;
        this.beforeRecycler = beforeRecycler;
        this.calendarView = calendarView;
        this.contentContainer = contentContainer;
        // The aliases are assigned from the parameters rather than from new lookups, so they
        // always refer to the same views as the fields they copy.
        this.frontView1 = layoutTopLeftIconsHolder;
        this.frontView2 = textViewToday;
        this.imageViewChat = imageViewChat;
        this.imageViewPremium = imageViewPremium;
        this.imageViewTips = imageViewTips;
        this.imageViewWhatsNew = imageViewWhatsNew;
        this.layoutTopLeftIconsHolder = layoutTopLeftIconsHolder;
        this.layoutWeeklyCalendar = layoutWeeklyCalendar;
        this.recyclerViewTodayTasks = recyclerViewTodayTasks;
        this.textViewSelectedDay = textViewSelectedDay;
        this.textViewToday = textViewToday;
        this.viewWave1 = viewWave1;
        this.viewWave2 = viewWave2;
        this.viewWave3 = viewWave3;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The first missing view throws, naming its id.
     */
    public static TodayFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Java evaluates the arguments below left to right, so the cast happens first and the
        // lookups then run in this order. For example, if both afterRecycler and viewWave3 are
        // missing, the message names afterRecycler.
        View view = inflater.inflate(R.layout.fragment_today, parent, attach);
        return new TodayFragmentBinding((RelativeLayout) view, find(view, R.id.afterRecycler), find(view, R.id.beforeRecycler),
                find(view, R.id.calendarView), find(view, R.id.contentContainer), find(view, R.id.imageViewChat),
                find(view, R.id.imageViewPremium), find(view, R.id.imageViewTips), find(view, R.id.imageViewWhatsNew),
                find(view, R.id.layoutTopLeftIconsHolder), find(view, R.id.layoutWeeklyCalendar),
                find(view, R.id.recyclerViewTodayTasks), find(view, R.id.textViewSelectedDay),
                find(view, R.id.textViewToday), find(view, R.id.viewWave1), find(view, R.id.viewWave2),
                find(view, R.id.viewWave3));
    }

    /**
     * T is inferred from the constructor parameter each call feeds, and the cast to it is
     * unchecked here. A view of the wrong class therefore surfaces as ClassCastException in
     * inflate, not in this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the id into its package:type/name form for the message. If the
            // resources do not know the id, it throws Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
