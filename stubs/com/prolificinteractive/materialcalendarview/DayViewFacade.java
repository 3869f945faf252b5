// Stand-in for MaterialCalendarView 2.x's DayViewFacade (the library is not served): what decorators set on a day cell.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

public final class DayViewFacade {
    Drawable backgroundDrawable;
    Drawable selectionDrawable;
    boolean daysDisabled;

    public void setBackgroundDrawable(Drawable drawable) { backgroundDrawable = drawable; }

    public void setSelectionDrawable(Drawable drawable) { selectionDrawable = drawable; }

    public void setDaysDisabled(boolean disabled) { daysDisabled = disabled; }
}
