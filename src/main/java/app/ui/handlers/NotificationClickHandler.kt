/*
 * Handles clicks on the notifications screen as a view-click function whose behaviour is fixed by
 * the action code given at construction. Action 0 navigates up. Any other code opens notification
 * tone settings. Below Android O that is an in-app tone selector overlaid on the main activity;
 * from O on it is the system settings page for the task reminder channel.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import com.garvonex.daldavex.app.App
import app.coroutine.core.ViewUtils
import app.menu.ToneSelectorView
import androidx.navigation.fragment.NavHostFragment
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.NotificationsFragment

class NotificationClickHandler(
    private val notificationsFragment: NotificationsFragment,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        handleClick(view)
    }

    fun handleClick(view: View) {
        val fragment: NotificationsFragment = this.notificationsFragment
        // Only 0 is special; every other action value takes the tone-settings path.
        when (this.action) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
                return
            }

            else -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // The fragment's activity must be a MainActivity here, or the cast below
                    // throws. The overlay uses -1 (MATCH_PARENT) for both dimensions, so it covers
                    // the whole root.
                    val toneSelector = ToneSelectorView(fragment.requireActivity())
                    (fragment.activity as MainActivity).addOverlayView(
                        toneSelector,
                        RelativeLayout.LayoutParams(-1, -1)
                    )
                    ViewUtils.fadeIn(toneSelector)
                    // The change listener is built from this selector and the fragment; what it
                    // does on a change is defined in ActionLambda.
                    toneSelector.setToneChangeListener(
                        androidx.navigation.ActionLambda(
                            16,
                            toneSelector,
                            fragment
                        )
                    )
                    // Preselects the stored notification tone, using the theme's popup selection
                    // colours for the highlighted item.
                    toneSelector.selectTone(
                        Preferences.notificationTone,
                        AppUtils.getActivityThemeColor(
                            fragment.requireActivity(),
                            R.attr.popup_selected_item
                        ),
                        AppUtils.getActivityThemeColor(
                            fragment.requireActivity(),
                            R.attr.popup_selected_item_text
                        )
                    )
                } else {
                    // Notification channels exist from Android O on, so open the system channel settings
                    val context = App.instance
                    // The settings page opens the channel named by this id, so the string must
                    // equal the id under which the reminder channel was registered.
                    val channelId =
                        App.instance.getString(R.string.channel_id_task_reminder_notification)
                    // The activity is started from the application context rather than an
                    // activity, which is why FLAG_ACTIVITY_NEW_TASK is added; without it
                    // startActivity throws.
                    context.startActivity(
                        Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        ).putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            App.instance.packageName
                        ).putExtra("android.provider.extra.CHANNEL_ID", channelId)
                    )
                }
            }
        }
    }
}
