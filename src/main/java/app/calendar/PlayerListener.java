package app.calendar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Only the playback-state callback does anything; every other callback is empty, so new behaviour
 * goes into the matching method.
 */
public final class PlayerListener implements Player.Listener {

    /**
     * Playback errors are ignored, so a failed sound leaves the player as it is.
     */
    @Override
    public void onPlayerError(PlaybackException exoPlaybackException) {
        // Default implementation
        return;
    }

    /**
     * Any state other than 4 returns without touching the player.
     */
    @Override
    public void onPlaybackStateChanged(int i) {
        int state = i;
        // 4 is the "ended" playback state
        if (state == 4) {
            // SfxPlayer.player is read separately for each call and null-checked each time, so a
            // missing player skips that call. stop() always runs before release().
            ExoPlayer basePlayer = SfxPlayer.player;
            if (basePlayer != null) {
                basePlayer.stop();
            }

            ExoPlayer exoPlayer = SfxPlayer.player;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
        }
    }

    /**
     * This error callback is ignored as well, like onPlayerError.
     */
    @Override
    public void onPlayerErrorChanged(PlaybackException exoPlaybackException) {
        // Default implementation
        return;
    }
}
