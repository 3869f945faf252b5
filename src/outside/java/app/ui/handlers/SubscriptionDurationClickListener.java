package app.ui.handlers;

import android.view.View;

import app.binding.SubscriptionBinding;
import app.checks.Intrinsics;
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
                int i = SubscriptionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                if (subscriptionFragment.billingClient != null) {
                    subscriptionFragment.selectDuration(SubscriptionDuration.LIFE_TIME);
                    SubscriptionBinding subscriptionBinding = subscriptionFragment.binding;
                    if (subscriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    subscriptionBinding.purchaseButton.performClick();
                }
                return;
            }
            case 1: {
                int i = SubscriptionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                if (subscriptionFragment.billingClient != null) {
                    subscriptionFragment.selectDuration(SubscriptionDuration.MONTHLY);
                    SubscriptionBinding subscriptionBinding = subscriptionFragment.binding;
                    if (subscriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    subscriptionBinding.purchaseButton.performClick();
                }
                return;
            }
            default: {
                int i = SubscriptionFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                if (subscriptionFragment.billingClient != null) {
                    subscriptionFragment.selectDuration(SubscriptionDuration.YEARLY);
                    SubscriptionBinding subscriptionBinding = subscriptionFragment.binding;
                    if (subscriptionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    subscriptionBinding.purchaseButton.performClick();
                }
                return;
            }
        }
    }
}
