/*
 * Holds a target id with an ordered map of documents; fromOverlays builds that map from a
 * key-to-DocumentPair map, keeping each pair's document and dropping its overlay.
 */
package app.local;

import collection.OrderedMap;
import model.DocumentId;
import model.DocumentMaps;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class OverlayBuilder {
    public final int targetId;
    public final OrderedMap documents;

    public OverlayBuilder(int targetId, OrderedMap documents) {
        this.targetId = targetId;
        this.documents = documents;
    }

    public static OverlayBuilder fromOverlays(int targetId, HashMap overlays) {
        OrderedMap data = DocumentMaps.EMPTY;
        for (Map.Entry entry : (Set<Map.Entry>) overlays.entrySet()) {
            // The result of insert replaces data on each pass; an empty input leaves
            // DocumentMaps.EMPTY unchanged.
            OrderedMap arg = data.insert((DocumentId) entry.getKey(), ((DocumentPair) entry.getValue()).document);
            data = arg;
        }
        return new OverlayBuilder(targetId, data);
    }
}
