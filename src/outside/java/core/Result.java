/*
 * Holds one outcome: a Failure marks an error, and anything else is a success value.
 * exceptionOrNull takes the raw held value, not a Result, and returns the wrapped Throwable only
 * for a Failure. toString prints a Failure as is and wraps other values in "Success(...)".
 */
package core;

import checks.Checks;

import java.io.Serializable;

public final class Result implements Serializable {
    public static final int ZERO = 0;
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    public static final Throwable exceptionOrNull(Object obj) {
        return obj instanceof Failure ? ((Failure) obj).exception : null;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Result) && Checks.areEqual(this.value, ((Result) obj).value);
    }

    @Override
    public final int hashCode() {
        Object current = this.value;
        if (current == null) {
            return 0;
        }
        return current.hashCode();
    }

    @Override
    public final String toString() {
        Object current = this.value;
        if (current instanceof Failure) {
            return ((Failure) current).toString();
        }
        return "Success(" + current + ')';
    }
}
