package app.timezone;

import ai.k_2;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Performs the actual initialization required to load time zones.
 */
public abstract class ZoneRulesInitializer {

    public static final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Initializes the TZDB rules from the asset folder.
     *
     * @param context  the Android Context
     */
    public static void initialize(Context context) {
        // getAndSet lets only the first call do the work. Later calls return at once, even if that
        // first call threw.
        if (initialized.getAndSet(true) == false) {
            TzdbAssetLoader loader = new TzdbAssetLoader(context);
            if (k_2.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            // install the loader only if no other initializer has been set yet
            AtomicReference initializer = k_2.b;
            boolean installed = true;
            // Retries the swap only while the slot still reads null. Once any initializer is
            // stored there, this loader is not installed and the call fails.
            while (!initializer.compareAndSet(null, loader)) {
                if (initializer.get() != null) {
                    installed = false;
                    break;
                }
            }
            if (!installed) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }
    }

}
