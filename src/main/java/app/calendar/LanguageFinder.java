/*
 * Finds the first Language constant whose getCode() equals the given code by scanning
 * Language.values() in order.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;
import com.garvonex.daldavex.model.data.Language;

public final class LanguageFinder {
    public static Language findByCode(String code) {
        Language language;
        Language[] values = Language.values();
        int length = values.length;
        int index = 0;
        while (true) {
            // Running past the last constant means no code matched, so the method returns null
            // rather than throwing.
            if (index >= length) {
                language = null;
                break;
            }
            language = values[index];
            if (Intrinsics.areEqual(language.getCode(), code)) {
                break;
            }
            index++;
        }
        return language;
    }
}
