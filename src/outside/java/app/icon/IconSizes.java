/*
 * Base type that turns an icon size into pixels using Resources, with shared size constants of 24
 * and 1.
 */
package app.icon;

import android.content.res.Resources;

public abstract class IconSizes {
    public static final IconSize icon24 = new IconSize(Float.valueOf(24.0F));
    public static final IconSize icon1 = new IconSize(Float.valueOf(1.0F));

    public abstract int getPixelSize(Resources resources);
}
