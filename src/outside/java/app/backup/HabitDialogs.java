// The first commit's form of the dialogs; the built copy in src/main/java holds the methods that the built screens call, and the rest waits here.
package app.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.TaskIcon;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.mikepenz.iconics.view.IconicsImageView;

import dmax.dialog.SpotsDialog;

import java.util.List;
import java.util.Objects;

import app.ui.handlers.AccountClickHandler;
import app.ui.handlers.StatsFragmentActionHandler;
import app.ui.handlers.TaskStatsClickHandler;
import app.ui.handlers.TaskTimerClickHandler;
import app.model.TaskActionLambda;
import app.calc.Task2;
import app.binding.AnimationBinding;
import app.binding.DeleteAllTasksDialogBinding;
import app.binding.TextPairBinding2;
import app.callbacks.CompletionCallback;
import app.datastore.internal.ActionLambda;
import app.datastore.internal.ClickDispatcher;
import app.ui.resources.AppUtils;
import app.text.TextHelpers;
import app.coroutine.core.ViewUtils;
import app.util.AppLogger;
import app.core.App2;
import app.network.NetworkUtils;
import app.random.RandomHelper;

/**
 * The only state held here is the spinner pair and the singleton. Every dialog is built fresh per
 * call and is not stored, and createDialog is the only method that returns one.
 */
public final class HabitDialogs {
    /**
     * This single slot is shared by every caller and activity. showSpinner fills it and
     * hideSpinner empties it.
     */
    public static AlertDialog spinnerDialog;
    /**
     * The activity the current spinner belongs to. showSpinner compares it by reference, so only
     * the very same activity instance gets its open spinner reused.
     */
    private static Activity spinnerActivity;
    /**
     * Lets static code call instance methods: showNoInternetIfNeeded uses it to reach
     * showNoInternet.
     */
    public static final HabitDialogs INSTANCE = new HabitDialogs();

    /**
     * dismissOnTouchOutside and dismissOnBackPress are passed through to the dialog. Callers pass
     * false, false for dialogs that should close only through their own buttons, and true, true
     * for menus and confirmations.
     */
    public static n2.e_2 createDialog(Context context, RelativeLayout view, boolean dismissOnTouchOutside, boolean dismissOnBackPress) {
        n2.e_2 dialog = new n2.e_2(context);
        dialog.b(dismissOnTouchOutside);
        dialog.a(dismissOnBackPress);
        q3.c0_2.h("customView", view, null);
        // False is stored under the md.custom_view_no_vertical_padding key before the view is
        // attached below.
        dialog.a.put("md.custom_view_no_vertical_padding", Boolean.FALSE);
        DialogLayout dialogLayout = dialog.d;
        dialogLayout.getContentLayout().a(null, view, false, false);
        // Transparent background so only the custom layout is visible
        dialogLayout.setBackgroundColor(0);
        Window dialogWindow = dialog.getWindow();
        // Dims what lies behind the dialog to 0.7, so the screen stays faintly visible around the
        // transparent background.
        dialogWindow.setDimAmount(0.7f);
        return dialog;
    }

