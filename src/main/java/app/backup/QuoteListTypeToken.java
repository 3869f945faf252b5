/*
 * Captures List<? extends Quote> as a runtime type for Gson.
 */
package app.backup;

import com.garvonex.daldavex.model.data.Quote;

import java.util.List;

public final class QuoteListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends Quote>> {
}
