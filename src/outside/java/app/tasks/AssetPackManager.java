/*
 * Holds pack storage, a pack-state provider, a listener registry and an executor provider, and
 * switches the registry on or off. setActive first checks whether the registry already has a
 * receiver, then applies the new always-on setting. Only on a switch from inactive to active does
 * it queue a TaskRunnable of kind 0, which scans installed packs, on the provided executor.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import logging.Logger;

import providers.CachedProvider;
import providers.Provider;

import registries.ListenerRegistry;

public final class AssetPackManager {
  public static final Logger logger = new Logger("AssetPackManager");
  public final AssetPackStorage storage;
  public final Provider packStateProvider;
  public final PackStateListenerRegistry stateManager;
  public final Provider executorProvider;



  public AssetPackManager(
      AssetPackStorage assetPackStorage,
      Provider packStateManagerProvider,
      PackStateListenerRegistry splitCompatServiceManager,
      Provider executor) {
    new Handler(Looper.getMainLooper());
    this.storage = assetPackStorage;
    this.packStateProvider = packStateManagerProvider;
    this.stateManager = splitCompatServiceManager;
    this.executorProvider = executor;
  }

  public final void setActive(boolean z) {
    ListenerRegistry registry = this.stateManager;
    boolean isPreviouslyActive;

    synchronized(registry) {
      // The receiver is read under the registry's own monitor; a non-null receiver counts as
      // already active.
      isPreviouslyActive = registry.receiver != null;
    }

    this.stateManager.setAlwaysOn(z);
    if (z && !isPreviouslyActive) {
      Executor executor = (Executor) ((CachedProvider) executorProvider).get();

      executor.execute(new TaskRunnable(this, 0));
    }
  }

}
