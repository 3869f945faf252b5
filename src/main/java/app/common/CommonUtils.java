package app.common;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.garvonex.daldavex.view.fragment.DayDecorationState;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * A calendar day's mark in [color]: a filled circle for a completed day, a ring for a skipped
     * (partly done) one, none otherwise; [linkedToPrevious] and [linkedToNext] add a band towards
     * the day before and after, joining the days of a streak.
     */
    public static LayerDrawable createDecoration(DayDecorationState state, boolean linkedToPrevious, boolean linkedToNext, int color) {
        GradientDrawable previous = band(linkedToPrevious ? color : Color.TRANSPARENT);
        GradientDrawable next = band(linkedToNext ? color : Color.TRANSPARENT);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (state == DayDecorationState.COMPLETED) {
            circle.setColor(color);
        } else if (state == DayDecorationState.SKIPPED) {
            circle.setColor(Color.TRANSPARENT);
            circle.setStroke(4, color);
        } else {
            circle.setColor(Color.TRANSPARENT);
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{previous, next, circle});
        layers.setLayerInset(0, 0, 0, 50, 0);
        layers.setLayerInset(1, 50, 0, 0, 0);
        return layers;
    }

    private static GradientDrawable band(int color) {
        GradientDrawable band = new GradientDrawable();
        band.setColor(Color.argb(Color.alpha(color) / 3, Color.red(color), Color.green(color), Color.blue(color)));
        return band;
    }
}
