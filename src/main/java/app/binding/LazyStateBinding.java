/*
 * Binds a RelativeLayout root holding two Lottie animations and three text views. bind looks each
 * child up by id in a fixed order and builds the binding only when all five are found; otherwise
 * it throws, naming the first id that was missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;

import app.tasks.ViewFinder;

public final class LazyStateBinding {
  public final LottieAnimationView arrowAnimation;

  public final LottieAnimationView noHabitsAnimation;

  public final RelativeLayout contentLayout;

  public final RelativeLayout rootView;

  public final TextView createFirstHabitText;

  public final TextView lazyDescriptionText;

  public final TextView lazyTitleText;

  /**
   * The two RelativeLayout parameters are root and content; bind passes the root view for both, so
   * a binding made there has rootView and contentLayout as the same object.
   */
  public LazyStateBinding(
      RelativeLayout relativeLayout,
      LottieAnimationView lottieAnimationView,
      LottieAnimationView lottieAnimationView2,
      RelativeLayout relativeLayout2,
      TextView textView,
      TextView textView2,
      TextView textView4) {
    this.rootView = relativeLayout;
    this.arrowAnimation = lottieAnimationView;
    this.noHabitsAnimation = lottieAnimationView2;
    this.contentLayout = relativeLayout2;
    this.createFirstHabitText = textView;
    this.lazyDescriptionText = textView2;
    this.lazyTitleText = textView4;
  }

  public static LazyStateBinding bind(View view) {
    // id is moved to each child's id before that child is looked up, so when a lookup yields null,
    // id still names that child for the message at the end.
    int id = R.id.imageViewArrow;
    LottieAnimationView imageViewArrow = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.imageViewArrow);
    if (imageViewArrow != null) {
      id = R.id.imageViewNoHabits;
      LottieAnimationView imageViewNoHabits = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.imageViewNoHabits);
      if (imageViewNoHabits != null) {
        // The root itself must be a RelativeLayout; any other root type fails this cast with
        // ClassCastException, not with the missing-view error.
        RelativeLayout lazyState = (RelativeLayout) view;
        id = R.id.textViewCreateFirstHabit;
        TextView textViewCreateFirstHabit = (TextView) ViewFinder.findChildViewById(view, R.id.textViewCreateFirstHabit);
        if (textViewCreateFirstHabit != null) {
          id = R.id.textViewLazyDescription;
          TextView textViewLazyDescription = (TextView) ViewFinder.findChildViewById(view, R.id.textViewLazyDescription);
          if (textViewLazyDescription != null) {
            id = R.id.textViewLazyTitle;
            TextView textViewLazyTitle = (TextView) ViewFinder.findChildViewById(view, R.id.textViewLazyTitle);
            if (textViewLazyTitle != null) {
              return new LazyStateBinding(lazyState, imageViewArrow, imageViewNoHabits, lazyState,
                  textViewCreateFirstHabit, textViewLazyDescription, textViewLazyTitle);
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; e.g. if textViewLazyDescription is absent, id
    // holds R.id.textViewLazyDescription and getResourceName gives its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

}
