/*
 * Inflates one row layout using a FlexboxLayout's layout params and binds its root RelativeLayout,
 * icon and text, throwing when either child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.garvonex.daldavex.R;
import com.mikepenz.iconics.view.IconicsImageView;

import androidx.viewbinding.ViewBindings;

public final class MoodActivityItemBinding {
  public final IconicsImageView iconView;

  public final RelativeLayout rootLayout;

  public final TextView textView;

  public MoodActivityItemBinding(RelativeLayout relativeLayout, IconicsImageView iconicsImageView, TextView textView) {
    this.rootLayout = relativeLayout;
    this.iconView = iconicsImageView;
    this.textView = textView;
  }

  public static MoodActivityItemBinding inflate(LayoutInflater inflater, FlexboxLayout parent) {
    // Passing parent with attachToRoot false lets the row take parent's layout params while
    // leaving it unattached, so the row must still be added to a parent by whoever calls this.
    View view = inflater.inflate(R.layout.layout_mood_activity_item_in_stats, parent, false);
    int id = R.id.imageViewMoodActivity;
    IconicsImageView imageView = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.imageViewMoodActivity);
    if (imageView != null) {
      RelativeLayout rootView = (RelativeLayout) view;
      TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textViewMoodActivity);
      if (textView != null) {
        return new MoodActivityItemBinding(rootView, imageView, textView);
      }
      // Unlike the image lookup, id is switched only after the text lookup fails, so the message
      // names textViewMoodActivity.
      id = R.id.textViewMoodActivity;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
