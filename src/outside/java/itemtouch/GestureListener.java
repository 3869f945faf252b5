/*
 * Reacts to gestures on the RecyclerView watched by an ItemTouchExtension: every down is reported
 * as handled, context clicks get the default behaviour, and a long press on a child view calls
 * TrackIdGenerator.generate on the RecyclerView.
 */
package itemtouch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import app.view.TrackIdGenerator;
import app.view.ViewAnimators;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ItemTouchExtension helper;

    public GestureListener(ItemTouchExtension itemTouchExtension) {
        this.helper = itemTouchExtension;
    }

    @Override
    public final boolean onContextClick(MotionEvent motionEvent) {
        return super.onContextClick(motionEvent);
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        ItemTouchExtension itemTouchExtension = this.helper;
        View child = itemTouchExtension.findChildView(motionEvent);
        // Nothing happens when no child lies under the press or when recyclerView.K returns null
        // for that child.
        if (child != null && itemTouchExtension.recyclerView.K(child) != null) {
            RecyclerView recyclerView = itemTouchExtension.recyclerView;
            itemTouchExtension.callback.getClass();
            WeakHashMap weakHashMap = ViewAnimators.animatorMap;
            TrackIdGenerator.generate(recyclerView);
        }
    }
}
