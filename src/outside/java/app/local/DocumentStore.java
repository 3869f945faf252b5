/*
 * Contract for a document store that is updated and cleared per target id and read by key set, by
 * range, or by path with a limit.
 */
package app.local;

import model.DocumentId;
import model.PathSegments;
import mutation.DocumentOverlay;

import java.util.HashMap;
import java.util.TreeSet;

public interface DocumentStore {
    void updateTargetDocs(int targetId, HashMap docs);

    HashMap getDocumentsFor(TreeSet keys);

    HashMap getRange(int minLength, int maxLength, String text);

    DocumentOverlay getDocumentKeyTarget(DocumentId key);

    void removeTarget(int targetId);

    HashMap getDocumentsByQuery(PathSegments path, int limit);
}
