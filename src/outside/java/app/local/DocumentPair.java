/*
 * Immutable pair of a stored document and its FieldSet overlay; OverlayBuilder reads only the
 * document.
 */
package app.local;

import model.StoredDocument;
import mutation.FieldSet;

public final class DocumentPair {
    public final StoredDocument document;
    public final FieldSet overlay;

    public DocumentPair(StoredDocument document, FieldSet overlay) {
        this.document = document;
        this.overlay = overlay;
    }
}
