/*
 * Answers a query from indexes where it can. performQuery returns null when the query matches
 * every document or its target has no index. Otherwise it loads the indexed documents, keeps those
 * the query matches, and asks needsFullScan whether a limit could have cut off results. If so, or
 * if a limited query has only a partial index, it reruns itself with the limit removed. Otherwise
 * addMissingDocuments merges the indexed matches into what the document view returns for the query
 * and index offset.
 */
package app.local;

import com.google.firebase.firestore.core.Query$LimitType;
import com.google.firebase.firestore.local.IndexManager$IndexType;
import com.google.firebase.firestore.model.MutableDocument;

import app.coroutine.core.ViewUtils;
import collection.OrderedMap;
import collection.OrderedSet;
import model.ScanOffset;
import model.StoredDocument;
import model.VersionStamp;
import query.QuerySpec;
import query.QueryTarget;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class QueryEngine {
    public DocumentsView remoteDocumentCache;
    public IndexManager indexManager;
    public boolean isInitialized;

    public static OrderedSet filterMatching(QuerySpec query, OrderedMap results) {
        // Matches are collected into a set built on the query's comparator; documents that do not
        // match are dropped.
        OrderedSet oldList = new OrderedSet(Collections.emptyList(), query.comparator());
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            StoredDocument doc = (StoredDocument) ((Map.Entry) iterator.next()).getValue();
            if (query.matches(doc))
                oldList = oldList.insert(doc);
        }
        return oldList;
    }

    // A limit query must be rerun without index when the document at the limit edge changed since the snapshot.
    public static boolean needsFullScan(QuerySpec query, int size, OrderedSet docs, VersionStamp lastLimboFreeSnapshotVersion) {
        // Queries without a limit (limit -1) never need the rerun.
        if (!(query.limit != -1L))
            return false;
        // A count mismatch means some indexed documents no longer match, so the limit may have cut
        // off others. For example, 10 index hits with only 8 matches triggers a rerun.
        if (size != docs.size())
            return true;
        Query$LimitType firstLimitType = Query$LimitType.LIMIT_TO_FIRST;
        Query$LimitType it = query.limitType;
        StoredDocument it1;
        OrderedMap it2;
        // The edge document is the last one for limit-to-first and the first one otherwise.
        if (it == firstLimitType) {
            it2 = docs.map;
            it1 = (StoredDocument) it2.lastKey();
        } else {
            it2 = docs.map;
            it1 = (StoredDocument) it2.firstKey();
        }
        // With no edge document, there is nothing to check.
        if (it1 == null) {
            return false;
        }
        MutableDocument docI = (MutableDocument) it1;
        // Either flag on the edge document forces a rerun.
        boolean isCursor = (docI.f() || docI.e());
        if (isCursor)
            return true;
        VersionStamp readTime = docI.d;
        // Otherwise the query is rerun only if the edge document was read after the last
        // limbo-free snapshot: a read time of 9 against a snapshot of 7 reruns, while 7 or less
        // does not.
        boolean resultC = readTime.timestamp.compareTo(lastLimboFreeSnapshotVersion.timestamp) <= 0;
        if (resultC)
            return false;
        return true;
    }

    public final OrderedMap addMissingDocuments(OrderedSet partialResults, QuerySpec query, ScanOffset fieldIndex) {
        // Starts from the documents the view returns for the query from fieldIndex on, then
        // inserts each indexed result keyed by its document's b field.
        OrderedMap missingDocuments = remoteDocumentCache.getDocumentsMatchingQuery(query, fieldIndex, null);
        Iterator results1 = partialResults.iterator();
        while (true) {
            androidx.datastore.preferences.protobuf.g0_2 it2 = (androidx.datastore.preferences.protobuf.g0_2) results1;
            if (!it2.hasNext()) {
                return missingDocuments;
            }
            StoredDocument doc = (StoredDocument) it2.next();
            missingDocuments = missingDocuments.insert(((MutableDocument) doc).b, doc);
        }
    }

    public final OrderedMap performQuery(QuerySpec query) {
        // Null tells the caller that no index-based result is available.
        if (query.matchesAllDocuments())
            return null;
        QueryTarget target = query.toTarget();
        IndexManager$IndexType indexType = indexManager.getIndexType(target);
        IndexManager$IndexType internalId = IndexManager$IndexType.NONE;
        boolean updatedDocuments0 = indexType.equals(internalId);
        if (updatedDocuments0)
            return null;
        long limit = query.limit;
        boolean q = false;
        boolean firstLimitType2 = true;
        if (limit != -1L) {
            q = firstLimitType2;
        }
        // A limited query on a partial index is rerun with limit -1 and LIMIT_TO_FIRST. With no
        // limit, both this branch and needsFullScan pass, so the recursion goes at most one level
        // deep.
        if (q && indexType.equals(IndexManager$IndexType.PARTIAL)) {
            QuerySpec query2 = new QuerySpec(query.path, query.collectionGroup, query.filters, query.explicitOrder, -1L, Query$LimitType.LIMIT_TO_FIRST, query.startBound, query.endBound);
            return performQuery(query2);
        }
        List updatedDocuments01 = indexManager.getTargetIndexes(target);
        String internalIdArray = "index manager must return results for partial and full indexes.";
        boolean mapUntil = updatedDocuments01 == null;
        // The assertion fails when the index manager returns no list for a target that has an
        // index.
        ViewUtils.hardAssert(!mapUntil, internalIdArray);
        OrderedMap refArray2 = remoteDocumentCache.getDocuments(updatedDocuments01);
        ScanOffset updatedDocuments1 = indexManager.getFieldIndex(target);
        OrderedSet filterItems = filterMatching(query, refArray2);
        int refArray = updatedDocuments01.size();
        ScanOffset where = updatedDocuments1;
        VersionStamp indexOffset = where.readTime;
        OrderedSet mutation = filterItems;
        // The number of index hits is compared with the number that still match the query.
        if (needsFullScan(query, refArray, mutation, indexOffset)) {
            QuerySpec localResults = new QuerySpec(query.path, query.collectionGroup, query.filters, query.explicitOrder, -1L, Query$LimitType.LIMIT_TO_FIRST, query.startBound, query.endBound);
            return performQuery(localResults);
        }
        return addMissingDocuments(filterItems, query, where);
    }
}
