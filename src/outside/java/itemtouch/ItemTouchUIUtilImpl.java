/*
 * Positions a dragged or swiped item view by translation and, while it is active, lifts it above
 * its siblings, keeping its original elevation in a view tag; clearView restores that elevation
 * and zeroes the translation.
 */
package itemtouch;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.R;

import java.util.WeakHashMap;

import app.ui.CommonHelpersKt;
import app.view.ViewAnimators;
import app.view.ViewElevation;

public final class ItemTouchUIUtilImpl extends CommonHelpersKt {
    public final void clearView(View view) {
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        // Elevation is restored only when the tag holds a Float; the tag and the translation are
        // reset in any case.
        if (tag != null && (tag instanceof Float)) {
            WeakHashMap weakHashMap = ViewAnimators.animatorMap;
            ViewElevation.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        WeakHashMap weakHashMap2 = ViewAnimators.animatorMap;
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    public final void drawView(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Raise the active item above every other child while it is dragged
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            WeakHashMap weakHashMap = ViewAnimators.animatorMap;
            // The elevation before raising goes into the tag, whose non-null value also stops
            // later active frames from raising the view again.
            Float originalElevation = ViewElevation.getElevation(view);
            int childCount = recyclerView.getChildCount();
            // Starting at 0, the view goes 1 above the highest sibling: siblings at 2 and 4 put it
            // at 5, and siblings all at 0 or below put it at 1.
            float maxElevation = 0.0f;
            for (int index = 0; index < childCount; index++) {
                View childAt = recyclerView.getChildAt(index);
                if (childAt != view) {
                    WeakHashMap weakHashMap2 = ViewAnimators.animatorMap;
                    float elevation = ViewElevation.getElevation(childAt);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            ViewElevation.setElevation(view, maxElevation + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }
        WeakHashMap weakHashMap3 = ViewAnimators.animatorMap;
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }
}
