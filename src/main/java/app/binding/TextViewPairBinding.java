/*
 * Inflates a row with two text views and keeps the first one plus the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvonex.daldavex.R;

public final class TextViewPairBinding {
  /** The row's root view, set when the row is inflated. */
  public View root;

  public final TextView textViewStatsTask1;

  /**
   * The second TextView argument is accepted but not stored.
   */
  public TextViewPairBinding(TextView textView, TextView textView2) {
    this.textViewStatsTask1 = textView;
  }

  public static TextViewPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.text_view_pair, parent, attachToParent);
    TextViewPairBinding binding = new TextViewPairBinding(view.findViewById(R.id.textViewStatsTask1), view.findViewById(R.id.textViewStatsTask2));
    // root is assigned after construction, so a binding built by calling the constructor directly
    // keeps root null.
    binding.root = view;
    return binding;
  }
}
