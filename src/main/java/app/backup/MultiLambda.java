package app.backup;

import com.garvonex.daldavex.model.data.SimplifiedClock;

import kotlin.jvm.functions.Function1;

/**
 * Shared lambdas; the behaviour of invoke is chosen by kind.
 */
public final class MultiLambda implements Function1 {
    /** A reminder clock as display text, e.g. "01:05 PM". */
    public static final MultiLambda CLOCK_FORMAT = new MultiLambda(0);

    public final int kind;

    public MultiLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            default:
                return ((SimplifiedClock) value).getFormattedTime(false);
        }
    }
}
