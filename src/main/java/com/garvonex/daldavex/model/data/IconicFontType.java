/*
 * Five icon fonts, each tagged with a three-letter id that getFontId returns unchanged; getEntries
 * returns them in declaration order from a list built once at class initialization.
 */
package com.garvonex.daldavex.model.data;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum IconicFontType {
    FONT_AWESOME("faw"),
    COMMUNITY_MATERIAL("cmd"),
    TYPE_ICON("typ"),
    ENTYPO("ent"),
    IONICONS("ion");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String fontId;

    IconicFontType(String fontId) {
        this.fontId = fontId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getFontId() {
        return fontId;
    }
}
