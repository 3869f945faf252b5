/*
 * Computes how fast the list scrolls while a dragged item is past its edge, and shares its
 * interpolators and view helper with the item-touch classes through static fields.
 */
package itemtouch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b2_2;
import androidx.viewpager2.R;

import app.interpolator.IndexedInterpolator;

public abstract class ItemTouchCallback {
    public static final IndexedInterpolator timeInterpolator = new IndexedInterpolator(5);
    public static final IndexedInterpolator distanceInterpolator = new IndexedInterpolator(6);
    public static final ItemTouchUIUtilImpl uiImpl = new ItemTouchUIUtilImpl();
    /**
     * Pixels per frame, or -1 until the first scroll calculation reads it from a dimension
     * resource.
     */
    public int maxDragScrollPerFrame;

    public abstract void onChildDraw(Canvas canvas, RecyclerView recyclerView, b2_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);

    public ItemTouchCallback() {
        this.maxDragScrollPerFrame = -1;
    }

    public static void clearView(b2_2 viewHolder) {
        uiImpl.clearView(viewHolder.a);
    }

    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, long msSinceStartScroll) {
        float timeRatio;
        int currentMax = this.maxDragScrollPerFrame;
        if (currentMax == -1) {
            this.maxDragScrollPerFrame = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        int maxScroll = this.maxDragScrollPerFrame;
        int abs = Math.abs(viewSizeOutOfBounds);
        int signum = (int) Math.signum((float) viewSizeOutOfBounds);
        // Overshoot as a share of the view size, capped at 1, so the distance interpolator gets a
        // value from 0 to 1, scaled by the maximum scroll with the overshoot's sign.
        float min = Math.min(1.0f, (((float) abs) * 1.0f) / ((float) viewSize));
        int interpolation = (int) (distanceInterpolator.getInterpolation(min) * ((float) (signum * maxScroll)));
        // Speed ramps up over 2000 ms: 500 ms gives a time ratio of 0.25.
        if (msSinceStartScroll <= 2000) {
            timeRatio = ((float) msSinceStartScroll) / 2000.0f;
        } else {
            timeRatio = 1.0f;
        }
        int interpolation2 = (int) (((float) interpolation) * timeInterpolator.getInterpolation(timeRatio));
        // A result truncated to 0 becomes one pixel in the overshoot's direction; an overshoot of
        // 0 also lands here and yields -1.
        if (interpolation2 == 0) {
            return viewSizeOutOfBounds > 0 ? 1 : -1;
        }
        return interpolation2;
    }
}
