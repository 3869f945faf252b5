/*
 * Fills an int table once, when the class loads, putting 1 for DARK_BLUE, 2 for LIGHT, 3 for DARK,
 * 4 for PURPLE and 5 for PINK at each constant's ordinal position. A switch on a theme can then
 * read `table[theme.ordinal()]` and branch on these fixed numbers.
 */
package app.backup;

import com.garvonex.daldavex.app.manager.ThemeManager;

// Maps each app theme's ordinal to its case index in switch statements.
public abstract class AppThemeSwitchMap {
    public static final int[] $SwitchMap$com$mana$daldavex$app$manager$ThemeManager$AppTheme;

    static {
        // The table is sized from the enum as it exists at run time, so every ordinal is a valid
        // index, and any constant not listed below keeps 0.
        int[] themeCases = new int[ThemeManager.AppTheme.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError and skips only its own entry.
        try {
            themeCases[ThemeManager.AppTheme.DARK_BLUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            themeCases[ThemeManager.AppTheme.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            themeCases[ThemeManager.AppTheme.DARK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            themeCases[ThemeManager.AppTheme.PURPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            themeCases[ThemeManager.AppTheme.PINK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mana$daldavex$app$manager$ThemeManager$AppTheme = themeCases;
    }
}
