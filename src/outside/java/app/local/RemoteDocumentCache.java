/*
 * Contract for a document cache keyed by DocumentId: single and bulk reads, bulk removal, adding
 * an entry with its read time, query lookups from a ScanOffset with a QueryStats context, overlay
 * reads per collection group, and wiring to an IndexManager.
 */
package app.local;

import com.google.firebase.firestore.model.MutableDocument;

import model.DocumentId;
import model.ScanOffset;
import model.VersionStamp;
import query.QuerySpec;
import stats.QueryStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public interface RemoteDocumentCache {
    HashMap getAll(Iterable docs);

    void removeAll(ArrayList docs);

    void addEntry(MutableDocument document, VersionStamp readTime);

    Map getOverlays(String collectionGroup, ScanOffset offset, int count);

    HashMap getDocumentsMatchingQuery(QuerySpec query, ScanOffset offset, Set mutatedDocs, QueryStats context);

    void setIndexManager(IndexManager indexManager);

    MutableDocument getDocument(DocumentId key);
}
