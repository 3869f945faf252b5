/*
 * Click listener for the subscription offer screen where kind picks the plan: 0 selects the
 * lifetime duration and any other value selects monthly. In both branches nothing happens until
 * the fragment has an offering. Once it does, the duration is recorded on the fragment and the
 * subscribe button is clicked programmatically, so one tap both selects the plan and starts that
 * button's own handling.
 */
package app.ui.handlers;

import android.view.View;

import com.garvonex.daldavex.app.manager.SubscriptionDuration;
import com.garvonex.daldavex.view.fragment.SubscriptionOfferFragmentV2;

import app.binding.SubscriptionOfferBinding2;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionDurationClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SubscriptionOfferFragmentV2 fragment;

    public SubscriptionDurationClickListener2(SubscriptionOfferFragmentV2 subscriptionOfferFragmentV2, int kind) {
        this.kind = kind;
        this.fragment = subscriptionOfferFragmentV2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SubscriptionOfferFragmentV2 fragment = this.fragment;

        switch (kind) {
            case 0:
                int defaultId = SubscriptionOfferFragmentV2.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Without an offering the tap does nothing: no selection change and no click.
                if(fragment.getOffering() != null) {
                    // performClick runs the button's click listener synchronously, so the duration
                    // is set first to be in place when that listener runs.
                    fragment.updateDurationSelection(
                            SubscriptionDuration.LIFE_TIME
                    );

                    SubscriptionOfferBinding2 binding = fragment.binding;
                    // The binding is null before the view is bound; reading it then throws an
                    // uninitialized-property exception naming "binding" rather than a plain
                    // NullPointerException.
                    if(binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.buttonSubscribe.performClick();
                }
                break;

            default:
                defaultId = SubscriptionOfferFragmentV2.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                if(fragment.getOffering() != null) {
                    fragment.updateDurationSelection(
                            SubscriptionDuration.MONTHLY
                    );

                    SubscriptionOfferBinding2 binding2 = fragment.binding;
                    if(binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding2.buttonSubscribe.performClick();
                }
                break;
        }
    }
}
