/*
 * Ties the empty-view observer's registration to the RecyclerView's window attachment: the
 * observer is registered at most once per attach and removed on detach, when queued pending moves
 * are also discarded.
 */
package app.reorder;

import android.view.View;

import androidx.annotation.NonNull;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public boolean registered;

    public AttachStateListener(ReorderableAdapter reorderableAdapter) {
        this.adapter=reorderableAdapter;
    }

    public final ReorderableAdapter adapter;

    @Override
    public void onViewAttachedToWindow(@NonNull View v) {
        // Without this flag a repeated attach would register the same observer twice.
        if (registered) return;
        registered = true;
        adapter.registerAdapterDataObserver(adapter.emptyViewObserver);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View v) {
        if (registered) {
            registered = false;
            adapter.unregisterAdapterDataObserver(adapter.emptyViewObserver);
        }
        adapter.pendingMoves.clear();
    }
}
