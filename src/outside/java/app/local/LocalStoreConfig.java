/*
 * Builds the local store settings: a batch size of 50, the executor, an IndexBackfillTask, and two
 * lazy values that read a StoreContext's foreground and background fields through CallbackAdapter
 * types 0 and 1.
 */
package app.local;

import app.backfill.IndexBackfillTask;
import app.coroutine.core.ViewUtils;
import suppliers.LazyValue;
import util.SchedulerSupplier;

import java.util.concurrent.TimeUnit;

public final class LocalStoreConfig {
    /**
     * These are 15,000 ms and 60,000 ms.
     */
    public static final long TIMEOUT_SHORT = TimeUnit.SECONDS.toMillis(15);
    public static final long TIMEOUT_LONG = TimeUnit.MINUTES.toMillis(1L);
    public final int MAX_BATCH;
    public final ViewUtils executor;
    public final IndexBackfillTask store;
    public final LazyValue lazyForeground;
    public final LazyValue lazyBackground;

    public LocalStoreConfig(ViewUtils m, SchedulerSupplier k, StoreContext j) {
        final StoreContext f = j;
        LazyValue obj = new CallbackAdapter(f, 0);
        LazyValue obj1 = new CallbackAdapter(f, 1);
        this.MAX_BATCH = 50;
        this.executor = m;
        // The backfill task receives this while lazyForeground and lazyBackground are still null.
        IndexBackfillTask store2 = new IndexBackfillTask(this, k);
        this.store = store2;
        this.lazyForeground = obj;
        this.lazyBackground = obj1;
    }
}
