/*
 * Counts down for one of three subscription screens, picked by mode, and on each one-second tick
 * passes the whole seconds left to the host fragment. Mode 0 lets SubscriptionFragment redraw its
 * end label itself. Mode 1 and every other value write the text straight into the offer screen's
 * binding, formatted by OffersManager. Reaching the end runs nothing.
 */
package app.ui.handlers;

import android.os.CountDownTimer;

import com.garvonex.daldavex.view.fragment.SubscriptionFragment;
import com.garvonex.daldavex.view.fragment.SubscriptionOfferFragment;
import app.binding.SubscriptionOfferBinding;
import app.binding.SubscriptionOfferBinding2;
import com.garvonex.daldavex.view.fragment.SubscriptionOfferFragmentV2;
import com.garvonex.daldavex.app.manager.OffersManager;

import java.util.Locale;

public final class FragmentCountdownTimer extends CountDownTimer {
    /**
     * 0 selects SubscriptionFragment, 1 SubscriptionOfferFragment, anything else
     * SubscriptionOfferFragmentV2; host must be of that type or onTick throws ClassCastException.
     */
    public final int mode;
    public final Object host;

    public FragmentCountdownTimer(Object host, long millisInFuture, int mode) {
        // The tick interval is fixed at one second; millisInFuture sets only the total length.
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onFinish() {}

    @Override
    public final void onTick(long j) {
        switch (mode) {
            case 0: {
                SubscriptionFragment this_ = (SubscriptionFragment) host;
                // Integer division drops the partial second, e.g. 4 999 ms left gives 4.
                this_.setRemainingSeconds(j / 1000);
                this_.updateEndAfter();
                return;
            }
            case 1: {
                SubscriptionOfferFragment this_ = (SubscriptionOfferFragment) host;
                long j2 = j / 1000;
                this_.setRemainingSeconds(j2);
                SubscriptionOfferBinding subscriptionOfferBinding = this_.binding;
                // A null binding throws UninitializedPropertyAccessException after the seconds are
                // stored but before any text is set.
                if (subscriptionOfferBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                subscriptionOfferBinding.textViewEndAfter.setText(
                        OffersManager.INSTANCE.formatRemainingTime(j2)
                );
                return;
            }
            default: {
                SubscriptionOfferFragmentV2 this_ = (SubscriptionOfferFragmentV2) host;
                long j3 = j / 1000;
                this_.setRemainingSeconds(j3);
                SubscriptionOfferBinding2 subscriptionOfferBinding2 = this_.binding;
                if (subscriptionOfferBinding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                subscriptionOfferBinding2.textViewEndAfter.setText(
                        OffersManager.INSTANCE.formatRemainingTime(j3)
                );
                return;
            }
        }
    }

    /** The time left as hours, minutes and seconds, e.g. 3 725 seconds as 01:02:05; days count as hours. */
    public static String formatRemainingTime(long seconds) {
        // Hours do not wrap at 24, e.g. 90 000 seconds gives 25:00:00; Locale.ROOT keeps the
        // digits ASCII whatever the device locale.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
