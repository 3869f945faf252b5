package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.RequiresApi
import com.garvonex.daldavex.app.manager.Preferences

/** Builds the app's notification channels (API 26 and later), one setting at a time. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelHelper {

    /** Nothing to set up before a channel is built. */
    fun prepare() = Unit

    fun create(id: String, name: String) = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)

    /** Shown in full on the lock screen. */
    fun applyBase(channel: NotificationChannel) {
        channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
    }

    fun applyVibration(channel: NotificationChannel) = channel.enableVibration(true)

    fun applyBadge(channel: NotificationChannel) = channel.setShowBadge(Preferences.showIconBadge)

    fun applyLights(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.lightColor = Color.WHITE
    }

    /** The tone picked in the settings. */
    fun applySound(channel: NotificationChannel) = channel.setSound(
        Preferences.notificationTone.toneMediaUri,
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
    )
}
