/*
 * Shows a random quote in the app's language on the Today screen and colors it with a random
 * style. setUp decides whether the quote card appears at all and wires the skip and refresh
 * buttons. Both buttons call bindQuote, which gets the quote from loadQuote and the style from
 * StyleIds. The quote drawn per language and the last style id stay in static fields, so a bind
 * that is not a new request shows them again.
 */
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

import app.binding.TodayScreenBinding;
import app.coroutine.core.ViewUtils;
import styles.StyleIds;
import app.logging.AppLogger;
import com.garvonex.daldavex.app.App;
import app.text.TextHelpers;
import app.ui.resources.AppUtils;
import app.util.AssetReader;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class QuoteBinder {

    /**
     * Null until the first bind; stored so a later bind that is not a new request keeps the same
     * colors.
     */
    public static Integer styleId;
    /**
     * Counts skip taps since the last setUp or refresh; at five or more, every skip draws a fresh
     * quote and style.
     */
    public static int displayCount;

    /**
     * Language to the last quote drawn for it; entries are replaced, never removed.
     */
    public static final LinkedHashMap quoteCache = new LinkedHashMap();

    /**
     * With isNewRequest false, a cached quote for the current language returns at once. Otherwise
     * it reads quote/<code>.json, tags each item with the language, shuffles a copy and takes the
     * first. A missing asset gives an empty list, so the result is null. Null is not cached, so
     * the next call reads the file again.
     */
    public static Quote loadQuote(boolean isNewRequest) {

        Language language = LanguageUtils.currentAppLanguage();

        if (isNewRequest == false && quoteCache.containsKey(language)) {
            return (Quote) quoteCache.get(language);
        }

        String fileName = "quote/" + language.getCode() + ".json";
        String jsonString = AssetReader.readAsset(App.appContext(), fileName);

        List<Quote> items = jsonString == null ? (List) kotlin.collections.CollectionsKt.emptyList() : (List) new com.google.gson.Gson().fromJson(jsonString, new QuoteListTypeToken().getType());

        items.forEach(item -> item.setLanguage(language));

        Quote quote = (Quote) kotlin.collections.CollectionsKt.firstOrNull(app.util3.AppUtils.shuffledCopy(items));

        if (quote != null) {
            quoteCache.put(language, quote);
        }

        return quote;

    }

    public static void bindQuote(TodayScreenBinding binding, boolean isNewRequest) {

        Quote quote = loadQuote(isNewRequest);

        if (quote != null) {

            binding.textViewQuoteText.setText(quote.getText());

            // Null and empty authors are handled alike: the label is blanked and shrunk to 8 dp.
            boolean isAuthorEmpty = quote.getAuthor() == null || quote.getAuthor().length() == 0;

            if (isAuthorEmpty) {
                binding.textViewQuoteAuthor.setText("");
                binding.textViewQuoteAuthor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8F);
            } else {
                binding.textViewQuoteAuthor.setText("-" + quote.getAuthor() + "-");
                binding.textViewQuoteAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimension2(R.dimen.quote_author_text_size));
            }

            // The first bind, or any new request, picks a random id, and other binds reuse the
            // stored one; first throws if StyleIds.ids is empty.
            int styleId = (isNewRequest || QuoteBinder.styleId == null) ?
                    (Integer) kotlin.collections.CollectionsKt.first(app.util3.AppUtils.shuffledCopy(StyleIds.ids)) :
                    QuoteBinder.styleId;

            QuoteBinder.styleId = styleId;

            AppLogger.log(TextHelpers.concatInt("Selected style Id = ", styleId));

            // Resource names are built from the id, so id 3 looks up quote_text_3, quote_author_3
            // and quote_bg_rounded_3.
            int textColor = AppUtils.getColorByName("quote_text_" + styleId);

            binding.textViewQuoteText.setTextColor(textColor);
            binding.textViewQuoteSignStart.setTextColor(textColor);
            binding.textViewQuoteSignEnd.setTextColor(textColor);
            binding.textViewQuoteAuthor.setTextColor(AppUtils.getColorByName("quote_author_" + styleId));

            Drawable drawable = AppUtils.getDrawableByName("quote_bg_rounded_" + styleId);

            // When no drawable has that name, the previous background stays in place.
            if (drawable != null) {
                binding.imageViewQuoteBackground.setImageDrawable(drawable);
            }

            RelativeLayout layoutQuote = binding.layoutQuote;
            layoutQuote.setVisibility(View.VISIBLE);

        } else {
            RelativeLayout layoutQuote = binding.layoutQuote;
            ViewUtils.hide(layoutQuote);
        }

    }

    /**
     * Resets the skip count. It then shows the card only if the tutorial is passed, quotes are
     * enabled, at least one habit exists and the trial is not over. Otherwise it hides the card
     * and wires no buttons.
     */
    public static void setUp(TodayScreenBinding binding) {
        displayCount = 0;

        boolean isTutorialPassed = Preferences.INSTANCE.getInAppTutorialPassed();

        RelativeLayout layoutQuote = binding.layoutQuote;

        if (isTutorialPassed && Preferences.INSTANCE.getEnableQuotes() && Preferences.INSTANCE.getHabitCount() > 0 && AppState.isTrialOver == false) {

            layoutQuote.setVisibility(View.VISIBLE);

            // Setting a listener, even an empty one, makes the card clickable, so taps on it stop
            // at the card.
            layoutQuote.setOnClickListener((v) -> {
            });

            IconicsImageView imageViewQuoteSkip = binding.imageViewQuoteSkip;

            // For example, taps one to four pass false and show the cached quote and style again;
            // from the fifth tap on, each tap draws a new one until refresh resets the count.
            ViewUtils.setDebouncedClickListener(imageViewQuoteSkip, v -> {
                QuoteBinder.displayCount++;
                QuoteBinder.bindQuote(binding, QuoteBinder.displayCount >= 5);
                return null;
            });

            IconicsImageView imageViewQuoteRefresh = binding.imageViewQuoteRefresh;

            // Refresh always draws a new quote and style and restarts the skip count from zero.
            ViewUtils.setDebouncedClickListener(imageViewQuoteRefresh, v -> {
                QuoteBinder.displayCount = 0;
                QuoteBinder.bindQuote(binding, true);
                return null;
            });

            // The first show after setUp reuses the cached quote and style when they exist.
            bindQuote(binding, false);

        } else {
            ViewUtils.hide(layoutQuote);
        }
    }
}
