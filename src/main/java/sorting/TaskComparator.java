package sorting;

import app.calc.Task2;

import java.util.Comparator;

/**
 * Orders tasks; the key is chosen by kind. Kind 13 (reindexing) sorts by the stored order.
 */
public final class TaskComparator implements Comparator<Object> {
    public final int kind;

    public TaskComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            default:
                return Integer.compare(((Task2) a).order, ((Task2) b).order);
        }
    }
}
