/*
 * Holds twenty-nine views of the settings screen as public final fields, filled once by the
 * constructor from parameters in the same order. root comes first and the rest follow
 * alphabetically by name. That is why sendFeedback, a RelativeLayout, comes after the layout
 * fields rather than among them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The fragment_settings views that the Settings screen fills and joins, in the order that SettingsFragment passes them.
 */
public final class SettingsBinding {
    public final RelativeLayout root;
    public final RelativeLayout layoutAbout;
    public final RelativeLayout layoutAllHabits;
    public final RelativeLayout layoutHelp;
    public final RelativeLayout layoutLanguage;
    public final RelativeLayout layoutMore;
    public final RelativeLayout layoutNotifications;
    public final RelativeLayout layoutPasscode;
    public final RelativeLayout layoutQuotes;
    public final RelativeLayout layoutShare;
    public final RelativeLayout layoutStartOfWeek;
    public final RelativeLayout layoutTheme;
    public final RelativeLayout layoutTimeOfDay;
    public final RelativeLayout layoutTranslateTheApp;
    public final RelativeLayout layoutUpgradeToPremium;
    public final RelativeLayout layoutUserAccount;
    public final RelativeLayout layoutWidgets;
    public final RelativeLayout sendFeedback;
    /**
     * spaceBottom is the only Space parameter, so the compiler checks its position.
     */
    public final Space spaceBottom;
    /**
     * switchCompatQuote and switchCompatTimeOfDay are the only SwitchCompats and sit next to each
     * other, so their relative order must match the caller's.
     */
    public final SwitchCompat switchCompatQuote;
    public final SwitchCompat switchCompatTimeOfDay;
    /**
     * The six TextViews run from textViewLanguageDescription to textViewUserAccountDescription and
     * can be swapped among themselves without a compile error. textViewUpgradeToPremium and
     * layoutUpgradeToPremium have different types, so the compiler does catch a mix-up between
     * those two.
     */
    public final TextView textViewLanguageDescription;
    public final TextView textViewPrivacyPolicy;
    public final TextView textViewStartOfWeekDescription;
    public final TextView textViewThemeDescription;
    public final TextView textViewUpgradeToPremium;
    public final TextView textViewUserAccountDescription;
    /**
     * Both separators are plain View parameters, the widest type here, so any view passed in their
     * places is accepted.
     */
    public final View viewSeparatorAboveShare;
    public final View viewSeparatorAboveTranslateTheApp;

    /**
     * root and the seventeen parameters after it are all RelativeLayouts, eighteen in a row, and
     * the compiler cannot catch two of them swapped. A call that passes layoutTheme where
     * layoutTimeOfDay belongs still builds, and each of those two fields then refers to the
     * other's view.
     */
    public SettingsBinding(RelativeLayout root, RelativeLayout layoutAbout, RelativeLayout layoutAllHabits, RelativeLayout layoutHelp, RelativeLayout layoutLanguage, RelativeLayout layoutMore, RelativeLayout layoutNotifications, RelativeLayout layoutPasscode, RelativeLayout layoutQuotes, RelativeLayout layoutShare, RelativeLayout layoutStartOfWeek, RelativeLayout layoutTheme, RelativeLayout layoutTimeOfDay, RelativeLayout layoutTranslateTheApp, RelativeLayout layoutUpgradeToPremium, RelativeLayout layoutUserAccount, RelativeLayout layoutWidgets, RelativeLayout sendFeedback, Space spaceBottom, SwitchCompat switchCompatQuote, SwitchCompat switchCompatTimeOfDay, TextView textViewLanguageDescription, TextView textViewPrivacyPolicy, TextView textViewStartOfWeekDescription, TextView textViewThemeDescription, TextView textViewUpgradeToPremium, TextView textViewUserAccountDescription, View viewSeparatorAboveShare, View viewSeparatorAboveTranslateTheApp) {
        // No argument is checked here. A null is stored and only fails where the field is later
        // used.
        this.root = root;
        this.layoutAbout = layoutAbout;
        this.layoutAllHabits = layoutAllHabits;
        this.layoutHelp = layoutHelp;
        this.layoutLanguage = layoutLanguage;
        this.layoutMore = layoutMore;
        this.layoutNotifications = layoutNotifications;
        this.layoutPasscode = layoutPasscode;
        this.layoutQuotes = layoutQuotes;
        this.layoutShare = layoutShare;
        this.layoutStartOfWeek = layoutStartOfWeek;
        this.layoutTheme = layoutTheme;
        this.layoutTimeOfDay = layoutTimeOfDay;
        this.layoutTranslateTheApp = layoutTranslateTheApp;
        this.layoutUpgradeToPremium = layoutUpgradeToPremium;
        this.layoutUserAccount = layoutUserAccount;
        this.layoutWidgets = layoutWidgets;
        this.sendFeedback = sendFeedback;
        this.spaceBottom = spaceBottom;
        this.switchCompatQuote = switchCompatQuote;
        this.switchCompatTimeOfDay = switchCompatTimeOfDay;
        this.textViewLanguageDescription = textViewLanguageDescription;
        this.textViewPrivacyPolicy = textViewPrivacyPolicy;
        this.textViewStartOfWeekDescription = textViewStartOfWeekDescription;
        this.textViewThemeDescription = textViewThemeDescription;
        this.textViewUpgradeToPremium = textViewUpgradeToPremium;
        this.textViewUserAccountDescription = textViewUserAccountDescription;
        this.viewSeparatorAboveShare = viewSeparatorAboveShare;
        this.viewSeparatorAboveTranslateTheApp = viewSeparatorAboveTranslateTheApp;
    }
}
