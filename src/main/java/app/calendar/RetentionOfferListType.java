package app.calendar;

import com.garvonex.daldavex.model.data.RetentionOffer;

import java.util.List;

/**
 * RetentionOffersLoader.parse creates one of these only to take its captured type.
 */
public final class RetentionOfferListType extends com.google.gson.reflect.TypeToken<List<? extends RetentionOffer>> {

    // Captures List<? extends RetentionOffer> as a runtime type for JSON parsing

}
