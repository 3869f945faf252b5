/*
 * Builds a MediaPlayer for the uri and attaches ReleaseOnCompletionListener so it is released
 * after playback; starting playback is left to whoever reads player.
 */
package app.backup;

import android.media.MediaPlayer;
import android.net.Uri;

import com.garvonex.daldavex.app.App;

import app.logging.AppLogger;

public final class SoundPlayer {
    public MediaPlayer player;

    public SoundPlayer(App context, Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            this.player = MediaPlayer.create(context, uri);
            MediaPlayer mediaPlayer = this.player;
            // MediaPlayer.create returns null on failure; this check then throws, the catch logs
            // it, and player stays null.
            kotlin.jvm.internal.Intrinsics.checkNotNull(mediaPlayer);
            mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
