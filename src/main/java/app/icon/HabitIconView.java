package app.icon;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;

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
}
