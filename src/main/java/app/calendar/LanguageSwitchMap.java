/*
 * Builds a table once, at class load, indexed by Language ordinal. It gives each of the seven
 * listed constants a case number from 1 to 7, and any other constant keeps the array default 0.
 */
package app.calendar;

import com.garvonex.daldavex.model.data.Language;

public abstract class LanguageSwitchMap {
    public static final int[] $SwitchMap$com$mana$daldavex$model$data$Language;

    static {
        int[] mapping = new int[Language.values().length];
        mapping[Language.ENGLISH.ordinal()] = 1;
        mapping[Language.ARABIC.ordinal()] = 2;
        mapping[Language.PORTUGUESE.ordinal()] = 3;
        mapping[Language.DEUTSCH.ordinal()] = 4;
        mapping[Language.SPANISH.ordinal()] = 5;
        mapping[Language.RUSSIAN.ordinal()] = 6;
        mapping[Language.FRENCH.ordinal()] = 7;
        $SwitchMap$com$mana$daldavex$model$data$Language = mapping;
    }
}
