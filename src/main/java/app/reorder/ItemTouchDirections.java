package app.reorder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ItemTouchDirections {
    // Left, right, up and down movement flags.
    public static final List directions;

    static  {
        // Order is left, right, up, down; each value is a single bit that combines with the masks
        // in ReorderCallback.
        directions = CollectionsKt.listOf(new Integer[]{4, 8, 1, 2});
    }
}
