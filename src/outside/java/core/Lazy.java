/*
 * Single accessor for a value, which LazyImpl computes on its first call.
 */
package core;

public interface Lazy {
    Object getValue();
}
