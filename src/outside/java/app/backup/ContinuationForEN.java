/*
 * Continuation for AppHelper.handleStartupPopups. On resume, invokeSuspend stores the incoming
 * result, sets the top bit of label and calls handleStartupPopups again with this object. The
 * saved fields are public and are not written here.
 */
package app.backup;

import com.garvonex.daldavex.view.activity.MainActivity;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation2;
import app.startup2.AppHelper;

public final class ContinuationForEN extends ContinuationImpl {
    public AppHelper savedHelper;
    public Object savedState;
    public MainActivity savedActivity;
    public Object secondResult;
    public int label;
    public final AppHelper helper;

    public ContinuationForEN(AppHelper appHelper, Continuation2 continuation2) {
        super(continuation2);
        this.helper = appHelper;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.secondResult = obj;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        // Both regular arguments are null, and handleStartupPopups gets its state from this
        // continuation.
        return this.helper.handleStartupPopups(null, null, this);
    }
}
