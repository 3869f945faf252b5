/*
 * Holds one NewMoodFragment reference that is set once in the constructor and never changed.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.NewMoodFragment;

public final class NewMoodFragmentRef {
    public final NewMoodFragment fragment;

    public NewMoodFragmentRef(NewMoodFragment fragment) {
        this.fragment = fragment;
    }
}
