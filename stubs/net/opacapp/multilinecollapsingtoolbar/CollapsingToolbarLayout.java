package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the multiline CollapsingToolbarLayout library, which no registry here serves: the
 * material CollapsingToolbarLayout, whose title keeps to one line.
 */
public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {
    public CollapsingToolbarLayout(Context context) { super(context); }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
