/*
 * Holds a provider slot that starts as the UNINITIALIZED sentinel and lets listeners wait for it
 * to be filled. initialize either calls a listener with the current provider or, under the
 * instance lock, chains it onto the factory field, so earlier and later listeners form one
 * combined callback. get delegates straight to whatever provider is in the slot.
 */
package app.inject;

import handlers.SwitchHandler;
import provider.DeferredProvider;
import provider.ProviderListener;
import provider.ValueProvider;

@SuppressWarnings("all")
public final class DoubleCheck implements ValueProvider, DeferredProvider {
    public static final SwitchHandler SENTINEL_FACTORY = new SwitchHandler(21);
    public static final EmptyProvider UNINITIALIZED = new EmptyProvider(1);
    /**
     * Volatile, so the unlocked first read in initialize sees a provider written by another
     * thread.
     */
    public volatile ValueProvider provider;
    public ProviderListener factory;

    public DoubleCheck(SwitchHandler factory, ValueProvider delegate) {
        this.factory = factory;
        this.provider = delegate;
    }

    // Calls the listener at once when a provider is set, else chains it behind the waiting listeners.
    public final void initialize(ProviderListener initializationListener) {
        ValueProvider local = this.provider;
        EmptyProvider sentinel = UNINITIALIZED;
        if (local != sentinel) {
            initializationListener.onProviderReady(local);
        } else {
            synchronized (this) {
                // Re-read under the lock because the provider may have been set since the unlocked
                // check; in that case the listener is called directly after the lock is released
                // instead of being chained.
                local = this.provider;
                if (local == sentinel) {
                    ProviderListener oldName = this.factory;
                    this.factory = new app.dispatch2.MultiplexedCallback(16, oldName, initializationListener);
                    local = null;
                }
            }
            if (local != null) {
                initializationListener.onProviderReady(local);
            }
        }
    }

    @Override
    public final Object get() {
        ValueProvider local = this.provider;
        return local.get();
    }
}
