/*
 * Switches the animations of the header view above the moods list on or off. Each run reads the
 * fragment's binding twice. The first read starts or stops the header's own layout animations, and
 * the second reaches its pair of Lottie views so both can be played or cancelled together. The
 * fragment's binding must be set when run() is called.
 */
package app.ui.handlers;

import app.binding.LottiePairBinding;
import app.binding.MoodsHistoryBinding;
import app.coroutine.core.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import com.garvonex.daldavex.view.custom.MoodsScreenViewBeforeRecycler;
import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment;

/**
 * Starts (mode 0) or stops (other modes) the animations of the view shown above the moods list.
 */
public final class MoodsHistoryRunnable implements Runnable {
    /**
     * 0 starts the animations; every other value stops them.
     */
    public final int mode;
    public final MoodsHistoryFragment fragment;

    public MoodsHistoryRunnable(MoodsHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MoodsHistoryFragment fragment = this.fragment;
                MoodsHistoryBinding moodsHistoryBinding = fragment.getBinding();
                // The binding is re-read and checked before each use; if it is null,
                // UninitializedPropertyAccessException is thrown and nothing more is animated.
                if (moodsHistoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MoodsScreenViewBeforeRecycler layoutBeforeRecyclerView =
                        moodsHistoryBinding.layoutBeforeRecyclerView;
                // Throws NullPointerException if the header view is missing, before any animation
                // changes.
                Intrinsics.checkNotNullExpressionValue(
                        layoutBeforeRecyclerView, "layoutBeforeRecyclerView"
                );
                // The header's layout animations start first, then both Lottie views from the
                // header's own binding.
                ViewUtils.startLayoutAnimations(layoutBeforeRecyclerView);
                MoodsHistoryBinding moodsHistoryBinding2 = fragment.getBinding();
                if (moodsHistoryBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottiePairBinding lottiePairBinding = moodsHistoryBinding2.layoutBeforeRecyclerView
                        .binding;
                lottiePairBinding.firstAnimation.playAnimation();
                lottiePairBinding.secondAnimation.playAnimation();
                return;
            }
            default: {
                MoodsHistoryFragment fragment = this.fragment;
                MoodsHistoryBinding moodsHistoryBinding = fragment.getBinding();
                if (moodsHistoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MoodsScreenViewBeforeRecycler layoutBeforeRecyclerView =
                        moodsHistoryBinding.layoutBeforeRecyclerView;
                Intrinsics.checkNotNullExpressionValue(
                        layoutBeforeRecyclerView, "layoutBeforeRecyclerView"
                );
                ViewUtils.stopLayoutAnimations(layoutBeforeRecyclerView);
                MoodsHistoryBinding moodsHistoryBinding2 = fragment.getBinding();
                if (moodsHistoryBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottiePairBinding lottiePairBinding = moodsHistoryBinding2.layoutBeforeRecyclerView
                        .binding;
                // cancelAnimation leaves each Lottie view at its current frame instead of playing
                // it to the end, undoing the two playAnimation calls of mode 0.
                lottiePairBinding.firstAnimation.cancelAnimation();
                lottiePairBinding.secondAnimation.cancelAnimation();
                return;
            }
        }
    }
}
