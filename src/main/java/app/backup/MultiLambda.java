package app.backup;

import com.garvonex.daldavex.model.data.SimplifiedClock;

import kotlin.jvm.functions.Function1;

/**
 * Shared lambdas; the behaviour of invoke is chosen by kind.
 */
public final class MultiLambda implements Function1 {
    /** A reminder clock as display text, e.g. "01:05 PM". */
    public static final MultiLambda CLOCK_FORMAT = new MultiLambda(0);
    /** The purchases set-up's answers: whether the store supports subscriptions, errors, offerings and customer info. */
    public static final MultiLambda SUBSCRIPTION_FLAG_SAVE = new MultiLambda(1);
    public static final MultiLambda PURCHASE_ERROR_LOG = new MultiLambda(2);
    public static final MultiLambda OFFERINGS_IGNORE = new MultiLambda(3);
    public static final MultiLambda PURCHASE_ERROR_IGNORE = new MultiLambda(4);
    public static final MultiLambda CUSTOMER_INFO_SYNC = new MultiLambda(5);

    public final int kind;

    public MultiLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1:
                com.garvonex.daldavex.app.manager.Preferences.INSTANCE.setSubscriptionFeatureSupported((Boolean) value);
                return kotlin.Unit.INSTANCE;
            case 2:
                app.logging.AppLogger.INSTANCE.error(String.valueOf(value));
                return kotlin.Unit.INSTANCE;
            case 3:
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5:
                SubscriptionManager.onCustomerInfoUpdated((com.revenuecat.purchases.CustomerInfo) value);
                return kotlin.Unit.INSTANCE;
            default:
                return ((SimplifiedClock) value).getFormattedTime(false);
        }
    }
}
