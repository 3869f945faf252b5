/*
 * For each cursor row, copies column 1 as an int and columns 2 and 3 as strings into slot 0 of
 * arrays owned by the caller, then passes the row on to IndexBackfillTask.processRow with the
 * fixed sink and map.
 */
package app.local;

import android.database.Cursor;

import app.backfill.IndexBackfillTask;
import util.ResultSink;
import util.RowConsumer;

import java.util.HashMap;
import java.util.Map;

public final class TableRowHandler implements RowConsumer {
    public final IndexBackfillTask store;
    /**
     * One-element arrays act as out-parameters: each row overwrites slot 0, so once the cursor is
     * drained they hold the last row's values, and an empty cursor leaves them as the caller set
     * them. Each array needs a length of at least 1.
     */
    public final int[] ids;
    public final String[] names;
    public final String[] values;
    public final ResultSink sink;
    public final Map map;

    public TableRowHandler(IndexBackfillTask store, int[] ids, String[] names, String[] values, ResultSink sink, HashMap map) {
        this.store = store;
        this.ids = ids;
        this.names = names;
        this.values = values;
        this.sink = sink;
        this.map = map;
    }

    @Override
    public final void accept(Object obj) {
        IndexBackfillTask jobParallel = this.store;
        int[] updateId = this.ids;
        String[] args = this.names;
        String[] sequence = this.values;
        ResultSink index = this.sink;
        Map argsFromLink = this.map;
        Cursor init = (Cursor) obj;
        jobParallel.getClass();
        int i = init.getInt(1);
        updateId[0] = i;
        String str = init.getString(2);
        args[0] = str;
        String string2 = init.getString(3);
        sequence[0] = string2;
        jobParallel.processRow(index, argsFromLink, init);
    }
}
