/*
 * Declares replaceable PlaybackSettings plus a long position read by getPositionUs.
 */
package app.helpers;

import media.PlaybackSettings;

public interface PlaybackClock {
    PlaybackSettings getSettings();

    void setSettings(PlaybackSettings settings);

    long getPositionUs();
}
