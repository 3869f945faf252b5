/*
 * Binds fragment_onboarding from a view that is already inflated. bind looks up nine child ids,
 * stops at the first one missing, and passes the found views to the private constructor, with the
 * given view as root. The constructor can only be reached through bind, so every binding returned
 * has all its fields set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garvonex.daldavex.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/** Binding of fragment_onboarding: the pager of pages, its dots and the navigation controls. */
public final class FragmentOnboardingBinding {
  public final RelativeLayout root;

  public final WormDotsIndicator dotsIndicatorView;

  public final ImageView imageViewNext;

  public final ImageView imageViewPrev;

  public final ImageView imageViewSkip;

  public final TextView signInButton;

  public final TextView textViewPrivacyPolicy;

  public final TextView textViewStart;

  public final TextView textViewTermsOfUse;

  public final ViewPager2 viewPager;

  private FragmentOnboardingBinding(RelativeLayout root, WormDotsIndicator dotsIndicatorView,
      ImageView imageViewNext, ImageView imageViewPrev, ImageView imageViewSkip,
      TextView signInButton, TextView textViewPrivacyPolicy, TextView textViewStart,
      TextView textViewTermsOfUse, ViewPager2 viewPager) {
    this.root = root;
    this.dotsIndicatorView = dotsIndicatorView;
    this.imageViewNext = imageViewNext;
    this.imageViewPrev = imageViewPrev;
    this.imageViewSkip = imageViewSkip;
    this.signInButton = signInButton;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewStart = textViewStart;
    this.textViewTermsOfUse = textViewTermsOfUse;
    this.viewPager = viewPager;
  }

  /** Throws naming the first view that the layout lacks. */
  public static FragmentOnboardingBinding bind(View view) {
    // The order of the ids fixes the slots: views[0] is the dots indicator and views[8] the pager,
    // matching the constructor's casts below.
    int[] ids = {R.id.dotsIndicatorView, R.id.imageViewNext, R.id.imageViewPrev,
        R.id.imageViewSkip, R.id.signInButton, R.id.textViewPrivacyPolicy, R.id.textViewStart,
        R.id.textViewTermsOfUse, R.id.viewPager};
    // The root is not in this array; it is the view argument itself.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (views[i] == null) {
        // getResourceName supplies the id's full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // The given view must itself be a RelativeLayout, or this cast fails even after every child
    // has been found.
    return new FragmentOnboardingBinding((RelativeLayout) view, (WormDotsIndicator) views[0],
        (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], (TextView) views[4],
        (TextView) views[5], (TextView) views[6], (TextView) views[7], (ViewPager2) views[8]);
  }
}
