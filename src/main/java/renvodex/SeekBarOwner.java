/*
 * Holds one RubberSeekBar reference set once in the constructor, adding no behavior.
 */
package renvodex;

import com.jem.renvodex.RubberSeekBar;

public final class SeekBarOwner {
    public final RubberSeekBar seekBar;

    public SeekBarOwner(final RubberSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
