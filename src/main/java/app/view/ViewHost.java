/*
 * Declares the size, context, edit-mode and post-invalidation calls that an implementer supplies.
 */
package app.view;

import android.content.Context;

public interface ViewHost {
    int getHeight();

    Context getViewContext();

    int getWidth();

    boolean isInEditMode();

    void postInvalidate();

    void postInvalidateOnAnimation();
}
