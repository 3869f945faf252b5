/*
 * Holds the root FrameLayout of the fragment_today_empty layout, either inflated here or wrapped
 * as given. getRoot and the public field return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvonex.daldavex.R;

/**
 * The view of fragment_today_empty, which Today shows until setup (onboarding) is completed.
 */
public final class TodayFragmentEmptyBinding {
    public final FrameLayout root;

    public TodayFragmentEmptyBinding(FrameLayout root) {
        this.root = root;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * When attach is true, LayoutInflater.inflate returns parent rather than the new layout. Root
     * then becomes parent, which must itself be a FrameLayout.
     */
    public static TodayFragmentEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new TodayFragmentEmptyBinding((FrameLayout) inflater.inflate(R.layout.fragment_today_empty, parent, attach));
    }
}
