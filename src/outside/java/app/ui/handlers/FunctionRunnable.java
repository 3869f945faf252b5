/*
 * Runnable wrapping a Function0 with a kind chosen at construction. Kind 0 checks that the
 * function is non-null and invokes it directly on the thread running this runnable; any other kind
 * hands the function to OfferingsManager.a instead.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.NewMoodFragment;
import com.revenuecat.purchases.common.offerings.OfferingsManager;

import app.functions.Function0;
import app.runtime.Intrinsics;

public final class FunctionRunnable implements Runnable {
    public final Function0 action;
    public final int kind;

    public FunctionRunnable(Function0 function0, int kind) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function0 action = this.action;

        switch (kind) {
            case 0:
                int defaultIndex = NewMoodFragment.DEFAULT_INDEX;
                // A null action throws here, naming "$tmp0", before anything is invoked.
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                break;

            default:
                OfferingsManager.a(action);
                break;
        }
    }
}
