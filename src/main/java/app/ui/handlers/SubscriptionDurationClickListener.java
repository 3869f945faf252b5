/*
 * Turns a tap on a plan option into a purchase attempt. Variant 0 picks LIFE_TIME, 1 picks
 * MONTHLY, and any other value picks YEARLY. Each branch records the duration on the
 * SubscriptionFragment, then fires the subscribe button's own click. The purchase flow therefore
 * runs as if the user had pressed subscribe after choosing. Nothing happens until the fragment has
 * a current offering.
 */
package app.ui.handlers;

import android.view.View;

import app.binding.SubscriptionBinding;
import kotlin.jvm.internal.Intrinsics;
import com.garvonex.daldavex.app.manager.SubscriptionDuration;
import com.garvonex.daldavex.view.fragment.SubscriptionFragment;

public final class SubscriptionDurationClickListener implements View.OnClickListener {
    // Selects which subscription duration the click picks.
    public final int variant;
    public final SubscriptionFragment this$0;

    public SubscriptionDurationClickListener(SubscriptionFragment subscriptionFragment, int i) {
        this.variant = i;
        this.this$0 = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        SubscriptionFragment subscriptionFragment = this.this$0;
        switch (variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                // With no offering loaded yet, the tap is ignored entirely, so neither the
                // selection nor the subscribe click happens.
                if (subscriptionFragment.getCurrentOffering() != null) {
                    // The order matters: selectDuration runs first, so the subscribe button is
                    // clicked only after the new choice is recorded.
                    subscriptionFragment.selectDuration(SubscriptionDuration.LIFE_TIME);
                    SubscriptionBinding subscriptionBinding = subscriptionFragment.getBinding();
                    // A binding that is not yet set raises an uninitialized-property exception
                    // instead of returning quietly.
                    if (subscriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    subscriptionBinding.buttonSubscribe.performClick();
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                if (subscriptionFragment.getCurrentOffering() != null) {
                    subscriptionFragment.selectDuration(SubscriptionDuration.MONTHLY);
                    SubscriptionBinding subscriptionBinding = subscriptionFragment.getBinding();
                    if (subscriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    subscriptionBinding.buttonSubscribe.performClick();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                // Any variant other than 0 or 1, for example 2, lands here and chooses YEARLY.
                if (subscriptionFragment.getCurrentOffering() != null) {
                    subscriptionFragment.selectDuration(SubscriptionDuration.YEARLY);
                    SubscriptionBinding subscriptionBinding = subscriptionFragment.getBinding();
                    if (subscriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    subscriptionBinding.buttonSubscribe.performClick();
                }
                return;
            }
        }
    }
}
