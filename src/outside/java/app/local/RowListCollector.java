/*
 * Appends one value per cursor row, always read from column 0, to a list supplied by the caller,
 * so the list ends up in cursor row order.
 */
package app.local;

import android.database.Cursor;

import app.ui.resources.AppUtils;
import model.DocumentId;
import model.PathSegments;
import util.RowConsumer;

import java.util.ArrayList;
import java.util.List;

public final class RowListCollector implements RowConsumer {
    public final int kind;
    public final List output;

    public RowListCollector(int kind, ArrayList output) {
        this.kind = kind;
        this.output = output;
    }

    @Override
    public final void accept(Object obj) {
        {
            // Kind 0 parses the text as a path and wraps it in a DocumentId, kind 1 stores the raw
            // string, and any other kind stores the result of AppUtils.decodeResourcePath on it.
            switch (this.kind) {
                case 0: {
                    String string2 = ((Cursor) obj).getString(0);
                    PathSegments res = PathSegments.parse(string2);
                    DocumentId key = new DocumentId(res);
                    this.output.add(key);
                    return;
                }
                case 1: {
                    String resId = ((Cursor) obj).getString(0);
                    this.output.add(resId);
                    return;
                }
                default: {
                    List list = this.output;
                    String string = ((Cursor) obj).getString(0);
                    list.add(AppUtils.decodeResourcePath(string));
                    return;
                }
            }
        }
    }
}
