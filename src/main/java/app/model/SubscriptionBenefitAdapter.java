/*
 * Pages through subscription benefits, one per constant. onCreateViewHolder inflates the benefit
 * layout and builds a holder carrying the width and the click listener. onBindViewHolder picks the
 * benefit for the position, sets the tap action, fills both texts and decodes the picture on the
 * calling thread to fit the width. The one listener given at construction is shared by every
 * holder.
 */
package app.model;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ImageTextsBinding;
import app.coroutine.core.ViewUtils;
import app.logging.AppLogger;
import app.ui.handlers.SubscriptionActions;
import app.ui.resources.AppUtils;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.view.adapter.SubscriptionBenefit;
import kotlin.Unit;

public final class SubscriptionBenefitAdapter extends RecyclerView.Adapter<SubscriptionBenefitViewHolder> {
    public final int width;
    public final SubscriptionActions clickListener;
    public final LayoutInflater inflater;

    public SubscriptionBenefitAdapter(FragmentActivity context, int width, SubscriptionActions clickListener) {
        this.width = width;
        this.clickListener = clickListener;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
    }

    @Override
    public final int getItemCount() {
        // The count is the number of benefit constants, while bind maps positions to benefits on
        // its own.
        return SubscriptionBenefit.values().length;
    }

    @Override
    public final void onBindViewHolder(SubscriptionBenefitViewHolder subscriptionBenefitViewHolder, int position) {
        SubscriptionBenefit postBenefit;
        // The nested checks map positions 0 to 3 to PAGE1 through PAGE4, and anything else to
        // PAGE5; for example, position 4 or 9 gives PAGE5.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        postBenefit = SubscriptionBenefit.PAGE5;
                    } else {
                        postBenefit = SubscriptionBenefit.PAGE4;
                    }
                } else {
                    postBenefit = SubscriptionBenefit.PAGE3;
                }
            } else {
                postBenefit = SubscriptionBenefit.PAGE2;
            }
        } else {
            postBenefit = SubscriptionBenefit.PAGE1;
        }
        View view = subscriptionBenefitViewHolder.itemView;
        // The click action is set again on every bind, so a reused holder gets its action from
        // this call.
        // A tap on a page passes its position to the screen, which turns to the next page.
        ViewUtils.setOnClickAction(view, clicked -> {
            // The position is read at tap time, not captured at bind, so it reflects any moves
            // since then. It is RecyclerView.NO_POSITION (-1) once the holder is no longer bound.
            subscriptionBenefitViewHolder.clickListener.invoke(subscriptionBenefitViewHolder.getBindingAdapterPosition());
            return Unit.INSTANCE;
        });
        ImageTextsBinding imageTextsCardBinding = subscriptionBenefitViewHolder.binding;
        imageTextsCardBinding.subtitleText.setText(postBenefit.getPageTitle());
        imageTextsCardBinding.titleText.setText(postBenefit.getPageDescription());
        // Picture failures are logged and swallowed, so the page keeps its texts.
        try {
            float margin = AppUtils.getDimension2(R.dimen.onboarding_image_horizontal_margin);
            // Reuses the onboarding margin on both sides; for example, a width of 1080 with a
            // margin of 48.0 gives an image width of 984.
            int imageWidth = (int) (subscriptionBenefitViewHolder.width - (margin * 2));
            Integer pageDrawableResId = postBenefit.pageDrawableResId();
            int intValue = pageDrawableResId.intValue();
            // The helper derives the height for this width, and both sizes then go to the decoder.
            int imageHeight = AppLogger.getScaledHeight(App.getInstance(), intValue, imageWidth);
            Bitmap bitmap = AppLogger.decodeScaledBitmap(App.getInstance().getResources(), intValue, imageWidth, imageHeight);
            if (bitmap != null) {
                imageTextsCardBinding.imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public final SubscriptionBenefitViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View inflate = this.inflater.inflate(R.layout.item_subscription_benefit_screen, parent, false);
        // i follows the id being looked up, so the exception names the first view that is missing.
        int i = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView);
        if (imageView != null) {
            i = R.id.textViewDescription;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewDescription);
            if (textView != null) {
                i = R.id.textViewTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textViewTitle);
                if (textView2 != null) {
                    // The inflated root has to be a RelativeLayout for this cast to succeed.
                    return new SubscriptionBenefitViewHolder(new ImageTextsBinding((RelativeLayout) inflate, imageView, textView, textView2), this.width, this.clickListener);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
