/*
 * Stores three RelativeLayouts in the order they are passed, first to third. Because all three
 * share one type, only the argument order at the call site decides which layout each field refers
 * to.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ThreeLayoutBinding {
    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    public ThreeLayoutBinding(@NonNull RelativeLayout firstLayout,
                              @NonNull RelativeLayout secondLayout,
                              @NonNull RelativeLayout thirdLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
}
