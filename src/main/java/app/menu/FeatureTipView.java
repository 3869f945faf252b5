/*
 * Builds one of three in-app tip panels by inflating a layout into this RelativeLayout, checking
 * that each expected child exists, and wiring tap handlers. The two-argument constructor does the
 * work: flags 1 and 2 pick two feature-announcement layouts whose skip icon is bound, and any
 * other flag picks a calendar how-to layout that keeps a screenshot, content panel and two text
 * buttons. The other constructors delegate to it, then store the controller in action; one of them
 * also fills the screenshot with a bitmap. A required child that cannot be found aborts
 * construction with a NullPointerException naming the resource.
 */
package app.menu;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.backup.ActionIdClickListener;
import app.binding.IconicsOnlyBinding;
import app.binding.IconicsViewBinding;
import app.binding.SimpleImageBinding;
import app.coroutine.core.ViewUtils;
import app.datastore.internal.ActionLambda;
import androidx.viewbinding.ViewBindings;
import app.ui.handlers.TodayFragmentCallback;
import app.ui.resources.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;
import com.mikepenz.iconics.view.IconicsImageView;

public final class FeatureTipView extends RelativeLayout {
    /**
     * Passed as the defStyleAttr argument to the RelativeLayout constructor, and as the layout
     * choice for the bitmap constructor, where it falls to the default branch.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Set by the two controller-taking constructors; stays null when only the two-argument
     * constructor is used.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> action;
    /**
     * Holds a different binding type per layout branch: IconicsOnlyBinding for flag 1,
     * IconicsViewBinding for flag 2, SimpleImageBinding otherwise; callers must cast to the type
     * that matches the flag used.
     */
    public final Object binding;

    public FeatureTipView(FragmentActivity context, Bitmap bitmap, TodayFragmentCallback controller) {
        this(context, DEFAULT_STATE);
        ((SimpleImageBinding) binding).imageView.setImageBitmap(bitmap);
        action = controller;
    }

    public FeatureTipView(int flag, FragmentActivity context, TodayFragmentCallback controller) {
        // Maps the incoming flag onto a layout choice: 2 stays 2 and every other value, including
        // 0 and 8, becomes 1, so this constructor can never produce the calendar layout.
        this(context, flag != 2 ? 1 : 2);
        action = controller;
    }

