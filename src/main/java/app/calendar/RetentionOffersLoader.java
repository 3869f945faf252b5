/*
 * Fetches the retention offer list from the remote config value named retention_offers and decodes
 * it with Gson into a RetentionOffers wrapper. It returns null when the text is empty, when the
 * list is empty or when decoding fails.
 */
package app.calendar;

import app.backup.RemoteConfigManager;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import com.google.gson.Gson;
import app.logging.AppLogger;
import com.garvonex.daldavex.model.data.RetentionOffers;

import java.lang.reflect.Type;
import java.util.List;

public final class RetentionOffersLoader {

    public static RetentionOffers load() {
        RetentionOffers offers = null;
        try {
            String json = RemoteConfigManager.INSTANCE.getString("retention_offers");
            // Any exception from the remote read or from parse leaves offers null; this includes a
            // null string reaching length().
            offers = parse(json);
        } catch (Exception e) {
            // Failures while reading the remote value are ignored; no offers are returned
        }
        return offers;
    }

    public static RetentionOffers parse(String json) {
        if (json.length() == 0) {
            return null;
        } else {
            List retentionOffers;
            try {
                // The TypeToken subclass supplies the full generic List type, so Gson decodes each
                // element as a RetentionOffer instead of a generic map.
                RetentionOfferListType listType = new RetentionOfferListType();
                Gson gson = new Gson();
                Type type = listType.getType();
                retentionOffers = (List) gson.fromJson(json, type);
                java.util.Objects.requireNonNull(retentionOffers);
                if (retentionOffers.isEmpty()) {
                    return null;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
                CrashlyticsManager.logException(e);
                return null;
            }

            return new RetentionOffers(retentionOffers);
        }
    }
}
