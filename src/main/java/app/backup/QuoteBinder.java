package app.backup;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.Language;
import com.garvonex.daldavex.model.data.Quote;
import com.mikepenz.iconics.view.IconicsImageView;

// WAITS for Today's quote card (issue 7: TodayScreenUpdate, TodayScreenBinding, CalendarDateRange):
// WAITS import app.binding.TodayScreenBinding;
import app.coroutine.core.ViewUtils;
// WAITS import app.dates.CalendarDateRange;
import app.logging.AppLogger;
import com.garvonex.daldavex.app.App;
import app.text.TextHelpers;
import app.ui.resources.AppUtils;
import app.util.AssetReader;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Picks a quote for the Today screen and binds it with a numbered color style. The chosen quote,
 * the style and the skip count are static, so they are shared by every binding.
 */
public abstract class QuoteBinder {

    public static Integer styleId;
    public static int displayCount;

    public static final LinkedHashMap quoteCache = new LinkedHashMap();

    /**
     * Returns the cached quote for the current app language unless isNewRequest is true. Otherwise
     * it reads the language's asset, for example quote/en.json for code en.
     */
    public static Quote loadQuote(boolean isNewRequest) {

        Language language = LanguageUtils.currentAppLanguage();

        if (isNewRequest == false && quoteCache.containsKey(language)) {
            return (Quote) quoteCache.get(language);
        }

        String fileName = "quote/" + language.getCode() + ".json";
        String jsonString = AssetReader.readAsset(App.appContext(), fileName);

        // A null asset read takes a separate branch and is never parsed.
        List<Quote> items = jsonString == null ? (List) kotlin.collections.CollectionsKt.emptyList() : (List) new com.google.gson.Gson().fromJson(jsonString, new QuoteListTypeToken().getType());

        // Each parsed quote is stamped with the language it was loaded for.
        items.forEach(item -> item.setLanguage(language));

        Quote quote = (Quote) kotlin.collections.CollectionsKt.firstOrNull(app.util3.AppUtils.shuffledCopy(items));

        // A null pick is never cached, so the next call tries to load again instead of returning a
        // remembered null.
        if (quote != null) {
            quoteCache.put(language, quote);
        }

        return quote;

    }

