/*
 * Holds one RubberSeekBar reference, fixed at construction, with no other behavior.
 */
package renvodex;

import com.jem.renvodex.RubberSeekBar;

public final class SeekBarHolder {
    public final RubberSeekBar seekBar;

    public SeekBarHolder(final RubberSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
