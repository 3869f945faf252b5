/*
 * Holds the label, result and a saved RemoteConfigUpdater passed to update; invokeSuspend saves
 * the result, sets label's top bit and calls update with itself.
 */
package sessionconfig;

import coroutine.Continuation;
import app.coroutine.ContinuationImpl;

public final class UpdateConfigContinuation extends ContinuationImpl {
  public RemoteConfigUpdater L$0;
  public int label;
  public Object result;
  public final RemoteConfigUpdater this$0;

  public UpdateConfigContinuation(RemoteConfigUpdater remoteConfigUpdater, Continuation continuation) {
    super(continuation);
    this.this$0 = remoteConfigUpdater;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.update(this);
  }
}
