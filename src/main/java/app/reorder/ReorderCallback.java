/*
 * Drives drag-to-reorder for a ReorderableAdapter's rows and turns a finished drag into new task
 * orders. onMove moves rows within the adapter's item list one step at a time and stores the start
 * and latest positions on the adapter. clearView reads those positions, rewrites the order field
 * of the affected tasks in a sorted copy of the view model's task list, launches an update with
 * that list and queues a PendingMove. The adapter's holder and toPosition mark a drag in progress
 * and are shared by both methods, so nothing is saved unless onMove ran first.
 */
package app.reorder;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ReorderHolder;
import app.calc.Task2;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import app.ui.handlers.TasksFragmentHolder;

import app.logging.AppLogger;

import daldavex.viewmodel.TasksUpdateCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.garvonex.daldavex.view.fragment.TasksFragment;
import com.garvonex.daldavex.viewmodel.TasksViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import moves.PendingMove;

import sorting.TaskComparator;

public final class ReorderCallback extends ItemTouchHelper.Callback {

    public final ReorderableAdapter adapter;

    public int dragFlags;
    public int swipeFlags;
    public boolean longPressDragEnabled;
    public boolean swipeEnabled;

    public ReorderCallback(ReorderableAdapter adapter) {
        this.adapter = adapter;
        this.dragFlags = 3; // up | down
        this.swipeFlags = 8; // right
    }

    /**
     * Called when the drag ends: saves the new task order and records the move.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewHolder.itemView);
        // holder is set only by onMove, and toPosition stays -1 until a move happens, so a press
        // without a move saves nothing.
        if (adapter.holder != null && adapter.toPosition != -1) {
            TasksFragmentHolder host = adapter.host;
            if (host != null) {
                int fromPosition = adapter.fromPosition;
                int toPosition = adapter.toPosition;
                var h = (ReorderHolder)adapter.holder;

                AppLogger.log("Item moved from position " + fromPosition + " to " + toPosition);

                // A drag that ends where it started is logged but changes no orders; the move is
                // still queued below.
                if (fromPosition != toPosition) {
                    TasksFragment fragment = host.fragment;
                    List<Task2> tasksNew = (List<Task2>) fragment.getTasksViewModel().tasksSource.getValue();
                    if (tasksNew != null) {
                        // sortedWith returns a new list holding the same Task2 objects, so the
                        // order changes below happen on the tasks in the view model's current
                        // value; adapter positions are used directly as indices into this sorted
                        // list.
                        List<Task2> sortedTasks = CollectionsKt.sortedWith(tasksNew, new TaskComparator(18));
                        // Neighbours just swap their order values: if positions 2 and 3 hold
                        // orders 3 and 4, they end with 4 and 3.
                        if (Math.abs(fromPosition - toPosition) == 1) {
                            int f1Order = sortedTasks.get(fromPosition).order;
                            sortedTasks.get(fromPosition).order = sortedTasks.get(toPosition).order;
                            sortedTasks.get(toPosition).order = f1Order;
                            TasksViewModel viewModel = fragment.getTasksViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TasksUpdateCoroutine(viewModel, sortedTasks));
                        } else {
                            // Moving down lowers the order of every task after the start, up to
                            // the target, by one, and gives the moved task toPosition + 1. With
                            // orders 1 to 5 at positions 0 to 4, dragging 1 to 4 turns positions
                            // 2..4 from 3,4,5 into 2,3,4 and gives the moved task 5.
                            if (toPosition > fromPosition) {
                                for (int i = (fromPosition + 1); i <= toPosition; i++) {
                                    sortedTasks.get(i).order = sortedTasks.get(i).order - 1;
                                }
                                sortedTasks.get(fromPosition).order = toPosition + 1;
                            } else {
                                // Moving up is the reverse: dragging 4 to 1 raises positions 1..3
                                // from 2,3,4 to 3,4,5 and gives the moved task 2.
                                for (int i = toPosition; i < fromPosition; i++) {
                                    sortedTasks.get(i).order = sortedTasks.get(i).order + 1;
                                }
                                sortedTasks.get(fromPosition).order = toPosition + 1;
                            }
                            // As in the swap branch, the whole sorted list, not just the changed
                            // tasks, goes to the update coroutine in the view model's scope.
                            TasksViewModel viewModel = fragment.getTasksViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TasksUpdateCoroutine(viewModel, sortedTasks));
                        }
                    } else {
                        // Without a task list nothing is reordered, and the problem is reported to
                        // both loggers.
                        Exception e = new Exception("Tasks var is null when ordering tasks by user!");
                        AppLogger.logException(e);
                        CrashlyticsManager.logException(e);
                    }
                }
            }
        // Reached whenever a drag moved something, even with no host or task list, so the queue
        // can also get moves that were never saved.
        PendingMove pm = new PendingMove(adapter.fromPosition, adapter.toPosition, adapter.hasHeader);
        adapter.pendingMoves.offer(pm);

        // Resetting holder and toPosition ends the drag, so the next onMove records a fresh
        // fromPosition; fromPosition itself is left as is.
        adapter.holder = null;

        adapter.toPosition = -1;
        }
        if (viewHolder instanceof DraggableViewHolder) {
            for (Number i : (List<Number>) ItemTouchDirections.directions ) { i.intValue(); }
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(((DraggableViewHolder) viewHolder).itemView);
        }
    }

    @Override
    public int getMovementFlags(
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView.ViewHolder viewHolder
    ) {
        // Every holder passed here must be a DraggableViewHolder, or the cast throws. With the
        // defaults, a draggable row that is not swipeable gets drag 3, swipe 0 and all 3, giving
        // (3 << 16) | 3 = 196611.
        DraggableViewHolder draggableViewHolder = (DraggableViewHolder)viewHolder;
        int dragFlags = (draggableViewHolder.isDraggable()) ? this.dragFlags : 0;
        int swipeFlags = (draggableViewHolder.isSwipeable()) ? this.swipeFlags : 0;
        int allFlags = dragFlags | swipeFlags;
        // Drag flags in the third byte, swipe flags in the second, all enabled directions in the first.
        return (dragFlags << 16) | (swipeFlags << 8) | (allFlags << 0);
    }

    /* ---------------- Drawing ---------------- */

