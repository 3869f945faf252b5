package app.reorder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.TasksFragmentHolder;

import queue.PendingMoveQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for reorderable rows with an optional header and footer.
 */
public abstract class ReorderableAdapter extends RecyclerView.Adapter<DraggableViewHolder> {

    /** Moves recorded when a drag ends. */
    @NonNull public final PendingMoveQueue pendingMoves = new PendingMoveQueue();

    /** Listens to item-count changes and hides the RecyclerView while it is empty. */
    @NonNull public final EmptyViewObserver emptyViewObserver=new EmptyViewObserver();

    /** Observes attach/detach and registers/unregisters the empty observer. */
    @NonNull public final AttachStateListener attachListener= new AttachStateListener(this);

    /* Toggles for header/footer presence. */
    public boolean hasHeader;

    public boolean hasFooter;

    /**
     * Holds only the content rows; header and footer rows are not stored here.
     */
    public final ArrayList items = new ArrayList<>();


    /**
     * Start position of the drag, read together with toPosition when the drag ends.
     */
    public int fromPosition;

    /**
     * -1 means no target; ReorderCallback saves an order only when this is set and resets it to -1
     * afterwards.
     */
    public int toPosition = -1;

    /**
     * Must be non-null for a finished drag to be saved; it is cleared once that drag is handled.
     */
    public Object holder;

    /**
     * Supplies the fragment whose view model receives the new task order; if null, the order is
     * not saved.
     */
    public TasksFragmentHolder host;


    /**
     * Called when attached to a RecyclerView.
     */
    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The view is set before the refresh so that the first update can see it.
        emptyViewObserver.recyclerView = recyclerView;
        emptyViewObserver.updateEmptyView();
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * Called when detached from the RecyclerView.
     */
    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        emptyViewObserver.recyclerView = null;
        emptyViewObserver.updateEmptyView();
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        // Moves queued for this RecyclerView do not outlive the detach.
        pendingMoves.clear();
    }


    // ---------------------------------------------------------------------------------------------
    // Abstract items
    // ---------------------------------------------------------------------------------------------
    @Override
    public abstract int getItemViewType(int position);



    // ---------------------------------------------------------------------------------------------
    // Basic adapter methods
    // ---------------------------------------------------------------------------------------------

    /** @return total number of rows including header and footer. */
    @Override
    public final int getItemCount() {
        // Example: a header, a footer and 3 items give 5 rows.
        int headerCount = hasHeader ? 1 : 0;
        int footerCount = hasFooter ? 1 : 0;
        int localCount = items.size();

        return headerCount + footerCount + localCount;
    }

    /** Binds the row at the given position. */
    @Override
    public final void onBindViewHolder(@NonNull DraggableViewHolder holder, int position, @NonNull List payloads) {
        // Every holder bound here must be a DraggableViewHolder, or the cast throws.
        DraggableViewHolder draggableHolder = (DraggableViewHolder) holder;
        getItemViewType(position);

        // With a header at position 0, positions shift by one; position 1 maps to items index 0.
        int headerAdjustment = hasHeader ? -1 : 0;
        Object item = items.get(headerAdjustment + position);
        onBindViewHolder(draggableHolder, position);
    }

    /** Forwards view recycling to the holder. */
    @Override
    public final void onViewRecycled(@NonNull DraggableViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
