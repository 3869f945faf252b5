/*
 * Contract for tracking references to document keys, with a listener, a limit taken from a watch
 * task, a size, and bulk clearing.
 */
package app.local;

import model.DocumentId;
import sync.WatchStreamTask;

public interface EventStore {
    void setListener(PinnedReferences listener);

    void clearAll();

    void addReference(DocumentId key);

    void flush();

    void setLimit(WatchStreamTask task);

    void removeReference(DocumentId key);

    void hasReference(DocumentId key);

    long getSize();

    void removeFromGarbage(DocumentId key);
}