    // WAITS for Today's quote card (issue 7: TodayScreenUpdate, TodayScreenBinding, CalendarDateRange):
// WAITS     public static void bindQuote(TodayScreenBinding binding, boolean isNewRequest) {
// WAITS
// WAITS         Quote quote = loadQuote(isNewRequest);
// WAITS
// WAITS         if (quote != null) {
// WAITS
// WAITS             binding.textViewQuoteText.setText(quote.getText());
// WAITS
// WAITS             // An empty author gets blank text at 8dp, so the line stays small. Otherwise the
// WAITS             // author is wrapped in dashes, for example "-Name-".
// WAITS             boolean isAuthorEmpty = quote.getAuthor() == null || quote.getAuthor().length() == 0;
// WAITS
// WAITS             if (isAuthorEmpty) {
// WAITS                 binding.textViewQuoteAuthor.setText("");
// WAITS                 binding.textViewQuoteAuthor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8F);
// WAITS             } else {
// WAITS                 binding.textViewQuoteAuthor.setText("-" + quote.getAuthor() + "-");
// WAITS                 // COMPLEX_UNIT_PX means the resource value is applied as pixels.
// WAITS                 binding.textViewQuoteAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimension2(R.dimen.quote_author_text_size));
// WAITS             }
// WAITS
// WAITS             // Plain rebinds keep the same style. A new style is drawn only for a new request or
// WAITS             // when none has been chosen yet.
// WAITS             int styleId = (isNewRequest || QuoteBinder.styleId == null) ?
// WAITS                     CalendarDateRange.nextStyleId(26) :
// WAITS                     QuoteBinder.styleId;
// WAITS
// WAITS             QuoteBinder.styleId = styleId;
// WAITS
// WAITS             AppLogger.logDebug(TextHelpers.concatInt("Selected style Id = ", styleId));
// WAITS
// WAITS             // Resources are looked up by name from the style id. For example, style 7 uses
// WAITS             // quote_text_7, quote_author_7 and quote_bg_7.
// WAITS             int textColor = AppUtils.getColorByName("quote_text_" + styleId);
// WAITS
// WAITS             binding.textViewQuoteText.setTextColor(textColor);
// WAITS             binding.textViewQuoteSignStart.setTextColor(textColor);
// WAITS             binding.textViewQuoteSignEnd.setTextColor(textColor);
// WAITS             binding.textViewQuoteAuthor.setTextColor(AppUtils.getColorByName("quote_author_" + styleId));
// WAITS
// WAITS             Drawable drawable = AppUtils.getDrawableByName("quote_bg_" + styleId);
// WAITS
// WAITS             // A null drawable leaves the previous background image in place.
// WAITS             if (drawable != null) {
// WAITS                 binding.imageViewQuoteBackground.setImageDrawable(drawable);
// WAITS             }
// WAITS
// WAITS             RelativeLayout layoutQuote = binding.layoutQuote;
// WAITS             layoutQuote.setVisibility(View.VISIBLE);
// WAITS
// WAITS         } else {
// WAITS             RelativeLayout layoutQuote = binding.layoutQuote;
// WAITS             ViewUtils.hideView(layoutQuote);
// WAITS         }
// WAITS
// WAITS     }
// WAITS
// WAITS     /**
// WAITS      * Resets the skip count. The quote card is shown only when the tutorial is passed, quotes are
// WAITS      * enabled, there is at least one habit and the trial is not over.
// WAITS      */
// WAITS     public static void setUp(TodayScreenBinding binding) {
// WAITS         displayCount = 0;
// WAITS
// WAITS         boolean isTutorialPassed = Preferences.INSTANCE.getInAppTutorialPassed2();
// WAITS
// WAITS         RelativeLayout layoutQuote = binding.layoutQuote;
// WAITS
// WAITS         if (isTutorialPassed && Preferences.INSTANCE.getEnableQuotes2() && Preferences.INSTANCE.getHabitCount2() > 0 && AppState.isTrialOver == false) {
// WAITS
// WAITS             layoutQuote.setVisibility(View.VISIBLE);
// WAITS
// WAITS             // Setting a listener makes the card clickable, so taps on it are consumed here.
// WAITS             layoutQuote.setOnClickListener((v) -> {
// WAITS             });
// WAITS
// WAITS             IconicsImageView imageViewQuoteSkip = binding.imageViewQuoteSkip;
// WAITS
// WAITS             // Skip taps 1 to 4 rebind the cached quote and style. From tap 5 on, every skip loads
// WAITS             // a new one, because only refresh resets the count.
// WAITS             ViewUtils.setDebouncedClickListener(imageViewQuoteSkip, v -> {
// WAITS                 QuoteBinder.displayCount++;
// WAITS                 QuoteBinder.bindQuote(binding, QuoteBinder.displayCount >= 5);
// WAITS                 return null;
// WAITS             });
// WAITS
// WAITS             IconicsImageView imageViewQuoteRefresh = binding.imageViewQuoteRefresh;
// WAITS
// WAITS             // Refresh resets the skip count and always loads a new quote and style.
// WAITS             ViewUtils.setDebouncedClickListener(imageViewQuoteRefresh, v -> {
// WAITS                 QuoteBinder.displayCount = 0;
// WAITS                 QuoteBinder.bindQuote(binding, true);
// WAITS                 return null;
// WAITS             });
// WAITS
// WAITS             // The first bind reuses the cached quote and style when they exist.
// WAITS             bindQuote(binding, false);
// WAITS
// WAITS         } else {
// WAITS             ViewUtils.hideView(layoutQuote);
// WAITS         }
// WAITS     }
}
