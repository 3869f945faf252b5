/*
 * Holds a root RelativeLayout, an ImageView, a content RelativeLayout and a RecyclerView. The
 * otherLayout argument is accepted but no field keeps it. Three parameters share the
 * RelativeLayout type, so the compiler cannot catch rootView, contentLayout and otherLayout passed
 * in the wrong order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView imageView,
                                 @NonNull RelativeLayout contentLayout,
                                 @NonNull RelativeLayout otherLayout,
                                 @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
}
