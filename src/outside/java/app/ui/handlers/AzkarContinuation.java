/*
 * Continuation state for AzkarFragment.loadContentAsync: it stores the resume result, a state
 * label and fields for values kept across a suspension. Each resume records the incoming value,
 * marks the label, and re-enters loadContentAsync with this same object.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.AzkarFragment;

import app.calc.Task2;
import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation2;

public final class AzkarContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Task2 binding;
    public AzkarFragment fragment;
    public final AzkarFragment fragment2;

    public AzkarContinuation(AzkarFragment azkarFragment, Continuation2 continuation) {
        super(continuation);
        this.fragment2 = azkarFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return AzkarFragment.loadContentAsync(this.fragment2, this);
    }
}
