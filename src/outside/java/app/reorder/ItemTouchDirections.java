package app.reorder;

import java.util.List;

import app.util3.AppUtils;

public abstract class ItemTouchDirections {
    // Left, right, up and down movement flags.
    public static final List directions;

    static  {
        // Order is left, right, up, down; each value is a single bit that combines with the masks
        // in ReorderCallback.
        directions = AppUtils.listOf(new Integer[]{4, 8, 1, 2});
    }
}
