/*
 * Recomputes the RecyclerView's visibility after inserts, removals and full changes, making the
 * list itself GONE while its adapter reports zero items and VISIBLE otherwise.
 */
package app.reorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Hides the RecyclerView while its adapter has no items. */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    public RecyclerView recyclerView;

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        updateEmptyView();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        updateEmptyView();
    }

    @Override
    public void onChanged() {
        updateEmptyView();
    }

    public final void updateEmptyView() {
        RecyclerView rv = recyclerView;
        // With no RecyclerView set, as after the adapter detaches, nothing is updated.
        if (rv == null) return;

        // A missing adapter counts as not empty, so the list stays visible.
        boolean isEmpty = rv.getAdapter() != null && rv.getAdapter().getItemCount() == 0;
        View emptyView = recyclerView;
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }


    }
}
