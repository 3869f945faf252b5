/*
 * Stand-in, with com.jem.renvodex.RubberSeekBar, for the RubberSeekBar library (not served by the
 * registry here): the listener that the bar calls when its value changes.
 */
package renvodex;

import com.jem.renvodex.RubberSeekBar;

public interface SeekBarChangeCallback {
    void onSeekValueChanged(RubberSeekBar seekBar, int value, boolean fromUser);
}
