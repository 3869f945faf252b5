/*
 * Drives dragging, swiping and tapping of RecyclerView items for an ItemTouchExtension, whose
 * fields hold the shared gesture state: active pointer, initial touch point, velocity tracker,
 * selected holder and recover animations. On a down, c records the touch and, if nothing is
 * selected, takes over an item that is still animating; it returns true whenever a holder ends up
 * selected. b works on the selected holder: moves update offsets, move the item and scroll, and an
 * up or cancel releases the selection. Both methods share mClick, so a tap with no real movement
 * clicks the child under the finger.
 */
package itemtouch;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.o1_2;

import java.util.ArrayList;

import app.widget.ItemTouchUtils;

public final class ItemTouchListener implements o1_2 {
    /**
     * Set on each down; b clears it on cancel, on pointer up, on any other action besides down, up
     * and move, and on a move whose X differs from the previous event's by more than touchSlop. If
     * it is still true on up, the child under the finger gets a click.
     */
    public boolean mClick;
    public final ItemTouchExtension helper;
    /**
     * X of the last down or move, the reference for that slop check.
     */
    public float mX;

    public ItemTouchListener(ItemTouchExtension itemTouchExtension) {
        this.helper = itemTouchExtension;
        this.mClick = false;
        this.mX = 0.0f;
    }

    @Override
    public final void e(boolean disallowIntercept) {
        if (disallowIntercept) {
            this.helper.select(null, 0);
        }
    }

