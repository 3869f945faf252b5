/*
 * A two-argument suspend lambda that logs a fetch-failure message at error level under the tag
 * SessionConfigFetcher. create binds the first argument to L$0, and invoke casts it to String, so
 * any other type fails with ClassCastException before logging; invokeSuspend then runs at once and
 * invoke returns Unit.
 */
package sessionconfig;

import android.util.Log;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import core.Unit;
import coroutine.Continuation;
import app.coroutine.ArgSuspendLambda;
import functions.BiAction;
import app.tasks.ViewFinder;

public final class FetchErrorLogger extends ArgSuspendLambda implements BiAction {
  public Object L$0;

  public FetchErrorLogger(Continuation continuation) {
    super(2, continuation);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    FetchErrorLogger fetchErrorLogger = new FetchErrorLogger(continuation);
    fetchErrorLogger.L$0 = obj;
    return fetchErrorLogger;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    FetchErrorLogger fetchErrorLogger = (FetchErrorLogger) create((String) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    fetchErrorLogger.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ViewFinder.checkResult(obj);
    // A null message is concatenated as the text null.
    Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.L$0));
    return Unit.INSTANCE;
  }
}
