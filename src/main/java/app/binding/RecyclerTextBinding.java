/*
 * Bundles a root RelativeLayout, a title TextView, a RecyclerView and a message TextView, all
 * stored unchanged. titleText and messageText share a type, so swapping them at the call site
 * compiles but fills the wrong views.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView messageText;

    public RecyclerTextBinding(@NonNull RelativeLayout rootView,
                               @NonNull TextView titleText,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TextView messageText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
    }
}
