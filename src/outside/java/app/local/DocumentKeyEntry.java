/*
 * Immutable pairing of a document key with a target id, plus two shared static KeyOrdering
 * instances.
 */
package app.local;

import model.DocumentId;
import support.KeyOrdering;

public final class DocumentKeyEntry {
    public static final KeyOrdering KEY_ORDER = new KeyOrdering(23);
    public static final KeyOrdering TARGET_ORDER = new KeyOrdering(24);
    public final DocumentId key;
    public final int targetId;

    public DocumentKeyEntry(int targetId, DocumentId key) {
        this.key = key;
        this.targetId = targetId;
    }
}
