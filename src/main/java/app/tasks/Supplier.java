/*
 * Interface with one no-argument method that returns an untyped Object.
 */
package app.tasks;

public interface Supplier {

    Object get();

}
