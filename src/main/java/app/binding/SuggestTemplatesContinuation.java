/*
 * Wraps the tutorial overlay layout's root and its continue text, so callers get both from one
 * inflate call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvonex.daldavex.R;

/**
 * Views of layout_spotlight_workspace, the in-app tutorial's overlay (app/tutorial/SpotlightRunnable.kt).
 */
public final class SuggestTemplatesContinuation {
  public final RelativeLayout layoutRoot;
  public final TextView textViewContinue;

  public SuggestTemplatesContinuation(RelativeLayout layoutRoot, TextView textViewContinue) {
    this.layoutRoot = layoutRoot;
    this.textViewContinue = textViewContinue;
  }

  public static SuggestTemplatesContinuation inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing false keeps the new root detached from parent, so the caller must add it. The cast
    // throws ClassCastException if the layout's root is not a RelativeLayout.
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.layout_spotlight_workspace, parent, false);
    // findViewById is not null-checked here, so textViewContinue is null if the id is absent.
    return new SuggestTemplatesContinuation(root, root.findViewById(R.id.textViewContinue));
  }
}
