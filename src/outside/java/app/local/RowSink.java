/*
 * Forwards each cursor row to IndexBackfillTask.processRow together with the sink and map fixed at
 * construction. The kind code is stored, but every branch of accept makes the same call with the
 * same arguments, so the kind does not change what happens. The same map is passed for every row,
 * so anything processRow puts in it builds up across the whole cursor.
 */
package app.local;

import android.database.Cursor;

import app.backfill.IndexBackfillTask;
import util.ResultSink;
import util.RowConsumer;

import java.util.HashMap;
import java.util.Map;

public final class RowSink implements RowConsumer {
    public final int kind;
    public final IndexBackfillTask store;
    public final ResultSink sink;
    public final Map map;

    public RowSink(IndexBackfillTask store, ResultSink sink, HashMap map, int kind) {
        this.kind = kind;
        this.store = store;
        this.sink = sink;
        this.map = map;
    }

    @Override
    public final void accept(Object obj) {
        {
            // Each branch casts the row to Cursor; any other argument throws ClassCastException.
            switch (this.kind) {
                case 0: {
                    IndexBackfillTask store2 = this.store;
                    ResultSink key = this.sink;
                    Map visitor = this.map;
                    Cursor arg = (Cursor) obj;
                    store2.processRow(key, visitor, arg);
                    return;
                }
                case 1: {
                    IndexBackfillTask obj1 = this.store;
                    ResultSink callback = this.sink;
                    Map identifier = this.map;
                    Cursor arg2 = (Cursor) obj;
                    obj1.processRow(callback, identifier, arg2);
                    return;
                }
                default: {
                    IndexBackfillTask store = this.store;
                    ResultSink key = this.sink;
                    Map visitor = this.map;
                    Cursor arg1 = (Cursor) obj;
                    store.processRow(key, visitor, arg1);
                    return;
                }
            }
        }
    }
}
