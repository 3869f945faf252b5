/*
 * Supported languages, each built from a two-letter code that serves both as the normalized string
 * and as the result of getCode. getLocalName maps each constant to its own lang_ string resource
 * through AppUtils.getString2. Companion holds one LanguageFinder created at class initialization.
 */
package com.garvonex.daldavex.model.data;

import androidx.annotation.Keep;

import com.garvonex.daldavex.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;

import app.calendar.LanguageFinder;

import normalization.NormalizedValue;

import app.ui.resources.AppUtils;

import kotlin.enums.EnumEntriesKt;

/**
 * ISO 639-1 codes
 */
@Keep
public enum Language implements NormalizedValue {
    ENGLISH("en"),
    ARABIC("ar"),
    PORTUGUESE("pt"),
    DEUTSCH("de"),
    SPANISH("es"),
    RUSSIAN("ru"),
    FRENCH("fr");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final LanguageFinder Companion = new LanguageFinder();

    private final String normalizedString;
    private final String code;

    Language(String normalizedString) {
        this.normalizedString = normalizedString;
        // getNormalizedString is called after normalizedString is assigned, so code always equals
        // it (for example, "ar" for ARABIC); moving this line above the assignment would leave
        // code null.
        this.code = getNormalizedString();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLocalName() {
        switch (this) {
            case ENGLISH:
                return AppUtils.getString2(R.string.lang_english);
            case ARABIC:
                return AppUtils.getString2(R.string.lang_arabic);
            case PORTUGUESE:
                return AppUtils.getString2(R.string.lang_portuguese);
            case DEUTSCH:
                return AppUtils.getString2(R.string.lang_deutsch);
            case SPANISH:
                return AppUtils.getString2(R.string.lang_spanish);
            case RUSSIAN:
                return AppUtils.getString2(R.string.lang_russian);
            case FRENCH:
                return AppUtils.getString2(R.string.lang_french);
            default:
                // Reached only if a constant is added without a case above.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getCode() {
        return code;
    }

    @Override
    public String getNormalizedString() {
        return normalizedString;
    }
}
