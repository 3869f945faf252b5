/*
 * Reports language information in two ways. One is the device's default-locale language code in
 * lower case, or "unknown" on any failure. The other is the language of the current activity
 * mapped to a Language value, falling back to English when there is no activity or the code has no
 * match.
 */
package app.backup;

import app.calendar.LanguageFinder;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import app.logging.AppLogger;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.garvonex.daldavex.model.data.Language;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class LanguageUtils {
    public static final Language defaultLanguage = Language.ENGLISH;

    public static String currentLanguageCode() {
        String language;
        try {
            Locale locale = Locale.getDefault();
            String language2 = locale.getLanguage();
            Intrinsics.checkNotNull(language2);
            Intrinsics.checkNotNullExpressionValue(Locale.ROOT, "ROOT");
            // Locale.ROOT keeps the lower-casing independent of the device's own casing rules,
            // such as the Turkish dotless i.
            language = language2.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(language, "this as java.lang.String).toLowerCase(locale)");
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashlyticsManager.INSTANCE.logException(e);
            language = "unknown";
        }
        return language;
    }

    public static Language currentAppLanguage() {
        Language language;
        LocalizationActivity activity = App.getInstance().getActivity();
        if (activity != null) {
            Locale resolveLocale = activity.getCurrentLanguage();
            String language2 = resolveLocale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language2, "getLanguage(...)");
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String lowerCaseCode = language2.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCaseCode, "this as java.lang.String).toLowerCase(locale)");
            Language.Companion.getClass();
            // findByCode may return null for a code with no matching Language, for example "xx";
            // that case becomes ENGLISH.
            Language fromCode = LanguageFinder.findByCode(lowerCaseCode);
            language = fromCode == null ? Language.ENGLISH : fromCode;
        } else {
            // With no activity the value stays null, and the return line substitutes
            // defaultLanguage, which is also ENGLISH, so both fallbacks give the same result.
            language = null;
        }
        return language == null ? defaultLanguage : language;
    }
}
