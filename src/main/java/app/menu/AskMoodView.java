/*
 * Builds the all-zikirs-completed screen as a RelativeLayout. It inflates that layout, resolves
 * each required child view in turn and wraps the found views in a FinishedTaskBinding stored in
 * binding. The three-argument constructor runs this build first and only then stores its two
 * callbacks, so both are still null while the click listeners are attached. Taps go to three
 * places: the root (ActionIdClickListener 22), the content area (23), and the skip, show-home and
 * share controls, which share ActionClickListener2 with indexes 0, 1 and 2. A missing child view
 * stops construction with an exception naming its resource.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.backup.ActionIdClickListener;
import app.binding.FinishedTaskBinding;
import app.coroutine.core.ViewUtils;
import app.tasks.ViewFinder;
import app.ui.handlers.AzkarActionFunction;
import app.ui.resources.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the all-zikirs-completed screen (mode 1). The mood prompt (any other mode) waits in
 * src/outside/java under the same path, with the screens that ask for a mood.
 */
@SuppressLint("ViewConstructor")
public final class AskMoodView extends RelativeLayout {

    public static final int defaultMode = 0;
    /** Holds a FinishedTaskBinding in mode 1. */
    public final Object binding;
    /**
     * Set only by the three-argument constructor; a view built through the (Context, int)
     * constructor leaves both callbacks null.
     */
    public Function0<Unit> navigationListener;
    public Function0<Unit> selectedDay;

    public AskMoodView(FragmentActivity context, AzkarActionFunction callback, AzkarActionFunction day) {
        this(context, 1);
        this.navigationListener = callback;
        this.selectedDay = day;
    }

    // Mode 1 shows the all-zikirs-completed screen.
    public AskMoodView(Context context, int mode) {
        super(context, null, 0);
        // Inflated with this view as parent but not attached, so the root gets layout params from
        // this RelativeLayout and then becomes its single child through addView.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_all_zikirs_completed, this, false);
        addView(root);
        // id always holds the view being looked up, so if, say, textViewShare is absent, the
        // nested checks fall through with id equal to R.id.textViewShare and the exception names
        // that view.
        int id = R.id.imageViewNewFeature;
        // The animation view is only required to exist; it is not handed to the binding.
        LottieAnimationView imageViewNewFeature = (LottieAnimationView) ViewFinder.findView(root, id);
        if (imageViewNewFeature != null) {
            id = R.id.imageViewSkip;
            IconicsImageView imageViewSkip = (IconicsImageView) ViewFinder.findView(root, id);
            if (imageViewSkip != null) {
                id = R.id.layoutContent;
                RelativeLayout layoutContent = (RelativeLayout) ViewFinder.findView(root, id);
                if (layoutContent != null) {
                    id = R.id.textViewCongrats;
                    TextView textViewCongrats = (TextView) ViewFinder.findView(root, id);
                    if (textViewCongrats != null) {
                        id = R.id.textViewShare;
                        TextView textViewShare = (TextView) ViewFinder.findView(root, id);
                        if (textViewShare != null) {
                            id = R.id.textViewShowHomeScreen;
                            TextView textViewShowHomeScreen = (TextView) ViewFinder.findView(root, id);
                            if (textViewShowHomeScreen != null) {
                                var rootView = (RelativeLayout) root;
                                this.binding = new FinishedTaskBinding(rootView, imageViewSkip, layoutContent,
                                        textViewCongrats, textViewShare, textViewShowHomeScreen);
                                setTag(AppUtils.getString2(R.string.zikir_completion_view_tag));
                                rootView.setOnClickListener(new ActionIdClickListener(22));
                                // Giving the content area its own listener makes it clickable, so
                                // taps inside it are consumed there and only taps outside it reach
                                // the root's listener.
                                layoutContent.setOnClickListener(new ActionIdClickListener(23));
                                ViewUtils.attachAction(imageViewSkip, new ActionClickListener2(this, 0));
                                ViewUtils.attachAction(textViewShowHomeScreen, new ActionClickListener2(this, 1));
                                ViewUtils.attachAction(textViewShare, new ActionClickListener2(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; the message reads like "Missing required
        // view with ID: <package>:id/textViewShare".
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
