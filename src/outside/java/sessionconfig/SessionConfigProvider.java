/*
 * Contract for a source of session settings: an asynchronous fetch and three boxed, nullable
 * getters.
 */
package sessionconfig;

import coroutine.Continuation;
import time.Duration;

public interface SessionConfigProvider {
  Object fetchRemoteConfigs(Continuation continuation);

  Double getSamplingRate();

  Duration getRestartTimeout();

  Boolean getSessionEnabled();
}
