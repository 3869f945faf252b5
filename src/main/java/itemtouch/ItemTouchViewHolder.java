package itemtouch;

import android.view.View;

/**
 * Marks a list row that the swipe helper (ItemTouchExtension) may open to show its actions.
 */
public interface ItemTouchViewHolder {
    /** The part of the row that a swipe slides aside. */
    View foregroundView();
}
