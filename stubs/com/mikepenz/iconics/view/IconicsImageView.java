/*
 * Stand-in for IconicsImageView of com.mikepenz:iconics-views (not served by the registry here;
 * iconics-core is): a plain AppCompatImageView that draws no icon font glyph.
 */
package com.mikepenz.iconics.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class IconicsImageView extends AppCompatImageView {
    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
