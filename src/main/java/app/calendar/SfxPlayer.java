/*
 * Plays short sound effects through ExoPlayer by picking one clip at random from a list of (raw
 * resource id, volume) pairs. buildSource does the picking and turns the chosen clip into a media
 * source, returning it with its volume. playSound and initPlayer both rely on it. playSound
 * returns a new prepared player without starting it, while initPlayer keeps one shared player in a
 * static field, releasing the previous one before starting the next.
 */
package app.calendar;

import android.content.Context;
import android.net.Uri;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import app.logging.AppLogger;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class SfxPlayer {
    /**
     * Shared player owned by initPlayer; each call replaces it and releases the one before.
     */
    public static ExoPlayer player;
    /**
     * A single listener instance, removed from the old player before release and added to each new
     * one.
     */
    public static final PlayerListener listener = new PlayerListener();

    /**
     * Each entry pairs a raw resource id with the volume it is played at.
     */
    public static final List levelUpSounds;

    public static final List allHabitsCompletedSounds;

    public static final List timerEndSounds;

    static {
        Pair separator = new Pair(Integer.valueOf(R.raw.sfx_level_up_1), Float.valueOf(0.15F));
        Pair separator1 = new Pair(Integer.valueOf(R.raw.sfx_level_up_2), Float.valueOf(0.15F));
        Pair separator2 = new Pair(Integer.valueOf(R.raw.sfx_level_up_3), Float.valueOf(0.1F));
        Pair separator3 = new Pair(Integer.valueOf(R.raw.sfx_level_up_4), Float.valueOf(0.15F));
        Pair separator4 = new Pair(Integer.valueOf(R.raw.sfx_level_up_5), Float.valueOf(0.15F));
        levelUpSounds = CollectionsKt.listOf(new Pair[]{separator, separator1, separator2, separator3, separator4});
        allHabitsCompletedSounds = CollectionsKt.listOf(new Pair[]{new Pair(Integer.valueOf(R.raw.sfx_all_habits_completed_1), Float.valueOf(0.05F)), new Pair(Integer.valueOf(R.raw.sfx_all_habits_completed_2), Float.valueOf(0.05F)), new Pair(Integer.valueOf(R.raw.sfx_all_habits_completed_3), Float.valueOf(0.15F)), new Pair(Integer.valueOf(R.raw.sfx_all_habits_completed_4), Float.valueOf(0.15F))});
        // Holds one entry, so buildSource always picks this clip at this volume.
        timerEndSounds = Collections.singletonList(new Pair(Integer.valueOf(R.raw.sfx_timer_end), Float.valueOf(0.35F)));
    }

    /**
     * The player is not stored in the static field, so starting and releasing it are left to the
     * caller.
     */
    public static ExoPlayer playSound(Context context, int id, float volume, boolean focus) {
        // Both methods make a fresh builder each time, since a builder serves one player only.
        ExoPlayer localPlayer = new ExoPlayer.Builder(context).build();
        // A one-entry list makes the random pick certain, so the returned volume is just the
        // volume argument.
        Pair source = SfxPlayer.buildSource(context, Collections.singletonList(new Pair(Integer.valueOf(id), Float.valueOf(volume))));
        localPlayer.setMediaSource((MediaSource) source.getFirst());
        localPlayer.prepare();

        if (focus) {
            // Repeat mode 1 (one item, over and over); listeners are told only when the value
            // changes.
            localPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
        }

        // The float from the chosen entry is applied last, after the source is set and prepared.
        localPlayer.setVolume(((Number) source.getSecond()).floatValue());
        return localPlayer;
    }

    /**
     * Returns (media source for one randomly chosen clip, that clip's volume); an empty list makes
     * first throw NoSuchElementException. Example: timerEndSounds yields the timer clip with 0.35.
     */
    public static Pair buildSource(Context context, List sounds) {
        // Shuffle the sounds and take one of them
        Pair element = (Pair) CollectionsKt.first(CollectionsKt.shuffled((Iterable) sounds));
        Uri uri = RawResourceDataSource.buildRawResourceUri(((Number) element.getFirst()).intValue());
        MediaItem mediaItem = MediaItem.fromUri(uri);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context)).createMediaSource(mediaItem);
        return new Pair(mediaSource, element.getSecond());
    }

    public static void initPlayer(App app, List list) {
        ExoPlayer current = SfxPlayer.player;
        PlayerListener playerListener = SfxPlayer.listener;
        if (current != null) {
            // Teardown failures are logged and skipped, so a new player is still built.
            try {
                current.removeListener(playerListener);
                current.stop();
                current.release();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }

        SfxPlayer.player = new ExoPlayer.Builder(app).build();
        Pair source = buildSource(app, list);

        ExoPlayer playerInstance = player;
        if (playerInstance != null) {
            playerInstance.setMediaSource((MediaSource) source.getFirst());
            playerInstance.prepare();
            playerInstance.setVolume(((Number) source.getSecond()).floatValue());
            playerInstance.addListener(playerListener);
            // Playback starts on its own once preparation finishes, with the listener already
            // attached.
            playerInstance.setPlayWhenReady(true);
        }
    }
}