    public FeatureTipView(FragmentActivity context, int flag) {
        // Passes null attributes and 0 as default style attribute, so no XML attributes or default
        // style are applied to the container itself.
        super(context, null, DEFAULT_STATE);
        // id tracks which child lookup failed, so the exception below can name the missing
        // resource; in cases 1 and 2 its first value is overwritten on every failing path.
        int id;
        View view;
        switch (flag) {
            case 1:
                id = R.id.textViewNewFeature;
                view = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.layout_new_feature_islamic_habits, this, false);
                addView(view);
                // Children are looked up in a fixed order and the first absent one decides the
                // reported id; views found here but not stored, such as the title and description,
                // still must exist or construction fails.
                LottieAnimationView imageViewNewFeature1 = ViewBindings.findChildViewById(view, R.id.imageViewNewFeature);
                if (imageViewNewFeature1 != null) {
                    IconicsImageView imageViewSkip1 = ViewBindings.findChildViewById(view, R.id.imageViewSkip);
                    if (imageViewSkip1 != null) {
                        RelativeLayout layoutContent1 = ViewBindings.findChildViewById(view, R.id.layoutContent);
                        if (layoutContent1 != null) {
                            TextView textViewDescription = ViewBindings.findChildViewById(view, R.id.textViewDescription);
                            if (textViewDescription != null) {
                                TextView textViewNewFeature = ViewBindings.findChildViewById(view, R.id.textViewNewFeature);
                                if (textViewNewFeature != null) {
                                    TextView textViewTitle = ViewBindings.findChildViewById(view, R.id.textViewTitle);
                                    if (textViewTitle != null) {
                                        binding = new IconicsOnlyBinding(
                                                imageViewSkip1
                                        );
                                        // The tag text comes from a string resource, so anything
                                        // matching on this tag must read the same resource.
                                        setTag(AppUtils.getString2(R.string.new_feature_islamic_habits_view_tag));
                                        // The panel and the skip icon get separate handlers, both
                                        // constructed with the number 10; the flag 2 branch uses
                                        // 11 in the same places.
                                        setOnClickListener(new ActionIdClickListener(10));
                                        ViewUtils.setClickListener(
                                                imageViewSkip1,
                                                new ActionLambda(this, 10)
                                        );
                                        // Java's definite-assignment rule for the final binding
                                        // field is met because every path that does not assign it
                                        // ends in a throw.
                                        return;
                                    }
                                    id = R.id.textViewTitle;
                                } else {
                                    id = R.id.textViewNewFeature;
                                }
                            } else {
                                id = R.id.textViewDescription;
                            }
                        } else {
                            id = R.id.layoutContent;
                        }
                    } else {
                        id = R.id.imageViewSkip;
                    }
                } else {
                    id = R.id.imageViewNewFeature;
                }
                // getResourceName returns the full package:type/entry name of the id, so the
                // message identifies the exact view the layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(view
                        .getResources()
                        .getResourceName(id)
                ));
            // Same structure as case 1 over the mood layout, with the same child ids but a
            // different binding class, tag and handler number.
            case 2:
                id = R.id.textViewNewFeature;
                view = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.layout_new_feature_moods, this, false);
                addView(view);
                LottieAnimationView imageViewNewFeature2 = ViewBindings.findChildViewById(view, R.id.imageViewNewFeature);
                if (imageViewNewFeature2 != null) {
                    IconicsImageView imageViewSkip2 = ViewBindings.findChildViewById(view, R.id.imageViewSkip);
                    if (imageViewSkip2 != null) {
                        RelativeLayout layoutContent2 = ViewBindings.findChildViewById(view, R.id.layoutContent);
                        if (layoutContent2 != null) {
                            TextView textViewDescription2 = ViewBindings.findChildViewById(view, R.id.textViewDescription);
                            if (textViewDescription2 != null) {
                                TextView textViewNewFeature2 = ViewBindings.findChildViewById(view, R.id.textViewNewFeature);
                                if (textViewNewFeature2 != null) {
                                    TextView textViewTitle2 = ViewBindings.findChildViewById(view, R.id.textViewTitle);
                                    if (textViewTitle2 != null) {
                                        binding = new IconicsViewBinding(
                                                imageViewSkip2
                                        );
                                        setTag(AppUtils.getString2(R.string.new_feature_mood_tracking_view_tag));
                                        setOnClickListener(new ActionIdClickListener(11));
                                        ViewUtils.setClickListener(
                                                imageViewSkip2,
                                                new ActionLambda(this, 11)
                                        );
                                        return;
                                    }
                                    id = R.id.textViewTitle;
                                } else {
                                    id = R.id.textViewNewFeature;
                                }
                            } else {
                                id = R.id.textViewDescription;
                            }
                        } else {
                            id = R.id.layoutContent;
                        }
                    } else {
                        id = R.id.imageViewSkip;
                    }
                } else {
                    id = R.id.imageViewNewFeature;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view
                        .getResources()
                        .getResourceName(id)
                ));
            default:
                // Unlike the other cases, the innermost title check has no else branch, so this
                // initial value is what gets reported when textViewTitle alone is absent.
                id = R.id.textViewTitle;
                view = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.layout_how_to_select_past_days_in_main_calendar, this, false);
                addView(view);
                // This layout is checked for seven children; the swipe animation and description
                // are only presence checks and are not kept in the binding.
                ImageView imageViewCalendarScreenshot = ViewBindings.findChildViewById(view, R.id.imageViewCalendarScreenshot);
                if (imageViewCalendarScreenshot != null) {
                    LottieAnimationView imageViewSwipe = ViewBindings.findChildViewById(view, R.id.imageViewSwipe);
                    if (imageViewSwipe != null) {
                        RelativeLayout layoutContent3 = ViewBindings.findChildViewById(view, R.id.layoutContent);
                        if (layoutContent3 != null) {
                            TextView textViewDescription3 = ViewBindings
                                    .findChildViewById(view, R.id.textViewDescription);
                            if (textViewDescription3 != null) {
                                TextView textViewDoNotShowAgain = ViewBindings
                                        .findChildViewById(view, R.id.textViewDoNotShowAgain);
                                if (textViewDoNotShowAgain != null) {
                                    TextView textViewLetMeTry = ViewBindings
                                            .findChildViewById(view, R.id.textViewLetMeTry);
                                    if (textViewLetMeTry != null) {
                                        TextView textViewTitle3 = ViewBindings.findChildViewById(view, R.id.textViewTitle);
                                        if (textViewTitle3 != null) {
                                            // Keeps the screenshot, content panel and both text
                                            // buttons; the bitmap constructor writes into the
                                            // screenshot through this binding.
                                            binding = new SimpleImageBinding(
                                                    imageViewCalendarScreenshot,
                                                    layoutContent3,
                                                    textViewDoNotShowAgain,
                                                    textViewLetMeTry
                                            );
                                            setTag(AppUtils.getString2(R.string.how_to_select_past_days_in_calendar_view_tag));
                                            // The container gets handler 8 and the inner content
                                            // panel handler 9; since the panel has its own click
                                            // listener, Android delivers taps inside it to that
                                            // listener rather than the container's.
                                            setOnClickListener(new ActionIdClickListener(8));
                                            layoutContent3.setOnClickListener(
                                                    new ActionIdClickListener(9)
                                            );
                                            // The two text buttons share one DialogClickListener
                                            // class, told apart by the second argument: 0 for
                                            // let-me-try and 1 for do-not-show-again.
                                            ViewUtils.setClickListener(
                                                    textViewLetMeTry,
                                                    new DialogClickListener(this, 0)
                                            );
                                            ViewUtils.setClickListener(
                                                    textViewDoNotShowAgain,
                                                    new DialogClickListener(this, 1)
                                            );
                                            return;
                                        }
                                    } else {
                                        id = R.id.textViewLetMeTry;
                                    }
                                } else {
                                    id = R.id.textViewDoNotShowAgain;
                                }
                            } else {
                                id = R.id.textViewDescription;
                            }
                        } else {
                            id = R.id.layoutContent;
                        }
                    } else {
                        id = R.id.imageViewSwipe;
                    }
                } else {
                    id = R.id.imageViewCalendarScreenshot;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view
                        .getResources()
                        .getResourceName(id)
                ));
        }
    }
}
