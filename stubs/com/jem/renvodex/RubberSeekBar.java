/*
 * Stand-in for RubberSeekBar of the RubberSeekBar library (not served by the registry here): a
 * plain SeekBar from 0 to 100 without the elastic drawing; it reports every value change, and
 * whether the user made it, to the listener the app sets.
 */
package com.jem.renvodex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import renvodex.SeekBarChangeCallback;

public class RubberSeekBar extends SeekBar {
    public enum ElasticBehavior { LINEAR, CUBIC, RIGID }

    public RubberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setOnRubberSeekBarChangeListener(final SeekBarChangeCallback callback) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                callback.onSeekValueChanged(RubberSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setCurrentValue(int value) {
        setProgress(value);
    }

    public int getValue() {
        return getProgress();
    }
}
