/*
 * Continuation for AppHelper.showOfferIfEligible. On resume, invokeSuspend records the result,
 * sets the top bit of label and calls showOfferIfEligible again with three null arguments and this
 * object. The navigation and offerType fields are public and are not set in this class.
 */
package app.backup;

import com.garvonex.daldavex.app.manager.OffersManager$OfferType;

import androidx.navigation.j0_2;
import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation2;
import app.startup2.AppHelper;

public final class OfferTypeContinuation extends ContinuationImpl {
    public j0_2 navigation;
    public OffersManager$OfferType offerType;
    public Object result;
    public int label;
    public final AppHelper helper;

    public OfferTypeContinuation(AppHelper appHelper, Continuation2 continuation2) {
        super(continuation2);
        this.helper = appHelper;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        return this.helper.showOfferIfEligible(null, null, null, this);
    }
}
