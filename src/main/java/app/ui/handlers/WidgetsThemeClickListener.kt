/*
 * Handles clicks on the widget theme screen, with the integer id choosing the action. Id 0 goes
 * back, and ids 1, 3 and 5 simulate a tap on one theme switch. Ids 2, 4 and every unlisted id
 * apply a theme. Applying writes the widget theme preference, plays the 30 to 50 range on the
 * chosen switch and the 90 to 110 range on the switch of the theme it replaces, then refreshes the
 * widgets.
 */
package app.ui.handlers

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager
import com.garvonex.daldavex.view.fragment.WidgetsFragment
import app.coroutine.core.ViewUtils
import app.util3.AppUtils

class WidgetsThemeClickListener(
    private val fragment: WidgetsFragment,
    private val `$id`: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (`$id`) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            // Only simulates a tap; whatever the switch's own click handling does decides the
            // outcome.
            1 -> fragment.binding.switchCompatWidgetDarkBlue.performClick()
            2 -> {
                // The old theme is read before the preference is overwritten, because it picks
                // which switch gets the 90 to 110 animation.
                val currentTheme = Preferences.widgetTheme
                // Choosing the theme that is already set is a no-op: no preference write, no
                // animation and no widget refresh.
                if (!currentTheme.isDarkBlue) {
                    Preferences.widgetTheme = ThemeManager.AppTheme.DARK_BLUE
                    ViewUtils.playAnimation(
                        fragment.binding.switchCompatWidgetDarkBlue,
                        fragment.animationDuration, 30, 50
                    )
                    // Example: going from DARK to dark blue plays 30 to 50 on the dark blue switch
                    // and 90 to 110 on the dark switch. If the old theme is neither classic nor
                    // dark, only the new switch animates.
                    if (currentTheme.isClassic) {
                        ViewUtils.playAnimation(
                            fragment.binding.switchCompatWidgetClassic,
                            fragment.animationDuration, 90, 110
                        )
                    } else if (currentTheme.isDark) {
                        ViewUtils.playAnimation(
                            fragment.binding.switchCompatWidgetsDark,
                            fragment.animationDuration, 90, 110
                        )
                    }
                    AppUtils.refreshWidgets()
                }
            }

            3 -> fragment.binding.switchCompatWidgetsDark.performClick()
            4 -> {
                val currentTheme = Preferences.widgetTheme
                // Same pattern as the dark blue branch, with the old theme choosing between the
                // classic and dark blue switches for the 90 to 110 animation.
                if (!currentTheme.isDark) {
                    Preferences.widgetTheme = ThemeManager.AppTheme.DARK
                    ViewUtils.playAnimation(
                        fragment.binding.switchCompatWidgetsDark,
                        fragment.animationDuration, 30, 50
                    )
                    if (currentTheme.isClassic) {
                        ViewUtils.playAnimation(
                            fragment.binding.switchCompatWidgetClassic,
                            fragment.animationDuration, 90, 110
                        )
                    } else if (currentTheme.isDarkBlue) {
                        ViewUtils.playAnimation(
                            fragment.binding.switchCompatWidgetDarkBlue,
                            fragment.animationDuration, 90, 110
                        )
                    }
                    AppUtils.refreshWidgets()
                }
            }

            5 -> fragment.binding.switchCompatWidgetClassic.performClick()
            else -> {
                // Reached for id 6 and any other id not listed above, so an unexpected id applies
                // the classic theme.
                val currentTheme = Preferences.widgetTheme
                if (!currentTheme.isClassic) {
                    // The classic switch is paired with the LIGHT value. Example: going from
                    // DARK_BLUE stores LIGHT, plays 30 to 50 on the classic switch and 90 to 110
                    // on the dark blue switch.
                    Preferences.widgetTheme = ThemeManager.AppTheme.LIGHT
                    ViewUtils.playAnimation(
                        fragment.binding.switchCompatWidgetClassic,
                        fragment.animationDuration, 30, 50
                    )
                    if (currentTheme.isDark) {
                        ViewUtils.playAnimation(
                            fragment.binding.switchCompatWidgetsDark,
                            fragment.animationDuration, 90, 110
                        )
                    } else if (currentTheme.isDarkBlue) {
                        ViewUtils.playAnimation(
                            fragment.binding.switchCompatWidgetDarkBlue,
                            fragment.animationDuration, 90, 110
                        )
                    }
                    AppUtils.refreshWidgets()
                }
            }
        }
    }
}
