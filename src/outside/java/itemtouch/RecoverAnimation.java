/*
 * Animates a released item by running a 0-to-1 ValueAnimator targeted at the item view, with
 * updates passed to an AnimatorUpdateRelay and start, end and cancel events delivered here. On
 * end, unless cancelled is set, the swipe target is either reset through
 * ItemTouchCallback.clearView or, for a positive animation type, added to the helper's
 * pendingCleanup, recorded as its last swiped holder, marked pendingRemoval and handed to a
 * TaskRunnable posted to the RecyclerView. A cancel only sets fraction to 1.
 */
package itemtouch;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.b2_2;

import app.anim.AnimatorUpdateRelay;
import app.tasks.TaskRunnable;

public final class RecoverAnimation implements Animator.AnimatorListener {
    public final int actionState;
    public final int animationType;
    public final float endX;
    public final float endY;
    public float fraction;
    public final ItemTouchExtension helper;
    public final float startX;
    public final float startY;
    public final b2_2 swipeTarget;
    public final int swipeDirection;
    public boolean cancelled;
    public float dX;
    public float dY;
    public boolean ended;
    public boolean pendingRemoval;
    public final b2_2 viewHolder;
    public final ValueAnimator valueAnimator;

    public final void markEnded(Animator animator) {
        // p(true) is called on the holder only at the first end, so a second end does not repeat
        // it.
        if (!this.ended) {
            this.viewHolder.p(true);
        }
        this.ended = true;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.fraction = 1.0f;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        markEnded(animator);
        if (!this.cancelled) {
            int type = this.animationType;
            b2_2 target = this.swipeTarget;
            ItemTouchExtension itemTouchExtension = this.helper;
            // An animation type of 0 or less resets the swipe target's view right away.
            if (type <= 0) {
                itemTouchExtension.callback.getClass();
                ItemTouchCallback.clearView(target);
            } else {
                itemTouchExtension.pendingCleanup.add(target.a);
                itemTouchExtension.lastSwipedHolder = target;
                this.pendingRemoval = true;
                if (type > 0) {
                    // The follow-up is posted to the RecyclerView rather than run inside this
                    // listener callback.
                    itemTouchExtension.recyclerView.post(new TaskRunnable(itemTouchExtension, this, type, 11));
                }
            }
            // When the helper's overdrawChild is this item's view, its drawing-order callback is
            // removed.
            View view = itemTouchExtension.overdrawChild;
            View itemView = target.a;
            if (view == itemView) {
                itemTouchExtension.removeChildDrawingOrderCallback(itemView);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public RecoverAnimation(ItemTouchExtension itemTouchExtension, b2_2 viewHolder, int swipeDirection, int actionState, float startX, float startY, float endX, float endY, int animationType, b2_2 swipeTarget) {
        this.helper = itemTouchExtension;
        this.animationType = animationType;
        this.swipeTarget = swipeTarget;
        this.cancelled = false;
        this.ended = false;
        this.actionState = actionState;
        this.swipeDirection = swipeDirection;
        this.viewHolder = viewHolder;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        // The animator runs from 0 to 1 on the item view and reports end and cancel to this
        // object; fraction starts at 0.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        this.valueAnimator = ofFloat;
        ofFloat.addUpdateListener(new AnimatorUpdateRelay(3, this, itemTouchExtension));
        ofFloat.setTarget(viewHolder.a);
        ofFloat.addListener(this);
        this.fraction = 0.0f;
    }
}
