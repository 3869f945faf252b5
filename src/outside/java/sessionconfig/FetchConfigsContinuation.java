/*
 * Carries the state passed to fetchRemoteConfigs: a label, the last result and two saved locals,
 * one a Mutex. invokeSuspend stores the result, sets label's top bit and calls fetchRemoteConfigs
 * again with itself.
 */
package sessionconfig;

import coroutine.Continuation;
import app.coroutine.ContinuationImpl;
import sync.Mutex;

public final class FetchConfigsContinuation extends ContinuationImpl {
  public Object L$0;
  public Mutex L$1;
  public int label;
  public Object result;
  public final SessionConfigFetcher this$0;

  public FetchConfigsContinuation(SessionConfigFetcher sessionConfigFetcher, Continuation continuation) {
    super(continuation);
    this.this$0 = sessionConfigFetcher;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.fetchRemoteConfigs(this);
  }
}
