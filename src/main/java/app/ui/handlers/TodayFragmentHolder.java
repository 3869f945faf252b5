/*
 * Holds a today screen fragment, set once at construction and never changed.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.TodayFragment;

public final class TodayFragmentHolder {
    public final TodayFragment fragment;

    public TodayFragmentHolder(TodayFragment todayFragment) {
        this.fragment = todayFragment;
    }
}
