package app.ui.resources;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.garvonex.daldavex.app.App;

import app.logging.AppLogger;

public abstract class AppUtils {

    /** The mood opened last from the moods history, shown while the stored copy loads. */
    public static app.calc.Mood currentMood;


    public static final String[] getStringArray2(final int arrayId)
    {
        String[] result = App.getInstance().getResources().getStringArray(arrayId);

        return result;
    }

    /** Sets the colour of an icon of the app's icon fonts. */
    public static void setColor(com.mikepenz.iconics.IconicsDrawable icon, int color) {
        com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt.setColorInt(icon, color);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(App.getInstance(),
                colorResId);
    }

    public static final int getActivityThemeColor(Activity $this$getThemeColor, int
            attrId) {
        if ($this$getThemeColor == null) {
            AppLogger.error("Activity is null when getting color from attribute!");
            return AppUtils.getColor(android.R.color.transparent);
        }

        TypedValue typedValue = new TypedValue();
        $this$getThemeColor.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static final int getThemeColor(int attrId, Resources.Theme theme) {

        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static final int getColorByName(String colorResName) {
        return AppUtils.getColor(App.getInstance().getResources().getIdentifier(colorResName,
                "color", App.getInstance().getPackageName()));
    }

    public static final float getDimension2(final int dimensionResId) {
        return App.getInstance().getResources().getDimension(dimensionResId);
    }

    public static final Drawable getDrawableByName(String drawableResName) {
        return AppUtils.getDrawable(App.getInstance().getResources().getIdentifier(drawableResName,
                "drawable", App.getInstance().getPackageName()));
    }

    public static Drawable getDrawable(int id) {
        Drawable tempRet =
                ContextCompat.getDrawable(App.getInstance(),
                        id);

        return tempRet;
    }

    public static final Integer getDrawableId(String drawableResName) {

        return App.getInstance().getResources().getIdentifier(drawableResName, "drawable",
                App.getInstance().getPackageName());
    }

    public static final String getQuantityString2(final int pluralResId, final int quantity) {
        String result = App.getInstance().getResources().getQuantityString(pluralResId,
                quantity);

        return result;
    }

    public static final String getString2(final int stringResId) {
        String result = App.getInstance().getResources().getString(stringResId);

        return result;
    }

    public static final String getStringByName(final String stringResName) {
        return AppUtils.getString2(App.getInstance().getResources().getIdentifier
                (stringResName, "string",
                        App.getInstance().getPackageName()));
    }

}
