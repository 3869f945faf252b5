/*
 * Keeps one MoodsHistoryFragment reference, passed in at construction and final, so it cannot be
 * swapped later.
 */
package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.MoodsHistoryFragment;

public final class MoodsHistoryFragmentHolder {
    public final MoodsHistoryFragment fragment;

    public MoodsHistoryFragmentHolder(MoodsHistoryFragment moodsHistoryFragment) {
        this.fragment = moodsHistoryFragment;
    }
}
