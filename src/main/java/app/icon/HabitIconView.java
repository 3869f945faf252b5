package app.icon;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;

import kotlin.jvm.functions.Function1;

/**
 * One icon of the app's icon fonts (its iconicFullName, such as "cmd-music"), drawn as an
 * IconicsDrawable; a style such as app.resource.StyleApplier sets its colour and size.
 */
public class HabitIconView extends IconicsDrawable {
    public HabitIconView(Context context, String icon) {
        super(context, icon);
    }

    public final void setStyle(Function1<? super HabitIconView, ?> style) {
        style.invoke(this);
    }

    /** The icon's width and height, in pixels (whole pixels, truncated). */
    public final void setIconSize(float px) {
        IconicsDrawableExtensionsKt.setSizePx(this, (int) px);
    }

    public final void setIconColor(int color) {
        IconicsDrawableExtensionsKt.setColorInt(this, color);
    }
}
