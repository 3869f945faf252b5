/*
 * Holds a Paint with an optional ColorStateList and the last state set, so a tint can be resolved
 * for each drawable state and written into the paint. setStateAndApply resolves the colour and
 * reports whether the paint colour changed, while setAlphaIfChanged writes alpha only when it
 * differs.
 */
package app.icon;

import android.content.res.ColorStateList;
import android.graphics.Paint;

public final class TintPaintState {
    public ColorStateList colorList;
    public final Paint paint;
    public int[] stateSet;

    public TintPaintState(Paint paint2) {
        this.paint = paint2;
        paint2.setAlpha(255);
    }

    public final boolean isStateful() {
        ColorStateList colorStateList = this.colorList;
        return colorStateList != null && colorStateList.isStateful();
    }

    public final boolean setStateAndApply(int[] iArr) {
        this.stateSet = iArr;
        ColorStateList colorStateList = this.colorList;
        // With no list the resolved colour is 0; otherwise the list's default colour is the
        // fallback when no entry matches the state set.
        int p0 = colorStateList == null ? 0 : colorStateList.getDefaultColor();
        ColorStateList colorStateList2 = this.colorList;
        int defaultColor = colorStateList2 == null ? p0 : colorStateList2.getColorForState(this.stateSet, p0);
        int color = this.paint.getColor();
        this.paint.setColor(defaultColor);
        return defaultColor != color;
    }

    public final void setAlphaIfChanged(int alpha) {
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
        }
    }

    @Override
    public final String toString() {
        int color = this.paint.getColor();
        return "color=#" + Integer.toHexString(color) + ", state=" + this.stateSet + ", colorList=" + this.colorList;
    }
}
