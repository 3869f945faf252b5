/*
 * Supplies one onboarding page per page constant. onCreateViewHolder inflates the page layout and
 * binds its image and two texts. onBindViewHolder maps the position to a page, sets its title and
 * description, and decodes its picture on the calling thread to fit the width. The width given at
 * construction is passed into every holder, and bind reads it from there to size the image.
 */
package app.model;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextsBinding;
import app.logging.AppLogger;
import androidx.viewbinding.ViewBindings;
import app.ui.resources.AppUtils;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.view.adapter.OnboardingPage;

public final class OnboardingPagerAdapter extends RecyclerView.Adapter<OnboardingViewHolder> {
    public final int width;
    public final LayoutInflater inflater;

    public OnboardingPagerAdapter(FragmentActivity context, int width) {
        this.width = width;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
    }

    @Override
    public final int getItemCount() {
        // The count equals the number of page constants, and bind maps positions to pages on its
        // own.
        return OnboardingPage.values().length;
    }

    @Override
    public final void onBindViewHolder(OnboardingViewHolder onboardingViewHolder, int position) {
        OnboardingPage.Companion.getClass();
        // Positions 0, 1 and 2 give the first three pages; any other position, such as 3 or 7,
        // gives PAGE4.
        OnboardingPage onboardingPage = position != 0 ? position != 1 ? position != 2 ? OnboardingPage.PAGE4 : OnboardingPage.PAGE3 : OnboardingPage.PAGE2 : OnboardingPage.PAGE1;
        ImageTextsBinding imageTextsBinding = onboardingViewHolder.binding;
        imageTextsBinding.titleText.setText(onboardingPage.getPageTitle());
        imageTextsBinding.subtitleText.setText(onboardingPage.getPageDescription());
        // Image errors are logged and swallowed, so the page still shows its texts.
        try {
            float margin = AppUtils.getDimension2(R.dimen.onboarding_image_horizontal_margin);
            // The horizontal margin is removed on both sides; for example, a width of 1080 with a
            // margin of 48.0 gives 1080 - 96 = 984 px.
            int imageWidth = (int) (onboardingViewHolder.width - (margin * 2));
            Integer pageDrawableResId = onboardingPage.pageDrawableResId();
            int intValue = pageDrawableResId.intValue();
            // The helper derives the height for this width, and both sizes then go to the decoder.
            int imageHeight = AppLogger.getScaledHeight(App.getInstance(), intValue, imageWidth);
            Bitmap bitmap = AppLogger.decodeScaledBitmap(App.getInstance().getResources(), intValue, imageWidth, imageHeight);
            // A null bitmap leaves the view's current image in place.
            if (bitmap != null) {
                imageTextsBinding.imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public final OnboardingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = this.inflater.inflate(R.layout.item_onboarding_screen, parent, false);
        // i follows the id being looked up, so the exception reports the first view that is
        // missing.
        int i = R.id.imageViewOnboardingPage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageViewOnboardingPage);
        if (imageView != null) {
            i = R.id.textViewDescription;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewDescription);
            if (textView != null) {
                i = R.id.textViewTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewTitle);
                if (textView2 != null) {
                    // The inflated root is cast to RelativeLayout, so the layout's top element has
                    // to be one.
                    return new OnboardingViewHolder(new ImageTextsBinding((RelativeLayout) inflate, imageView, textView, textView2), this.width);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
