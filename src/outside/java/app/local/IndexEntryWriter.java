/*
 * Writes or deletes one index_entries row for each IndexRow passed to accept, for the document and
 * store fixed at construction; kind 0 inserts and any other kind deletes.
 */
package app.local;

import com.google.firebase.firestore.model.MutableDocument;

import index.IndexRow;
import model.StoredDocument;
import util.RowConsumer;

public final class IndexEntryWriter implements RowConsumer {
    public final int kind;
    public final IndexStore database;
    public final StoredDocument document;

    public IndexEntryWriter(IndexStore database, StoredDocument document, int kind) {
        this.kind = kind;
        this.database = database;
        this.document = document;
    }

    @Override
    public final void accept(Object obj) {
        {
            // Both branches bind the same five values in the same order: index id, the store's
            // uid, array value, directional value, and the string form of the document's b field.
            // A delete therefore matches exactly the row that an insert with the same inputs
            // wrote.
            switch (this.kind) {
                case 0: {
                    IndexStore database8 = this.database;
                    StoredDocument arg = this.document;
                    IndexRow aVar = (IndexRow) obj;
                    database8.getClass();
                    // The document must be a MutableDocument, or the cast throws
                    // ClassCastException.
                    Object[] keyString2 = {aVar.indexId, database8.uid, aVar.arrayValue, aVar.directionalValue, ((MutableDocument) arg).b.toString()};
                    database8.db.execute("INSERT INTO index_entries (index_id, uid, array_value, directional_value, document_key) VALUES(?, ?, ?, ?, ?)", keyString2);
                    return;
                }
                default: {
                    IndexStore store2 = this.database;
                    StoredDocument doc = this.document;
                    IndexRow aVar2 = (IndexRow) obj;
                    store2.getClass();
                    Object[] objArray = {aVar2.indexId, store2.uid, aVar2.arrayValue, aVar2.directionalValue, ((MutableDocument) doc).b.toString()};
                    store2.db.execute("DELETE FROM index_entries WHERE index_id = ? AND uid = ? AND array_value = ? AND directional_value = ? AND document_key = ?", objArray);
                    return;
                }
            }
        }
    }
}
