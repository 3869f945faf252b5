package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.NewTaskFragment;

/**
 * Holds a single NewTaskFragment reference and nothing else.
 */
public final class NewTaskFragmentHolder {
    public final NewTaskFragment fragment;

    public NewTaskFragmentHolder(NewTaskFragment newTaskFragment) {
        this.fragment = newTaskFragment;
    }
}
