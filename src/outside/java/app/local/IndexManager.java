/*
 * Contract for index bookkeeping: collection parents, the indexes and field offset for a query
 * target, the kind of index a target has, overlay offsets per name, and a start call.
 */
package app.local;

import com.google.firebase.firestore.local.IndexManager$IndexType;

import collection.OrderedMap;
import model.PathSegments;
import model.ScanOffset;
import query.QueryTarget;

import java.util.List;

public interface IndexManager {
    List getCollectionParents(String collectionId);

    List getTargetIndexes(QueryTarget target);

    void saveOverlay(String pathName, ScanOffset idByAggregation);

    void addIndexedDocuments(OrderedMap indexedDocuments);

    ScanOffset getFieldIndex(QueryTarget target);

    void addCollectionParent(PathSegments collectionParent);

    ScanOffset getOverlay(String pathName);

    IndexManager$IndexType getIndexType(QueryTarget target);

    String getCollectionGroup();

    void start();
}
