// Stand-in for MaterialCalendarView 2.x (the library is not served): called members only. It shows a
// title (month and year) with previous/next arrows and a grid of the days of one week or one month,
// marks the selected day and reports a tapped day to the OnDateSelectedListener. Each day cell is a
// TextView whose tag is its CalendarDay (findViewWithTag(CalendarDay.from(y, m, d)).performClick()).
// DayViewDecorators give a day cell its background and selection drawables; days outside the minimum
// and maximum dates are greyed and not selectable.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SHOW_NONE = 0;
    public static final int SHOW_DECORATED_DISABLED = 4;
    public static final int SHOW_DEFAULTS = SHOW_DECORATED_DISABLED;
    private int selectionMode = SELECTION_MODE_SINGLE;
    /**
     * SHOW_NONE is the start value here, while the library starts at SHOW_DEFAULTS. Render never
     * reads these flags, so in month mode the other months' days always show, in grey when they
     * are in range and enabled.
     */
    private int showOtherDates = SHOW_NONE;
    private int weekDayTextGravity = Gravity.CENTER;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    /**
     * Weeks unless the layout's mcv_calendarMode reads month, while the library defaults to
     * months.
     */
    private CalendarMode mode = CalendarMode.WEEKS;
    /**
     * Monday is fixed here; the library takes the locale's first day of the week unless the layout
     * sets one.
     */
    private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
    private CalendarDay currentDate = CalendarDay.today();
    private CalendarDay selectedDate;
    private int selectionColor = Color.parseColor("#3F51B5");
    // The selected day's number: the theme's text colour on its main colour, else white.
    private int selectedTextColor = Color.WHITE;
    // An unmarked selected day's number: the theme's text colour on its secondary colour, else as above.
    private int selectionTextColor = Color.WHITE;
    private OnDateSelectedListener listener;
    private OnMonthChangedListener monthListener;
    private final LinearLayout topbar;
    private final TextView title;

    public MaterialCalendarView(Context context) { this(context, null); }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The selected day takes the theme's main colour (the library's default is a theme colour too, its accent).
        TypedValue primary = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true)) selectionColor = primary.data;
        if (context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnPrimary, primary, true)) selectedTextColor = selectionTextColor = primary.data;
        // A theme with a secondary colour (Today's calendar, which sits on the main colour) fills the selected day with it.
        if (context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorSecondary, primary, true)) selectionColor = primary.data;
        if (context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnSecondary, primary, true)) selectionTextColor = primary.data;
        if (attrs != null && "month".equals(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "mcv_calendarMode"))) mode = CalendarMode.MONTHS;
        topbar = new LinearLayout(context);
        TextView previous = cell("<");
        title = cell("");
        TextView next = cell(">");
        previous.setOnClickListener(v -> goToPrevious());
        next.setOnClickListener(v -> goToNext());
        topbar.addView(previous);
        topbar.addView(title);
        topbar.addView(next);
        addView(topbar);
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) { this.listener = listener; }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) { this.monthListener = listener; }

    public CalendarDay getSelectedDate() { return selectedDate; }

    public void setSelectedDate(CalendarDay date) { selectedDate = date; render(); }

    public CalendarDay getCurrentDate() { return currentDate; }


    public void setCurrentDate(CalendarDay date) {
        boolean otherMonth = date.getYear() != currentDate.getYear() || date.getMonth() != currentDate.getMonth();
        currentDate = date;
        render();
        if (otherMonth && monthListener != null) monthListener.onMonthChanged(this, date);
    }

    public CalendarMode getCalendarMode() { return mode; }

    public void setTopbarVisible(boolean visible) { topbar.setVisibility(visible ? VISIBLE : GONE); }

    public int getSelectionMode() { return selectionMode; }

    /** SELECTION_MODE_NONE makes the days not selectable; any other mode selects one day. */
    public void setSelectionMode(int mode) { selectionMode = mode; render(); }

    public int getShowOtherDates() { return showOtherDates; }

    public void setShowOtherDates(int flags) { showOtherDates = flags; render(); }

    /** The colour behind the selected day when no decorator gives it a drawable. */
    public void setSelectionColor(int color) { selectionColor = color; render(); }

    public void setWeekDayTextGravity(int gravity) { weekDayTextGravity = gravity; render(); }

    public void addDecorators(DayViewDecorator... added) { decorators.addAll(Arrays.asList(added)); invalidateDecorators(); }

    public void addDecorator(DayViewDecorator decorator) { decorators.add(decorator); invalidateDecorators(); }

    public void removeDecorators() { decorators.clear(); invalidateDecorators(); }

    public void invalidateDecorators() { render(); }

    /**
     * Moves with no regard to the minimum and maximum dates, while the library's goToPrevious and
     * goToNext stop at the first and last page of the range.
     */
    public void goToPrevious() { setCurrentDate(CalendarDay.from(mode == CalendarMode.WEEKS ? currentDate.getDate().minusWeeks(1) : currentDate.getDate().minusMonths(1))); }

    public void goToNext() { setCurrentDate(CalendarDay.from(mode == CalendarMode.WEEKS ? currentDate.getDate().plusWeeks(1) : currentDate.getDate().plusMonths(1))); }

    public StateBuilder state() { return new StateBuilder(); }

    public final class StateBuilder {
        private CalendarMode newMode = mode;
        private DayOfWeek newFirstDay = firstDayOfWeek;
        private CalendarDay newMinimum = minimumDate;
        private CalendarDay newMaximum = maximumDate;

        public StateBuilder edit() { return this; }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) { newMode = mode; return this; }

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) { newFirstDay = day; return this; }

        public StateBuilder setMinimumDate(CalendarDay day) { newMinimum = day; return this; }

        public StateBuilder setMaximumDate(CalendarDay day) { newMaximum = day; return this; }

        public void commit() { mode = newMode; firstDayOfWeek = newFirstDay; minimumDate = newMinimum; maximumDate = newMaximum; render(); }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    private void render() {
        if (title == null) return;
        removeViews(1, getChildCount() - 1);
        LocalDate current = currentDate.getDate();
        title.setText(current.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        LocalDate start = mode == CalendarMode.WEEKS ? current : current.withDayOfMonth(1);
        start = start.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        LocalDate end = mode == CalendarMode.WEEKS ? start.plusDays(6)
                : current.with(TemporalAdjusters.lastDayOfMonth()).with(TemporalAdjusters.nextOrSame(firstDayOfWeek.minus(1)));
        LinearLayout names = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            TextView name = cell(firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            name.setGravity(weekDayTextGravity);
            names.addView(name);
        }
        addView(names);
        LinearLayout row = null;
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            if (row == null || row.getChildCount() == 7) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            CalendarDay calendarDay = CalendarDay.from(day);
            TextView view = cell(String.valueOf(day.getDayOfMonth()));
            view.setTag(calendarDay);
            DayViewFacade facade = new DayViewFacade();
            // Each render calls decorate for every day its decorator accepts, so once per matching
            // cell. The library calls decorate once per decorator and reuses that facade for all
            // matching days.
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(calendarDay)) decorator.decorate(facade);
            }
            boolean inRange = (minimumDate == null || !day.isBefore(minimumDate.getDate()))
                    && (maximumDate == null || !day.isAfter(maximumDate.getDate()));
            boolean selected = calendarDay.equals(selectedDate);
            Drawable background = selected && facade.selectionDrawable != null ? facade.selectionDrawable : facade.backgroundDrawable;
            if (background != null) view.setBackground(background);
            if (!inRange || facade.daysDisabled) {
                view.setTextColor(Color.LTGRAY);
                row.addView(view);
                continue;
            }
            if (selected && background == null) {
                view.setBackgroundColor(selectionColor);
                view.setTextColor(selectionTextColor);
            } else if (mode == CalendarMode.MONTHS && day.getMonthValue() != current.getMonthValue()) {
                view.setTextColor(Color.GRAY);
            }
            if (selected && background != null) view.setTextColor(selectedTextColor);
            if (selectionMode != SELECTION_MODE_NONE) view.setOnClickListener(v -> {
                setSelectedDate(calendarDay);
                if (listener != null) listener.onDateSelected(this, calendarDay, true);
            });
            row.addView(view);
        }
    }
}
