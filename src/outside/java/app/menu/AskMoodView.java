/*
 * Builds one of two screens depending on mode. Mode 1 inflates the all-zikirs-completed layout and
 * stores a FinishedTaskBinding; any other mode inflates the mood question with five animated mood
 * levels and stores a TitleBinding. Both paths look up each required child in turn and throw,
 * naming the missing resource, as soon as one lookup fails. The FragmentActivity constructor
 * builds mode 1 and stores two AzkarActionFunction callbacks, while the Activity constructor
 * builds mode 0, stores a navigation callback and the CalendarDay, and picks the title wording
 * from that day. Because binding is typed Object, any reader has to cast it to the class that
 * matches the mode used.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.model.data.MoodTemplate;
import com.mikepenz.iconics.view.IconicsImageView;

import app.backup.ActionIdClickListener;
import app.backup.ClickActionListener;
import app.binding.FinishedTaskBinding;
import app.binding.TitleBinding;
import app.calendar.CalendarDay;
import app.calendar.MoodTemplateUtils;
import app.coroutine.core.ViewUtils;
import app.datastore.internal.ActionLambda;
import app.helpers.AppFactory;
import app.tasks.ViewFinder;
import app.ui.handlers.AzkarActionFunction;
import app.ui.resources.AppUtils;
import callbacks.ActionCallback;
import checks.Checks;

@SuppressLint("ViewConstructor")
public final class AskMoodView extends RelativeLayout {

    public static final int defaultMode = 0;
    /**
     * FinishedTaskBinding after mode 1, TitleBinding after any other mode; a cast to the wrong one
     * throws ClassCastException.
     */
    public final Object binding;
    public ActionCallback navigationListener;
    /**
     * Holds an AzkarActionFunction when built for the completion screen and a CalendarDay when
     * built for the mood question.
     */
    public Object selectedDay;

    public AskMoodView(FragmentActivity context, AzkarActionFunction callback, AzkarActionFunction day) {
        this(context, 1);
        this.navigationListener = callback;
        this.selectedDay = day;
    }

    public AskMoodView(Activity context, CalendarDay calendarDay, androidx.navigation.s callback) {
        // The mood layout and binding exist before the checks and assignments below run, which is
        // what makes the TitleBinding cast further down valid.
        this(context, 0);
        Checks.checkNotNullParameter(context, "activity");
        Checks.checkNotNullParameter(calendarDay, "day");
        this.navigationListener = callback;
        this.selectedDay = calendarDay;

        // Only a day equal to AppFactory.yesterday() gets the yesterday wording; every other day,
        // whether today or earlier, gets the today wording.
        if (Checks.areEqual(calendarDay, AppFactory.yesterday()))
            ((TitleBinding) this.binding).titleText.setText(AppUtils.getString2(R.string.what_is_your_mood_yesterday));
        else
            ((TitleBinding) this.binding).titleText.setText(AppUtils.getString2(R.string.what_is_your_mood_today));
    }

    // Mode 1 shows the all-zikirs-completed screen, any other mode asks for the user's mood.
    public AskMoodView(Context context, int mode) {
        super(context, null, 0);
        // Only exactly 1 selects the completion screen; 0, 2 or a negative mode all fall to the
        // mood question.
        if (mode == 1) {
            Checks.checkNotNullParameter(context, "context");
            View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_all_zikirs_completed, this, false);
            addView(root);
            // id is advanced before each lookup so the failure path below can name the first view
            // that was not found.
            int id = R.id.imageViewNewFeature;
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
                                    // Assumes the inflated root is a RelativeLayout; another root
                                    // type would throw ClassCastException here.
                                    var rootView = (RelativeLayout) root;
                                    this.binding = new FinishedTaskBinding(rootView, imageViewSkip, layoutContent,
                                            textViewCongrats, textViewShare, textViewShowHomeScreen);
                                    setTag(AppUtils.getString2(R.string.zikir_completion_view_tag));
                                    rootView.setOnClickListener(new ActionIdClickListener(22));
                                    // The content area's own listener consumes taps inside it,
                                    // leaving listener 22 on the root for taps around it.
                                    layoutContent.setOnClickListener(new ActionIdClickListener(23));
                                    // The three controls share ActionClickListener2 and differ
                                    // only in the index 0, 1 or 2 passed with this view.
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

            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Mood question: each of the five level animations, the content area, the mood row and
            // the title must all exist.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_ask_user_mood, this, false);
            addView(root);
            int id = R.id.imageViewMoodLevel1;
            LottieAnimationView imageViewMoodLevel1 = (LottieAnimationView) ViewFinder.findView(root, id);
            if (imageViewMoodLevel1 != null) {
                id = R.id.imageViewMoodLevel2;
                LottieAnimationView imageViewMoodLevel2 = (LottieAnimationView) ViewFinder.findView(root, id);
                if (imageViewMoodLevel2 != null) {
                    id = R.id.imageViewMoodLevel3;
                    LottieAnimationView imageViewMoodLevel3 = (LottieAnimationView) ViewFinder.findView(root, id);
                    if (imageViewMoodLevel3 != null) {
                        id = R.id.imageViewMoodLevel4;
                        LottieAnimationView imageViewMoodLevel4 = (LottieAnimationView) ViewFinder.findView(root, id);
                        if (imageViewMoodLevel4 != null) {
                            id = R.id.imageViewMoodLevel5;
                            LottieAnimationView imageViewMoodLevel5 = (LottieAnimationView) ViewFinder.findView(root, id);
                            if (imageViewMoodLevel5 != null) {
                                id = R.id.layoutContent;
                                RelativeLayout layoutContent = (RelativeLayout) ViewFinder.findView(root, id);
                                if (layoutContent != null) {
                                    id = R.id.layoutMoods;
                                    LinearLayout layoutMoods = (LinearLayout) ViewFinder.findView(root, id);
                                    if (layoutMoods != null) {
                                        id = R.id.textViewAskMoodTitle;
                                        TextView textViewAskMoodTitle = (TextView) ViewFinder.findView(root, id);
                                        if (textViewAskMoodTitle != null) {
                                            var rootView = (RelativeLayout) root;
                                            // The binding keeps the five levels, the content area
                                            // and the title, but not layoutMoods, which is only
                                            // checked for presence.
                                            this.binding = new TitleBinding(rootView, imageViewMoodLevel1, imageViewMoodLevel2, imageViewMoodLevel3, imageViewMoodLevel4, imageViewMoodLevel5, layoutContent, textViewAskMoodTitle);
                                            setTag(AppUtils.getString2(R.string.ask_user_mood_view_tag));
                                            // Reading the static Companion field makes the JVM
                                            // initialize MoodTemplate; the getClass() result
                                            // itself is discarded.
                                            MoodTemplate.Companion.getClass();
                                            // Only the third, middle level gets the mouth colour
                                            // filter.
                                            MoodTemplateUtils.addMouthColorFilter(imageViewMoodLevel3);
                                            // Taps inside the content area stop at listener 4, so
                                            // the ClickActionListener on the root only sees taps
                                            // outside the content.
                                            layoutContent.setOnClickListener(new ActionIdClickListener(4));
                                            rootView.setOnClickListener(new ClickActionListener(this, 1));
                                            // One listener instance is shared by all five level
                                            // animations instead of one per level.
                                            ActionLambda moodOnClickListener = new ActionLambda(this, 8);
                                            ViewUtils.attachAction(imageViewMoodLevel1, moodOnClickListener);
                                            ViewUtils.attachAction(imageViewMoodLevel2, moodOnClickListener);
                                            ViewUtils.attachAction(imageViewMoodLevel3, moodOnClickListener);
                                            ViewUtils.attachAction(imageViewMoodLevel4, moodOnClickListener);
                                            ViewUtils.attachAction(imageViewMoodLevel5, moodOnClickListener);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Same failure path as the completion branch, with id naming the first missing mood
            // view.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }


}
