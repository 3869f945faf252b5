/*
 * Inflates a layout and finds its header views and scrolling list by id, keeping the root
 * RelativeLayout for getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvonex.daldavex.R;

/** The fragment_azkar views: the header with its icons and title, and the scrolled list of zikrs. */
public final class ScrollContentBinding {
    public final RelativeLayout root;
    public final View layoutTwo;
    public final ImageView imageViewBack;
    public final ImageView imageViewInfo;
    public final ImageView imageViewAzkarSettings;
    public final TextView textView;
    public final ScrollView scrollView;
    public final LinearLayout linearContainer;

    /**
     * The constructor is private, so inflate is the only way to build one. findViewById returns
     * null for an absent id and nothing here checks, so a missing view leaves its field null; a
     * view of another type fails with ClassCastException at assignment.
     */
    private ScrollContentBinding(RelativeLayout root) {
        this.root = root;
        this.layoutTwo = root.findViewById(R.id.layoutTwo);
        this.imageViewBack = root.findViewById(R.id.imageViewBack);
        this.imageViewInfo = root.findViewById(R.id.imageViewInfo);
        this.imageViewAzkarSettings = root.findViewById(R.id.imageViewAzkarSettings);
        this.textView = root.findViewById(R.id.textView);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.linearContainer = root.findViewById(R.id.linearContainer);
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ScrollContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns parent rather than the new
        // layout, so the cast and the lookups then act on parent.
        View view = inflater.inflate(R.layout.fragment_azkar, parent, attachToParent);
        return new ScrollContentBinding((RelativeLayout) view);
    }
}