    public static void hideSpinner() {
        // Dismiss failures are logged instead of thrown, so callers can call this unconditionally.
        // spinnerDialog is cleared here, so showSpinner builds a new spinner on its next call.
        try {
            Dialog dialog = spinnerDialog;
            if (dialog != null) {
                // Both fields are cleared before dismiss is attempted, so a dismiss that throws
                // and is only logged still leaves the slot empty.
                spinnerDialog = null;
                spinnerActivity = null;
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Shows the billing-issue layout, which cannot be cancelled by an outside touch or back.
     * buttonFix passes clickListener and the dialog to ClickActionHandler, and the skip icon gets
     * a DismissClickListener. imageViewChoice, textViewMessage2 and textViewSuccessTitle are only
     * checked for presence, so the layout must keep them.
     */
    public static void showGooglePlayBillingIssue(MainActivity context, ActionLambda clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_billing_issue, null, false);
        // missingId always holds the id about to be looked up, so when a lookup comes back null
        // the exception names that view. For example, with buttonFix and imageViewChoice present
        // but imageViewSkip absent, the message names imageViewSkip.
        int missingId = R.id.buttonFix;
        TextView buttonFix = (TextView) r8.p0_2.j(view, R.id.buttonFix);
        if (buttonFix != null) {
            missingId = R.id.imageViewChoice;
            if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                missingId = R.id.imageViewSkip;
                IconicsImageView imageViewSkip = (IconicsImageView) r8.p0_2.j(view, R.id.imageViewSkip);
                if (imageViewSkip != null) {
                    missingId = R.id.textViewMessage2;
                    if ((TextView) r8.p0_2.j(view, R.id.textViewMessage2) != null) {
                        missingId = R.id.textViewSuccessTitle;
                        if ((TextView) r8.p0_2.j(view, R.id.textViewSuccessTitle) != null) {
                            // The cast requires the layout's root to be a RelativeLayout; any
                            // other root type throws ClassCastException here.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            n2.e_2 dialog = createDialog(context, relativeLayout, false, false);

                            ViewUtils.onClick(imageViewSkip, new DismissClickListener(dialog, 3));

                            ViewUtils.onClick(buttonFix, new ClickActionHandler(clickListener, dialog, 0));

                            dialog.show();

                            // Padding is applied after show, onto the custom view the dialog
                            // holds, and replaces the root's own padding.
                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName yields the id's full package:type/entry name, which becomes the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Celebrates the first completed habit. The Preferences flag is written only after show, and
     * then both animation views are started. Touch and back cancelling are off, so buttonPromise
     * with DismissClickListener is the click wired here.
     */
    public static void showCongratulationsForCompletingTask(MainActivity mainActivity) {
        View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_dialog_first_habit_completed, null, false);
        int missingId = R.id.buttonPromise;
        TextView buttonPromise = (TextView) r8.p0_2.j(view, R.id.buttonPromise);
        if (buttonPromise != null) {
            missingId = R.id.imageViewCelebrate;
            LottieAnimationView lottie_view = (LottieAnimationView) r8.p0_2.j(view, R.id.imageViewCelebrate);
            if (lottie_view != null) {
                missingId = R.id.imageViewMedal;
                LottieAnimationView lottie_view2 = (LottieAnimationView) r8.p0_2.j(view, R.id.imageViewMedal);
                if (lottie_view2 != null) {
                    missingId = R.id.textViewCongrats;
                    if ((TextView) r8.p0_2.j(view, R.id.textViewCongrats) != null) {
                        missingId = R.id.textViewCongratsMore;
                        if ((TextView) r8.p0_2.j(view, R.id.textViewCongratsMore) != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            n2.e_2 dialog = createDialog(mainActivity, relativeLayout, false, false);

                            ViewUtils.onClick(buttonPromise, new DismissClickListener(dialog, 7));

                            dialog.show();
                            // Because the flag is set only after show returns, an absent view,
                            // which throws earlier, leaves the flag unset.
                            Preferences.INSTANCE.setCelebrationOfCompletingFirstHabitAppeared(true);

                            // imageViewCelebrate is given a delayed hide with 2600 while fading in
                            // over 800. The medal view is brought to alpha 1.0 over 800.
                            AppLogger.hideAfterDelay(lottie_view, 2600L, null);
                            ViewUtils.fadeIn(lottie_view, 800L, null, null, 6);

                            ViewUtils.animateAlpha(lottie_view2, 1.0f, 800L);
                            lottie_view2.g();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * DialogCounters.allHabitsCompletedCount is raised before inflation, so it counts even the
     * calls that later throw on an absent view. callback is not invoked here; ClickDispatcher
     * receives it along with the dialog and the activity.
     */
    public static void showCongratulationsForCompletingAllTasksInDay(MainActivity context, CompletionCallback callback) {
        DialogCounters.allHabitsCompletedCount++;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_all_habits_in_day_completed, null, false);
        int missingId = R.id.buttonPromise;
        TextView buttonPromise = (TextView) r8.p0_2.j(view, R.id.buttonPromise);
        if (buttonPromise != null) {
            missingId = R.id.imageViewCelebrate;
            LottieAnimationView lottie_view = (LottieAnimationView) r8.p0_2.j(view, R.id.imageViewCelebrate);
            if (lottie_view != null) {
                missingId = R.id.imageViewMedal;
                LottieAnimationView lottie_view2 = (LottieAnimationView) r8.p0_2.j(view, R.id.imageViewMedal);
                if (lottie_view2 != null) {
                    missingId = R.id.textViewCongrats;
                    TextView textViewCongrats = (TextView) r8.p0_2.j(view, R.id.textViewCongrats);
                    if (textViewCongrats != null) {
                        missingId = R.id.textViewCongratsMore;
                        if ((TextView) r8.p0_2.j(view, R.id.textViewCongratsMore) != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            // The binding collects the root, button, both animation views and the
                            // congrats text, so the listener attached after loading can reach all
                            // of them.
                            AnimationBinding binding = new AnimationBinding(relativeLayout, buttonPromise, lottie_view, lottie_view2, textViewCongrats);
                            n2.e_2 dialog = createDialog(context, relativeLayout, false, false);

                            ViewUtils.onClick(buttonPromise, new ClickDispatcher(dialog, callback, context, 3));

                            // Random entry from the synonyms array
                            textViewCongrats.setText((CharSequence) pg.m_2.b0(th.n_2.I((Iterable) pg.i_2.K0(AppUtils.getStringArray(R.array.horray_synonyms)))));

                            // The celebration view here is held for 3600 before hiding, longer
                            // than the 2600 in the single-task dialog.
                            AppLogger.hideAfterDelay(lottie_view, 3600L, null);
                            ViewUtils.fadeIn(lottie_view, 800L, null, null, 6);

                            s2.z_2 compositionTask;
                            // A result of 1 picks the crowned circle medal animation, and any
                            // other value picks the gold cup with a star.
                            if (RandomHelper.nextInt(2) == 1) {
                                App app = App2.getApp();
                                compositionTask = s2.l_2.e(R.raw.l_circle_medal_with_crown, app,
                                        s2.l_2.i(app, R.raw.l_circle_medal_with_crown));
                            } else {
                                App app = App2.getApp();
                                compositionTask = s2.l_2.e(R.raw.l_gold_cup_with_star, app,
                                        s2.l_2.i(app, R.raw.l_gold_cup_with_star));
                            }
                            // CelebrationCompositionListener receives the binding with both
                            // animation views and the text, not just the medal view.
                            compositionTask.b(new CelebrationCompositionListener(binding));

                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Returns true when there is no connection and the no-internet message was shown
    public static boolean showNoInternetIfNeeded(Activity activity) {
        HabitDialogs dialogs = INSTANCE;
        boolean shown;
        if (NetworkUtils.isNetworkAvailable() && !Objects.equals(null, Boolean.FALSE)) {
            shown = false;
        } else {
            // Any exception while building the message, such as the NullPointerException for an
            // absent view, is only logged, so the method still returns true.
            try {
                dialogs.showNoInternet(activity);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            shown = true;
        }
        return shown;
    }

    // Bit 8 of defaults resets textSize and bit 0x20 resets clickCallback to null
    public static void showMessageWithButton(HabitDialogs dialogs, Context context, final String message, final String buttonText, Float textSize, ah.l_2 clickCallback, int defaults) {
        if ((defaults & 8) != 0) {
            textSize = null;
        }
        if ((defaults & 0x20) != 0) {
            clickCallback = null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_message_with_button, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.textViewMessage;
            TextView textViewMessage = (TextView) r8.p0_2.j(view, R.id.textViewMessage);
            if (textViewMessage != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                n2.e_2 dialog = createDialog(context, relativeLayout, true, true);
                textViewMessage.setText(message);
                buttonClose.setText(buttonText);
                if (textSize != null) {
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels: a
                    // textSize of 30f shows 30 px text, whatever the display density.
                    textViewMessage.setTextSize(0, textSize.floatValue());
                }

                // clickCallback can be null here, because the caller passed null or bit 0x20
                // cleared it; ClickActionHandler gets it unchanged with the dialog.
                ViewUtils.onClick(buttonClose, new ClickActionHandler(clickCallback, dialog, 11));

                dialog.show();

                applyDialogPadding(dialog);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only textViewMessage takes the caller's message, while textViewMessage2 and imageViewChoice
     * keep their layout content. Explore runs clickListener through ClickActionHandler, skip uses
     * DismissClickListener, and neither outside touches nor back cancel the dialog.
     */
    public static void showNeedToSubscribe(FragmentActivity activity, String message, ah.l_2 clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_need_to_subscribe, null, false);
        int missingId = R.id.buttonExplore;
        TextView buttonExplore = (TextView) r8.p0_2.j(view, R.id.buttonExplore);
        if (buttonExplore != null) {
            missingId = R.id.imageViewChoice;
            if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                missingId = R.id.imageViewSkip;
                IconicsImageView imageViewSkip = (IconicsImageView) r8.p0_2.j(view, R.id.imageViewSkip);
                if (imageViewSkip != null) {
                    missingId = R.id.textViewMessage;
                    TextView textViewMessage = (TextView) r8.p0_2.j(view, R.id.textViewMessage);
                    if (textViewMessage != null) {
                        missingId = R.id.textViewMessage2;
                        if ((TextView) r8.p0_2.j(view, R.id.textViewMessage2) != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            n2.e_2 dialog = createDialog(activity, relativeLayout, false, false);
                            textViewMessage.setText(message);

                            ViewUtils.onClick(buttonExplore, new ClickActionHandler(clickListener, dialog, 12));

                            ViewUtils.onClick(imageViewSkip, new DismissClickListener(dialog, 13));

                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * buttonSeeYourOffer is the single wired click and passes clickListener and the dialog to
     * ClickActionHandler. Cancelling by touch or back is off.
     */
    public static void showOfferCodeSuccessful(FragmentActivity activity, AccountClickHandler clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_offer_code_success, null, false);
        int missingId = R.id.buttonSeeYourOffer;
        TextView buttonSeeYourOffer = (TextView) r8.p0_2.j(view, R.id.buttonSeeYourOffer);
        if (buttonSeeYourOffer != null) {
            missingId = R.id.imageViewChoice;
            if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                missingId = R.id.textViewMessage1;
                if ((TextView) r8.p0_2.j(view, R.id.textViewMessage1) != null) {
                    missingId = R.id.textViewSuccessTitle;
                    if ((TextView) r8.p0_2.j(view, R.id.textViewSuccessTitle) != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        n2.e_2 dialog = createDialog(activity, relativeLayout, false, false);

                        ViewUtils.onClick(buttonSeeYourOffer, new ClickActionHandler(clickListener, dialog, 13));

                        dialog.show();

                        applyDialogPadding(dialog);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows six benefits as bullet lines and can be cancelled by touch or back. The close button
     * passes the dialog before supportClickListener to ClickActionHandler, the opposite order to
     * most calls here.
     */
    public static void showPremiumFeatures(FragmentActivity activity, TaskActionLambda supportClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_premium_features, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.imageView;
            if ((LottieAnimationView) r8.p0_2.j(view, R.id.imageView) != null) {
                missingId = R.id.textViewFeatures;
                TextView textViewFeatures = (TextView) r8.p0_2.j(view, R.id.textViewFeatures);
                if (textViewFeatures != null) {
                    missingId = R.id.textViewPremiumFeatures;
                    if ((TextView) r8.p0_2.j(view, R.id.textViewPremiumFeatures) != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        // TextPairBinding2 wraps views found above and is used below to reach
                        // textViewFeatures and buttonClose.
                        TextPairBinding2 binding = new TextPairBinding2(relativeLayout, buttonClose, textViewFeatures);
                        n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);
                        // The six resource strings become the bullet items in exactly this order,
                        // resolved when the dialog is built.
                        List<String> items = th.n_2.q(new String[]{
                                AppUtils.getString(R.string.subscription_benefit_page_1_title),
                                AppUtils.getString(R.string.subscription_benefit_page_2_title),
                                AppUtils.getString(R.string.subscription_benefit_page_6_title),
                                AppUtils.getString(R.string.subscription_benefit_page_4_description),
                                AppUtils.getString(R.string.passcode_lock),
                                AppUtils.getString(R.string.all_upcoming_features)
                        });

                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        for (String string : items) {
                            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Each item is built from a
                            // leading space, the text and a newline, so it forms its own paragraph
                            // and gets its own bullet, one line per entry.
                            spannableString.append(TextHelpers.concatThree(" ", string, "\n"), new BulletSpan(), 33);
                        }

                        binding.textViewFeatures.setText(spannableString);

                        TextView closeButton = binding.buttonClose;
                        ViewUtils.onClick(closeButton, new ClickActionHandler(dialog, supportClickListener, 14));

                        dialog.show();

                        applyDialogPadding(dialog);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both the skip icon and the close button send clickListener through ClickActionHandler, built
     * with 15 and 16, so neither one is a plain dismiss. Note that the close button's id here is
     * button_close.
     */
    public static void showPromoCodeSuccessful(FragmentActivity activity, AccountClickHandler clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_promo_code_success, null, false);
        int missingId = R.id.button_close;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.button_close);
        if (buttonClose != null) {
            missingId = R.id.imageViewChoice;
            if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                missingId = R.id.imageViewSkip;
                IconicsImageView imageViewSkip = (IconicsImageView) r8.p0_2.j(view, R.id.imageViewSkip);
                if (imageViewSkip != null) {
                    missingId = R.id.textViewMessage1;
                    if ((TextView) r8.p0_2.j(view, R.id.textViewMessage1) != null) {
                        missingId = R.id.textViewMessage2;
                        if ((TextView) r8.p0_2.j(view, R.id.textViewMessage2) != null) {
                            missingId = R.id.textViewSuccessTitle;
                            if ((TextView) r8.p0_2.j(view, R.id.textViewSuccessTitle) != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                n2.e_2 dialog = createDialog(activity, relativeLayout, false, false);

                                ViewUtils.onClick(imageViewSkip, new ClickActionHandler(clickListener, dialog, 15));

                                ViewUtils.onClick(buttonClose, new ClickActionHandler(clickListener, dialog, 16));

                                dialog.show();

                                applyDialogPadding(dialog);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * message must be non-null: String.concat throws NullPointerException for a null argument in
     * the log line, before any spinner work. A null theme leaves the builder's theme as it is.
     */
    public static void showSpinner(Activity activity, String message, Integer theme) {
        AppLogger.log("showSpinner called with message ".concat(message));
        AlertDialog spinner = spinnerDialog;
        // Only one spinner exists at a time. If the previous one is still showing on this same
        // activity, just its text changes and the theme argument is ignored. Any other instance is
        // dismissed and replaced by a new one built for this activity.
        if (spinner != null) {
            if (spinner.isShowing() && spinnerActivity == activity) {
                spinner.setMessage(message);
                return;
            }
            hideSpinner();
        }

        // Non-cancelable, so the back key does not close the spinner. It remains until hideSpinner
        // or a showSpinner for another activity replaces it.
        SpotsDialog.Builder builder = new SpotsDialog.Builder().setContext(activity).setMessage(message).setCancelable(false);
        if (theme != null) {
            builder.setTheme(theme.intValue());
        }

        AlertDialog build = builder.build();
        build.show();
        // The new spinner and its activity are recorded only after show returns, so a show that
        // throws leaves them unrecorded.
        spinnerDialog = build;
        spinnerActivity = activity;
    }

    /**
     * One close button passes the dialog first and clickLambda second to ClickActionHandler. It
     * accepts any Activity, and touch or back cancelling is off.
     */
    public static void showSubscribedSuccessfullySuccess(Activity context, ClickDispatcher clickLambda) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_subscribed_successfully_success, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.imageViewChoice;
            if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                missingId = R.id.textViewMessage1;
                if ((TextView) r8.p0_2.j(view, R.id.textViewMessage1) != null) {
                    missingId = R.id.textViewSuccessTitle;
                    if ((TextView) r8.p0_2.j(view, R.id.textViewSuccessTitle) != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        n2.e_2 dialog = createDialog(context, relativeLayout, false, false);
                        ViewUtils.onClick(buttonClose, new ClickActionHandler(dialog, clickLambda, 22));
                        dialog.show();

                        applyDialogPadding(dialog);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The dimension is read as a float and truncated by the int cast, so 12.9 becomes 12, then
     * used on all four sides. The custom view is read back through the dialog's DialogLayout
     * content layout; when there is none, nothing happens.
     */
    public static void applyDialogPadding(n2.e_2 dialog) {
        int padding = (int) AppUtils.getDimension(R.dimen.dialog_padding);
        View customView = dialog.d.getContentLayout().getCustomView();
        if (customView != null) {
            customView.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * A menu for all tasks, cancelable by touch or back. The delete and reset rows both reach
     * clickListener through DismissClickListener2 with 0 and 1, and the order row gets an action
     * built from 5, the dialog and the activity.
     */
    public final void showAllTasksMoreOptions(FragmentActivity activity, boolean hideShowAllTasksToggle, StatsFragmentActionHandler clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_all_tasks_more_options, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.imageViewDeleteTask;
            if ((IconicsImageView) r8.p0_2.j(view, R.id.imageViewDeleteTask) != null) {
                missingId = R.id.imageViewOrderTasks;
                if ((IconicsImageView) r8.p0_2.j(view, R.id.imageViewOrderTasks) != null) {
                    missingId = R.id.imageViewResetData;
                    if ((IconicsImageView) r8.p0_2.j(view, R.id.imageViewResetData) != null) {
                        missingId = R.id.layoutDeleteTask;
                        RelativeLayout layoutDeleteTask = (RelativeLayout) r8.p0_2.j(view, R.id.layoutDeleteTask);
                        if (layoutDeleteTask != null) {
                            missingId = R.id.layoutOrderTasks;
                            RelativeLayout layoutOrderTasks = (RelativeLayout) r8.p0_2.j(view, R.id.layoutOrderTasks);
                            if (layoutOrderTasks != null) {
                                missingId = R.id.layoutResetData;
                                RelativeLayout layoutResetData = (RelativeLayout) r8.p0_2.j(view, R.id.layoutResetData);
                                if (layoutResetData != null) {
                                    missingId = R.id.textViewDeleteTask;
                                    if ((TextView) r8.p0_2.j(view, R.id.textViewDeleteTask) != null) {
                                        missingId = R.id.textViewOrderTasks;
                                        if ((TextView) r8.p0_2.j(view, R.id.textViewOrderTasks) != null) {
                                            missingId = R.id.textViewResetData;
                                            if ((TextView) r8.p0_2.j(view, R.id.textViewResetData) != null) {
                                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                                n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);

                                                ViewUtils.onClick(buttonClose, new DismissClickListener(dialog, 2));

                                                ViewUtils.onClick(layoutDeleteTask, new DismissClickListener2(dialog, clickListener, 0));
                                                // The flag only hides the order row; its click
                                                // action on the next line is attached in both cases.
                                                if (hideShowAllTasksToggle) {
                                                    ViewUtils.hide(layoutOrderTasks);
                                                }
                                                ViewUtils.onClick(layoutOrderTasks, new androidx.navigation.s(5, dialog, activity));
                                                ViewUtils.onClick(layoutResetData, new DismissClickListener2(dialog, clickListener, 1));

                                                dialog.show();

                                                applyDialogPadding(dialog);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Message and both labels come from the caller. Continue runs clickListener through
     * ClickActionHandler with the dialog, and close uses DismissClickListener. The space and
     * imageViewChoice must exist but are left as they are.
     */
    public final void showMessageWithConfirmDialog(FragmentActivity activity, final String message, final String confirmButtonText, final String cancelButtonText, final ah.l_2 clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_confirm, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.buttonContinue;
            TextView buttonContinue = (TextView) r8.p0_2.j(view, R.id.buttonContinue);
            if (buttonContinue != null) {
                missingId = R.id.imageViewChoice;
                if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                    missingId = R.id.space;
                    if ((Space) r8.p0_2.j(view, R.id.space) != null) {
                        missingId = R.id.textViewMessage;
                        TextView textViewMessage = (TextView) r8.p0_2.j(view, R.id.textViewMessage);
                        if (textViewMessage != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);
                            buttonContinue.setText(confirmButtonText);
                            buttonClose.setText(cancelButtonText);
                            textViewMessage.setText(message);

                            ViewUtils.onClick(buttonContinue, new ClickActionHandler(clickListener, dialog, 1));
                            ViewUtils.onClick(buttonClose, new DismissClickListener(dialog, 4));

                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The message always comes from the confirm_about_requesting_not_showing_offers string, read
     * through App2's app object, not from a parameter. buttonYes runs noClickAction through
     * ClickActionHandler, and buttonClose dismisses.
     */
    public final void showQuestionDialog(FragmentActivity activity, final ah.l_2 noClickAction) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_question, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.buttonYes;
            TextView buttonYes = (TextView) r8.p0_2.j(view, R.id.buttonYes);
            if (buttonYes != null) {
                missingId = R.id.imageViewChoice;
                if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                    missingId = R.id.space;
                    if ((Space) r8.p0_2.j(view, R.id.space) != null) {
                        missingId = R.id.textViewMessage;
                        TextView textViewMessage = (TextView) r8.p0_2.j(view, R.id.textViewMessage);
                        if (textViewMessage != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);
                            textViewMessage.setText(App2.getApp().getString(R.string.confirm_about_requesting_not_showing_offers));

                            ViewUtils.onClick(buttonYes, new ClickActionHandler(noClickAction, dialog, 2));

                            ViewUtils.onClick(buttonClose, new DismissClickListener(dialog, 5));

                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Views come from DeleteAllTasksDialogBinding.inflate rather than id-by-id lookups, so this
     * method builds no absent-view exception. Delete runs onDeleteClick through
     * ClickActionHandler, and close uses DismissClickListener.
     */
    public final void showDeleteDataConfirmation(FragmentActivity activity, ah.l_2 onDeleteClick) {
        DeleteAllTasksDialogBinding binding = DeleteAllTasksDialogBinding.inflate(LayoutInflater.from(activity));
        RelativeLayout relativeLayout = binding.rootView;
        n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);

        TextView deleteButton = binding.buttonDeleteData;
        ViewUtils.onClick(deleteButton, new ClickActionHandler(onDeleteClick, dialog, 6));

        TextView closeButton = binding.buttonClose;
        ViewUtils.onClick(closeButton, new DismissClickListener(dialog, 10));

        dialog.show();

        applyDialogPadding(dialog);
    }

    /**
     * The caller gives the message and both labels. button1 runs clickListener and button2 runs
     * aux1ClickListener, each through a ClickActionHandler that also holds the dialog.
     */
    public final void showTwoButtonsGroupDialog(FragmentActivity activity, String message, String button1, String button2, TaskActionLambda clickListener, TaskTimerClickHandler aux1ClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_with_two_buttons, null, false);
        int missingId = R.id.button1;
        TextView firstButton = (TextView) r8.p0_2.j(view, R.id.button1);
        if (firstButton != null) {
            missingId = R.id.button2;
            TextView secondButton = (TextView) r8.p0_2.j(view, R.id.button2);
            if (secondButton != null) {
                missingId = R.id.imageViewChoice;
                if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                    missingId = R.id.space;
                    if ((Space) r8.p0_2.j(view, R.id.space) != null) {
                        missingId = R.id.textViewMessage;
                        TextView textViewMessage = (TextView) r8.p0_2.j(view, R.id.textViewMessage);
                        if (textViewMessage != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);
                            textViewMessage.setText(message);
                            firstButton.setText(button1);
                            secondButton.setText(button2);

                            ViewUtils.onClick(firstButton, new ClickActionHandler(clickListener, dialog, 8));
                            ViewUtils.onClick(secondButton, new ClickActionHandler(aux1ClickListener, dialog, 9));
                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void showNoInternet(Activity activity) {
        // 56 is 0x38 and contains both bit 8 and bit 0x20, so the text size and the click callback
        // are reset to null. The button shows the cancel string.
        showMessageWithButton(this, activity, AppUtils.getString(R.string.no_internet_connection), AppUtils.getString(R.string.cancel), null, null, 56);
    }

    /**
     * buttonResetData runs clickListener through ClickActionHandler and buttonClose dismisses. The
     * message stays as the layout defines it, because textViewMessage is only checked.
     */
    public final void showResetAllTasksDialog(FragmentActivity activity, ah.l_2 clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_reset_all_tasks, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.buttonResetData;
            TextView buttonResetData = (TextView) r8.p0_2.j(view, R.id.buttonResetData);
            if (buttonResetData != null) {
                missingId = R.id.imageViewChoice;
                if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                    missingId = R.id.space;
                    if ((Space) r8.p0_2.j(view, R.id.space) != null) {
                        missingId = R.id.textViewMessage;
                        if ((TextView) r8.p0_2.j(view, R.id.textViewMessage) != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);
                            ViewUtils.onClick(buttonResetData, new ClickActionHandler(clickListener, dialog, 17));
                            ViewUtils.onClick(buttonClose, new DismissClickListener(dialog, 14));

                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * buttonStopHabit runs clickListener through ClickActionHandler and buttonClose dismisses. The
     * layout's message text is not changed.
     */
    public final void showStopTaskDialog(FragmentActivity activity, TaskStatsClickHandler clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_stop_task, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.buttonStopHabit;
            TextView buttonStopHabit = (TextView) r8.p0_2.j(view, R.id.buttonStopHabit);
            if (buttonStopHabit != null) {
                missingId = R.id.imageViewChoice;
                if ((ImageView) r8.p0_2.j(view, R.id.imageViewChoice) != null) {
                    missingId = R.id.space;
                    if ((Space) r8.p0_2.j(view, R.id.space) != null) {
                        missingId = R.id.textViewMessage;
                        if ((TextView) r8.p0_2.j(view, R.id.textViewMessage) != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);
                            ViewUtils.onClick(buttonStopHabit, new ClickActionHandler(clickListener, dialog, 21));
                            ViewUtils.onClick(buttonClose, new DismissClickListener(dialog, 18));

                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A per-task menu. When the task is stopped the stop row reads resume_habit with the PLAY
     * icon; otherwise it reads stop_habit with STOP_CIRCLE. The stop row hands the task to
     * ClickDispatcher, while delete and reset reach mainActivity through DismissClickListener2
     * with 2 and 3.
     */
    public final void showTaskOptions(Task2 task, FragmentActivity activity, StatsFragmentActionHandler mainActivity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_task_more_options, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = (TextView) r8.p0_2.j(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.imageViewDeleteTask;
            if ((IconicsImageView) r8.p0_2.j(view, R.id.imageViewDeleteTask) != null) {
                missingId = R.id.imageViewResetData;
                if ((IconicsImageView) r8.p0_2.j(view, R.id.imageViewResetData) != null) {
                    missingId = R.id.imageViewStopHabit;
                    // Found as IconicsImageView and held as AppCompatImageView, which suffices
                    // because only setImageDrawable is called on it.
                    AppCompatImageView imageViewStopHabit = (IconicsImageView) r8.p0_2.j(view, R.id.imageViewStopHabit);
                    if (imageViewStopHabit != null) {
                        missingId = R.id.layoutDeleteTask;
                        RelativeLayout layoutDeleteTask = (RelativeLayout) r8.p0_2.j(view, R.id.layoutDeleteTask);
                        if (layoutDeleteTask != null) {
                            missingId = R.id.layoutResetData;
                            RelativeLayout layoutResetData = (RelativeLayout) r8.p0_2.j(view, R.id.layoutResetData);
                            if (layoutResetData != null) {
                                missingId = R.id.layoutStopHabit;
                                RelativeLayout layoutStopHabit = (RelativeLayout) r8.p0_2.j(view, R.id.layoutStopHabit);
                                if (layoutStopHabit != null) {
                                    missingId = R.id.textViewDeleteTask;
                                    if ((TextView) r8.p0_2.j(view, R.id.textViewDeleteTask) != null) {
                                        missingId = R.id.textViewResetData;
                                        if ((TextView) r8.p0_2.j(view, R.id.textViewResetData) != null) {
                                            missingId = R.id.textViewStop;
                                            TextView textViewStop = (TextView) r8.p0_2.j(view, R.id.textViewStop);
                                            if (textViewStop != null) {
                                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                                n2.e_2 dialog = createDialog(activity, relativeLayout, true, true);

                                                // A new icon drawable is made on every call, with
                                                // DialogEntryStyler built with 0 here and 1 in the
                                                // running branch, and it replaces the layout's icon.
                                                if (task.isStopped()) {
                                                    textViewStop.setText(AppUtils.getString(R.string.resume_habit));
                                                    ee.d_2 iconDrawable = new ee.d_2(activity, TaskIcon.PLAY.getIconicFullName());
                                                    iconDrawable.a(new DialogEntryStyler(activity, 0));
                                                    imageViewStopHabit.setImageDrawable(iconDrawable);
                                                } else {
                                                    textViewStop.setText(AppUtils.getString(R.string.stop_habit));
                                                    ee.d_2 iconDrawable = new ee.d_2(activity,
                                                            TaskIcon.STOP_CIRCLE.getIconicFullName());
                                                    iconDrawable.a(new DialogEntryStyler(activity, 1));
                                                    imageViewStopHabit.setImageDrawable(iconDrawable);
                                                }

                                                ViewUtils.onClick(buttonClose, new DismissClickListener(dialog, 19));

                                                // Only the stop row's handler is given the task,
                                                // alongside the dialog and mainActivity.
                                                ViewUtils.onClick(layoutStopHabit, new ClickDispatcher(dialog, task, mainActivity, 5));

                                                ViewUtils.onClick(layoutDeleteTask, new DismissClickListener2(dialog, mainActivity, 2));
                                                ViewUtils.onClick(layoutResetData, new DismissClickListener2(dialog, mainActivity, 3));

                                                dialog.show();

                                                applyDialogPadding(dialog);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
