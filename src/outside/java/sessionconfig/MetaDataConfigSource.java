/*
 * Supplies session settings from the app's manifest meta-data. Each getter returns null when its
 * key is absent, so callers can tell an unset value from false or zero, and fetchRemoteConfigs
 * does no work and returns Unit.
 */
package sessionconfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.time.DurationUnit;

import coroutine.Continuation;
import core.Unit;
import app.format.CrashReporter;
import time.Duration;

public final class MetaDataConfigSource implements SessionConfigProvider {

  public final Bundle metaData;

  public MetaDataConfigSource(Context context) {
    try {
      Bundle bundle = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      // Bundle.EMPTY replaces a null meta-data bundle so the getters can call containsKey without
      // a null check.
      this.metaData = bundle == null ? Bundle.EMPTY : bundle;
    } catch (Throwable thrown) {
      // Written as throw so the compiler treats this path as ending; the lookup's checked
      // exception still escapes unchanged.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Boolean getSessionEnabled() {
    if (metaData.containsKey("firebase_sessions_enabled")) {
      return Boolean.valueOf(metaData.getBoolean("firebase_sessions_enabled"));
    }
    return null;
  }

  @Override
  public Double getSamplingRate() {
    if (metaData.containsKey("firebase_sessions_sampling_rate")) {
      return Double.valueOf(metaData.getDouble("firebase_sessions_sampling_rate"));
    }
    return null;
  }

  @Override
  public Object fetchRemoteConfigs(Continuation continuation) {
    return Unit.INSTANCE;
  }

  @Override
  public Duration getRestartTimeout() {
    if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
      // The int is passed with DurationUnit.SECONDS, so a stored 1800 means 1800 seconds.
      return new Duration(CrashReporter.toDuration(metaData.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS));
    }
    return null;
  }

  // Rethrows the original exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