    @Override
    public void onChildDraw(
            @NonNull Canvas canvas,
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive
    ) {
        // Action state 1 is swiping.
        if (actionState != 1) {
            // Outside swiping, the default helper draws the row offset by dX and dY.
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                    canvas, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        } else {
            if (Float.compare(dX, 0.0F) != 0) {
                Float.compare(dY, 0.0F);
            }
            DraggableViewHolder draggableViewHolder = (DraggableViewHolder) viewHolder;
            for (Number i : (List<Number>) ItemTouchDirections.directions) {
                i.intValue();
            }
            // The swipe branch ends in the same default drawing call, so swiped rows are drawn
            // like dragged ones.
            View itemView = draggableViewHolder.itemView;
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                    canvas, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);
        }
        }

    /**
     * Moves the dragged row one step at a time as it passes a neighbour; the first step of a drag
     * remembers where it started (fromPosition, holder), each step where it is now (toPosition).
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Only the first step of a drag finds holder null, because clearView resets it.
        if (adapter.holder == null) {
            adapter.fromPosition = from;
            adapter.holder = new ReorderHolder(viewHolder);
        }
        // items holds no header entry, so with a header adapter position 3 is items index 2, while
        // notifyItemMoved still takes adapter positions.
        int headerAdjustment = adapter.hasHeader ? -1 : 0;
        adapter.items.add(to + headerAdjustment, adapter.items.remove(from + headerAdjustment));
        adapter.notifyItemMoved(from, to);
        adapter.toPosition = to;
        // Returning true tells ItemTouchHelper the row has moved, so it keeps comparing against
        // the new neighbours.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Starts false, so rows drag on long press only after a caller such as DragSession sets
        // it; swipeEnabled likewise starts false.
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }
}
