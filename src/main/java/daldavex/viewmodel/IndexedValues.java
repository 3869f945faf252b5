/*
 * Pairs an untyped Iterable with an int count that is passed in alongside it rather than computed
 * from it.
 */
package daldavex.viewmodel;

public final class IndexedValues {
    public final int count;
    public final Iterable values;

    public IndexedValues(Iterable iterable, int i) {
        this.count = i;
        this.values = iterable;
    }
}
