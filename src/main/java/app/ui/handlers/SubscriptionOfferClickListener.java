/*
 * Handles taps on the plan options of the subscription offer screen. A tap picks a
 * SubscriptionDuration on the fragment and then clicks the subscribe button for the user, so the
 * purchase runs through whatever listener that button has. While getOffering() returns null the
 * tap is ignored.
 */
package app.ui.handlers;

import android.view.View;

import app.binding.SubscriptionOfferBinding;
import com.garvonex.daldavex.app.manager.SubscriptionDuration;
import com.garvonex.daldavex.view.fragment.SubscriptionOfferFragment;

/**
 * Selects a subscription duration (lifetime, yearly or monthly by mode) and presses continue.
 */
public final class SubscriptionOfferClickListener implements View.OnClickListener {
    /**
     * 0 picks lifetime, 1 yearly, and any other value monthly.
     */
    public final int mode;
    public final SubscriptionOfferFragment fragment;

    public SubscriptionOfferClickListener(SubscriptionOfferFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                SubscriptionOfferFragment fragment = this.fragment;
                int defaultValue = SubscriptionOfferFragment.DEFAULT_VALUE;
                // Throws NullPointerException if the listener was built with a null fragment.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null offering ends the click here, without changing the selected duration.
                if (fragment.getOffering() != null) {
                    // The duration is set before the button is clicked, so the subscribe handler
                    // sees this choice and not the previous one.
                    fragment.selectDuration(SubscriptionDuration.LIFE_TIME);
                    SubscriptionOfferBinding binding = fragment.binding;
                    if (binding != null) {
                        // performClick calls the button's click listener synchronously on this
                        // thread, as if the user had tapped it.
                        binding.buttonSubscribe.performClick();
                        return;
                    } else {
                        // With the offering loaded but no binding, this throws
                        // UninitializedPropertyAccessException after the duration has already been
                        // selected.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                SubscriptionOfferFragment fragment = this.fragment;
                int defaultValue = SubscriptionOfferFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getOffering() != null) {
                    fragment.selectDuration(SubscriptionDuration.YEARLY);
                    SubscriptionOfferBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.buttonSubscribe.performClick();
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            default: {
                SubscriptionOfferFragment fragment = this.fragment;
                int defaultValue = SubscriptionOfferFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getOffering() != null) {
                    fragment.selectDuration(SubscriptionDuration.MONTHLY);
                    SubscriptionOfferBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.buttonSubscribe.performClick();
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