    @Override
    public final void b(MotionEvent motionEvent) {
        View view;
        Log.d("TAG_RECOVERY_ANIMATION", "ItemTouchListener -> onTouchEvent() called");
        ItemTouchExtension itemTouchExtension = this.helper;
        itemTouchExtension.gestureDetector.onTouchEvent(motionEvent);
        Log.d("ItemTouchHelper", "on touch: x:" + itemTouchExtension.initialTouchX + "" + itemTouchExtension.initialTouchY + ", :" + motionEvent);
        VelocityTracker velocityTracker = itemTouchExtension.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // -1 means no gesture is tracked; it is set after up or cancel, and a down seen by c
        // stores a real pointer id.
        if (itemTouchExtension.activePointerId == -1) {
            Log.d("TAG_RECOVERY_ANIMATION", "ItemTouchListener -> onTouchEvent() returned 1");
            return;
        }
        int actionMasked = motionEvent.getActionMasked();
        int pointerIndex = motionEvent.findPointerIndex(itemTouchExtension.activePointerId);
        String str = "TAG_RECOVERY_ANIMATION";
        Log.d(str, "ItemTouchListener -> onTouchEvent() activePointerIndex = " + pointerIndex + " event = " + motionEvent + " mActivePointerId = " + itemTouchExtension.activePointerId);
        // findPointerIndex gives -1 when the active pointer is not in this event, and the swipe
        // check is then skipped.
        if (pointerIndex >= 0) {
            ItemTouchExtension.checkSelectForSwipe(actionMasked, pointerIndex, motionEvent, itemTouchExtension);
        }
        b2_2 selected = itemTouchExtension.selected;
        // Every step below needs a selected holder; without one the event is ignored.
        if (selected == null) {
            Log.d(str, "ItemTouchListener -> onTouchEvent() returned 2");
            return;
        }
        // On pointer up the replacement is taken at index 1 if the lifted pointer was at index 0,
        // otherwise at index 0: with two fingers down, lifting the first makes the second active.
        int newPointerIndex = 1;
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    // A cancel clears the tracker and mClick, then falls out of this chain into
                    // the same release code as an up, where the cleared mClick prevents a click.
                    if (actionMasked == 3) {
                        VelocityTracker velocityTracker2 = itemTouchExtension.velocityTracker;
                        if (velocityTracker2 != null) {
                            velocityTracker2.clear();
                        }
                        // A cancelled gesture is no tap.
                        this.mClick = false;
                    } else if (actionMasked != 6) {
                        // Any other action, such as a second finger going down, only ends the tap.
                        this.mClick = false;
                        Log.d(str, "mClick set to false inside default, action = " + actionMasked);
                        return;
                    } else {
                        this.mClick = false;
                        Log.d(str, "mClick set to false inside onTouchEvent inside ACTION_POINTER_UP, action = " + actionMasked);
                        int actionIndex = motionEvent.getActionIndex();
                        // Only a lift of the active pointer changes anything; another finger going
                        // up is ignored.
                        if (motionEvent.getPointerId(actionIndex) == itemTouchExtension.activePointerId) {
                            if (actionIndex != 0) {
                                newPointerIndex = 0;
                            }
                            itemTouchExtension.activePointerId = motionEvent.getPointerId(newPointerIndex);
                            ItemTouchExtension.updateDxDy(itemTouchExtension.selectedFlags, actionIndex, motionEvent, itemTouchExtension);
                            return;
                        }
                        return;
                    }
                } else if (pointerIndex >= 0) {
                    // A move first updates the offsets from the active pointer, then checks the
                    // tap, moves the item if needed, scrolls and redraws.
                    ItemTouchExtension.updateDxDy(itemTouchExtension.selectedFlags, pointerIndex, motionEvent, itemTouchExtension);
                    // Only horizontal movement ends the tap, measured from the previous event
                    // rather than from the down point.
                    if (Math.abs(motionEvent.getX() - this.mX) > itemTouchExtension.touchSlop) {
                        this.mClick = false;
                    }
                    this.mX = motionEvent.getX();
                    ItemTouchExtension.moveIfNecessary(itemTouchExtension, selected);
                    RecyclerView recyclerView = itemTouchExtension.recyclerView;
                    ItemTouchUtils itemTouchUtils = itemTouchExtension.scrollRunnable;
                    // Removing any posted copy of the scroll runnable before calling it means it
                    // runs now instead of later from the queue.
                    recyclerView.removeCallbacks(itemTouchUtils);
                    itemTouchUtils.run();
                    itemTouchExtension.recyclerView.invalidate();
                    return;
                } else {
                    return;
                }
            }
            // Reached on up and, by falling out of the chain above, on cancel.
            Log.d(str, "ItemTouchListener -> onTouchEvent() mClick = " + this.mClick);
            if (this.mClick) {
                // Raw screen coordinates locate the touched child; an item view that is not a
                // ViewGroup takes the click itself, and nothing is clicked when findTouchedChild
                // returns null.
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                b2_2 currentSelected = itemTouchExtension.selected;
                if (currentSelected != null) {
                    View itemView = currentSelected.a;
                    if (itemView instanceof ViewGroup) {
                        view = ItemTouchExtension.findTouchedChild((ViewGroup) itemView, rawX, rawY);
                    } else {
                        view = itemView;
                    }
                    if (view != null) {
                        view.performClick();
                    }
                }
            }
            this.mClick = false;
            Log.d(str, "mClick set to false inside onTouchEvent, inside MotionEvent.ACTION_UP, action = " + actionMasked);
            // Releasing the holder and resetting the pointer id to -1 makes later events return
            // early until the next down.
            itemTouchExtension.select(null, 0);
            itemTouchExtension.activePointerId = -1;
        } else {
            // A down starts a possible tap.
            this.mClick = true;
        }
    }

    @Override
    public final boolean c(MotionEvent motionEvent) {
        String str = "TAG_RECOVERY_ANIMATION";
        Log.d(str, "intercept: x:" + motionEvent.getX() + "" + motionEvent.getY() + ", " + motionEvent);
        ItemTouchExtension itemTouchExtension = this.helper;
        itemTouchExtension.gestureDetector.onTouchEvent(motionEvent);
        Log.d(str, "mGestureDetector.onTouchEvent(event) called!");
        Log.d("ItemTouchHelper", "intercept: x:" + motionEvent.getX() + "" + motionEvent.getY() + ", " + motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        boolean intercepted = false;
        if (actionMasked == 0) {
            // On a down the first pointer becomes active and its position is stored as the initial
            // touch; the old velocity tracker is recycled before a new one is obtained, so one
            // tracker is live per gesture.
            itemTouchExtension.activePointerId = motionEvent.getPointerId(0);
            itemTouchExtension.initialTouchX = motionEvent.getX();
            itemTouchExtension.initialTouchY = motionEvent.getY();
            Log.d(str, "mClick set to true inside onInterceptTouchEvent, action = " + actionMasked);
            this.mClick = true;
            this.mX = motionEvent.getX();
            VelocityTracker velocityTracker = itemTouchExtension.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            itemTouchExtension.velocityTracker = VelocityTracker.obtain();
            Log.d("ItemTouchHelper", "mSelected" + itemTouchExtension.selected);
            Log.d(str, "onInterceptTouchEvent -> mSelected = " + itemTouchExtension.selected);
            // Only when no holder is selected does a down look for a recover animation on the
            // touched item, so that item can be taken over mid-animation.
            if (itemTouchExtension.selected == null) {
                ArrayList arrayList = itemTouchExtension.recoverAnimations;
                Log.d(str, "findAnimation() called, mRecoverAnimations.size() = " + arrayList.size());
                RecoverAnimation animation = null;
                if (!arrayList.isEmpty()) {
                    View target = itemTouchExtension.findChildView(motionEvent);
                    Log.d(str, "findAnimation() called, target = " + target);
                    // Search from the most recently added recover animation
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        RecoverAnimation candidate = (RecoverAnimation) arrayList.get(size);
                        // Matches on the exact item view; the first hit found is taken.
                        if (candidate.viewHolder.a == target) {
                            animation = candidate;
                            break;
                        }
                    }
                    if (animation == null) {
                        Log.d(str, "findAnimation() returned null");
                    } else {
                        Log.d(str, "findAnimation() returned" + animation);
                    }
                }
                Log.d("ItemTouchHelper", "animation" + animation);
                Log.d(str, "onInterceptTouchEvent -> animation = " + animation);
                if (animation != null) {
                    // Moving the initial touch back by the animation's current offset keeps the
                    // item where it is: with the finger at 300 and dX 40 it becomes 260, so the
                    // finger now reads 40 px past the start.
                    itemTouchExtension.initialTouchX -= animation.dX;
                    itemTouchExtension.initialTouchY -= animation.dY;
                    b2_2 viewHolder = animation.viewHolder;
                    // The animation is ended before reselecting, and a view still listed in
                    // pendingCleanup has its elevation and translation reset first.
                    itemTouchExtension.endRecoverAnimation(viewHolder, true);
                    if (itemTouchExtension.pendingCleanup.remove(viewHolder.a)) {
                        itemTouchExtension.callback.getClass();
                        ItemTouchCallback.uiImpl.clearView(viewHolder.a);
                    }
                    // The holder is selected again with the animation's action state, and offsets
                    // are updated from pointer index 0, the only pointer on a down.
                    itemTouchExtension.select(viewHolder, animation.actionState);
                    ItemTouchExtension.updateDxDy(itemTouchExtension.selectedFlags, 0, motionEvent, itemTouchExtension);
                }
            }
        } else if (actionMasked == 3 || actionMasked == 1) {
            // Up or cancel ends the gesture; only an up with mClick still set clicks the child
            // under the raw touch point, and the selection is dropped either way.
            itemTouchExtension.activePointerId = -1;
            if (this.mClick && actionMasked == 1) {
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                b2_2 selected = itemTouchExtension.selected;
                if (selected != null) {
                    View itemView = selected.a;
                    if (itemView instanceof ViewGroup) {
                        itemView = ItemTouchExtension.findTouchedChild((ViewGroup) itemView, rawX, rawY);
                    }
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
            }
            itemTouchExtension.select(null, 0);
        } else {
            // Other actions run the swipe check when a pointer is tracked and present in this
            // event.
            int activePointerId = itemTouchExtension.activePointerId;
            if (activePointerId != -1) {
                int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                Log.d("ItemTouchHelper", "pointer index " + pointerIndex);
                Log.d(str, "onInterceptTouchEvent -> pointer index " + pointerIndex);
                if (pointerIndex >= 0) {
                    ItemTouchExtension.checkSelectForSwipe(actionMasked, pointerIndex, motionEvent, itemTouchExtension);
                }
            }
        }
        VelocityTracker velocityTracker2 = itemTouchExtension.velocityTracker;
        // Every event reaches the tracker here, including the down that created it.
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        Log.d(str, "onInterceptTouchEvent -> action = " + actionMasked + ", returns " + (itemTouchExtension.selected != null));
        // True exactly when a holder is selected after this event, for example after taking over a
        // recover animation.
        if (itemTouchExtension.selected != null) {
            intercepted = true;
        }
        return intercepted;
    }
}
