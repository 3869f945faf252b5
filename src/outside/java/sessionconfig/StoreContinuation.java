/*
 * Holds the label and result passed to updateValue; invokeSuspend saves the result, sets label's
 * top bit and calls updateValue again with null for both other arguments.
 */
package sessionconfig;

import coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final SessionPreferenceStore this$0;

  public StoreContinuation(SessionPreferenceStore sessionPreferenceStore, Continuation continuation) {
    super(continuation);
    this.this$0 = sessionPreferenceStore;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.updateValue(null, null, this);
  }
}
