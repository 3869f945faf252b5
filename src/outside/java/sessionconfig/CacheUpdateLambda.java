/*
 * A two-argument suspend lambda that writes or removes one preference key and then hands the
 * preferences to the owning SessionPreferenceStore. create copies the captured key, value and
 * store into a new instance and binds the MutablePreferences argument to L$0. invoke calls create
 * and runs invokeSuspend at once, so the work finishes before invoke returns Unit.
 */
package sessionconfig;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import checks.Intrinsics;
import core.Unit;
import coroutine.Continuation;
import app.coroutine.ArgSuspendLambda;
import functions.BiAction;
import preferences.MutablePreferences;
import preferences.PreferenceKey;
import app.tasks.ViewFinder;

public final class CacheUpdateLambda extends ArgSuspendLambda implements BiAction {
  public final Object $value;
  public final PreferenceKey $key;
  public Object L$0;
  public final SessionPreferenceStore this$0;

  public CacheUpdateLambda(PreferenceKey key, SessionPreferenceStore sessionPreferenceStore, Object obj, Continuation continuation) {
    super(2, continuation);
    this.$value = obj;
    this.$key = key;
    this.this$0 = sessionPreferenceStore;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    CacheUpdateLambda cacheUpdateLambda = new CacheUpdateLambda(this.$key, this.this$0, this.$value, continuation);
    cacheUpdateLambda.L$0 = obj;
    return cacheUpdateLambda;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    CacheUpdateLambda cacheUpdateLambda = (CacheUpdateLambda) create((MutablePreferences) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    cacheUpdateLambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ViewFinder.checkResult(obj);
    MutablePreferences preferences = (MutablePreferences) this.L$0;
    // A null value means delete: the key is removed from the map after checkMutable; otherwise put
    // stores it.
    if (this.$value != null) {
      preferences.getClass();
      Intrinsics.checkNotNullParameter(this.$key, "key");
      preferences.put(this.$key, this.$value);
    } else {
      preferences.getClass();
      Intrinsics.checkNotNullParameter(this.$key, "key");
      preferences.checkMutable();
      preferences.map.remove(this.$key);
    }
    // Runs after the put or remove, so the store receives the already changed preferences.
    SessionPreferenceStore.updatePreferences(this.this$0, preferences);
    return Unit.INSTANCE;
  }
}
