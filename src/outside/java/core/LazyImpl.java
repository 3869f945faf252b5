/*
 * Computes a value once, on the first getValue, using AppUtils.noOpLogger as the not-yet-computed
 * marker and double-checked locking on itself.
 */
package core;

import checks.Checks;
import functions.Function0;
import app.util2.AppUtils;

import java.io.Serializable;

public final class LazyImpl implements Lazy, Serializable {
    public Function0 initializer;
    // Holds AppUtils.noOpLogger until the initializer has run.
    public volatile Object value;
    public final Object lock;

    public LazyImpl(Function0 function0) {
        this.initializer = function0;
        this.value = AppUtils.noOpLogger;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        AppUtils uninitialized = AppUtils.noOpLogger;
        // Fast path: a volatile read of any non-marker value returns without locking.
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            current = this.value;
            // Re-checked under the lock so that of two racing threads only one runs the
            // initializer. If invoke throws, value and initializer stay as they were and the next
            // call retries.
            if (current == uninitialized) {
                Function0 function0 = this.initializer;
                Checks.checkNotNull(function0);
                Object invoke = function0.invoke();
                this.value = invoke;
                this.initializer = null;
                current = invoke;
            }
        }
        return current;
    }

    @Override
    public final String toString() {
        // Checks the marker directly, so printing never triggers the initializer.
        if (this.value != AppUtils.noOpLogger) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
