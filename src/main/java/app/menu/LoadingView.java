/*
 * Inflates a loading layout into this RelativeLayout, confirms that its animation and message
 * views exist, keeps only the message text view in binding, and tags itself with a resource
 * string. A missing child throws NullPointerException with that view's resource name.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;

import app.binding.TextOnlyBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.resources.AppUtils;

public final class LoadingView extends RelativeLayout {
    public final TextOnlyBinding binding;

    public LoadingView(Context context) {
        super(context, null, 0);
        int id;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.layout_loading, this, false);
        this.addView(inflate);
        // The animation view is required but not stored; the first absent view in this order
        // determines the reported id.
        final LottieAnimationView imageViewLoading = ViewBindings.findChildViewById(inflate, R.id.imageViewLoading);
        if (imageViewLoading != null) {
            final TextView viewById = ViewBindings.findChildViewById(inflate, R.id.textViewMessage);
            if (viewById != null) {
                this.binding = new TextOnlyBinding(viewById);
                this.setTag(AppUtils.getString2(R.string.loading_view_tag));
                return;
            }
            id = R.id.textViewMessage;
        }
        else {
            id = R.id.imageViewLoading;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
