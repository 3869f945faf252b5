package app.ui.handlers;

import android.view.View;
import android.widget.RelativeLayout;

import app.binding.FinishedTaskBinding;
import app.binding.NewTaskBinding;
import app.binding.SubscriptionBinding;
import app.common.ActionDispatcher;
import app.common.ModelState;
import app.common.PostedAction;
import app.common.SessionHolder;
import app.common.ViewModelHolder;
import app.control.ActionController;
import app.coroutine.core.ViewUtils;
import app.format.CrashReporter;
import app.functions.ClickListener;
import app.logging.AppLogger;
import app.menu.AskMoodView;
import app.picker.AmPmPickerView;
import app.util.ControllerState;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.model.data.TaskTemplate;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.garvonex.daldavex.view.fragment.AzkarFragment;
import com.garvonex.daldavex.view.fragment.NewTaskFragment;
import com.garvonex.daldavex.view.fragment.SubscriptionFragment;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

/**
 * Runs one of several deferred actions, selected by {@code actionId}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run(). Ids 0 to 9 each have a case and any other value takes the
     * default branch, so target's runtime type must match the chosen case or the cast throws
     * ClassCastException.
     */
    public final int actionId;
    public final Object target;

    /**
     * Nothing is checked here: a target that doesn't match actionId only fails when run()
     * executes.
     */
    public ActionRunnable(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            // Builds the finished-task mood overlay and adds it over the whole activity.
            case 0: {
                AzkarFragment this_ = (AzkarFragment) target;
                int i = AzkarFragment.INITIAL_INDEX;
                c7.k_2.J(this_, "this$0");
                AzkarActionFunction positiveFeedback = new AzkarActionFunction(this_, 1);
                AzkarActionFunction negativeFeedback = new AzkarActionFunction(this_, 2);
                AskMoodView askMoodView =
                        new AskMoodView(this_.U(), positiveFeedback, negativeFeedback);
                TaskTemplate taskTemplate = this_.taskTemplate;
                // With no task template the overlay is still shown, keeping whatever message text
                // its binding already holds.
                if (taskTemplate != null) {
                    // Quran-only content gets the surah message and all other content gets the
                    // azkar message.
                    if (taskTemplate.isContainingQuranContentOnly()) {
                        String string = this_.getString(R.string.you_finished_surah);
                        c7.k_2.I(string, "getString(...)");
                        ((FinishedTaskBinding) askMoodView.binding).messageText.setText(string);
                    } else {
                        String string = this_.getString(R.string.you_finished_azkar);
                        c7.k_2.I(string, "getString(...)");
                        ((FinishedTaskBinding) askMoodView.binding).messageText.setText(string);
                    }
                }
                // -1 is RelativeLayout.LayoutParams.MATCH_PARENT, so the overlay fills its parent
                // in both directions.
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(-1, -1);
                ((MainActivity) this_.U()).addOverlayView(askMoodView, params);
                // Runs after addOverlayView, so the view is already in the activity's hierarchy
                // when it is animated.
                ViewUtils.showWithAnimation(askMoodView);
                return;
            }
            case 1: {
                NewTaskFragment this_ = (NewTaskFragment) target;
                c7.k_2.J(this_, "this$0");
                NewTaskBinding newTaskBinding = this_.binding;
                // A null binding ends this branch with an exception instead of scrolling.
                if (newTaskBinding == null) {
                    c7.k_2.q0("binding");
                    throw null;
                }
                newTaskBinding.scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            }
            case 5: {
                SubscriptionFragment this_ = (SubscriptionFragment) target;
                int i = SubscriptionFragment.DEFAULT_VALUE;
                c7.k_2.J(this_, "this$0");
                SubscriptionBinding subscriptionBinding = this_.binding;
                if (subscriptionBinding == null) {
                    c7.k_2.q0("binding");
                    throw null;
                }
                // bringToFront moves a view above its siblings, so this order leaves thirdCard on
                // top and firstCard lowest of the three.
                subscriptionBinding.firstCard.bringToFront();
                // The binding is read again before each call. A null at any point throws there,
                // after the earlier cards have already moved.
                SubscriptionBinding subscriptionBinding2 = this_.binding;
                if (subscriptionBinding2 == null) {
                    c7.k_2.q0("binding");
                    throw null;
                }
                subscriptionBinding2.secondCard.bringToFront();
                SubscriptionBinding subscriptionBinding3 = this_.binding;
                if (subscriptionBinding3 == null) {
                    c7.k_2.q0("binding");
                    throw null;
                }
                subscriptionBinding3.thirdCard.bringToFront();
                return;
            }
            case 6: {
                AmazonBilling.a((AmazonBilling) target);
                return;
            }
            case 7: {
                AmazonBilling.b((ClickListener) target);
                return;
            }
            case 8: {
                RadialPickerLayout radialPickerLayout = (RadialPickerLayout) target;
                // invalidate() makes the picker redraw with the value it was just given.
                AmPmPickerView amPmPickerView = radialPickerLayout.D;
                amPmPickerView.setAmOrPmPressed(radialPickerLayout.N);
                amPmPickerView.invalidate();
                return;
            }
            case 9: {
                // The controller is stopped only when it is neither cancelled nor completed.
                // pending is cleared in every case, even when there is no controller.
                SessionHolder postedAction = (SessionHolder) target;
                ActionController actionController = postedAction.controller;
                if (actionController != null) {
                    ControllerState controllerState = (ControllerState) actionController.state;
                    if (!(controllerState.cancelled || controllerState.completed)) {
                        actionController.stop();
                    }
                }
                postedAction.pending = null;
                return;
            }
            // Reached for every id outside 0 to 9. target must be a ViewModelHolder whose
            // dispatcher is a SessionHolder.
            default:
                ViewModelHolder viewModelHolder = (ViewModelHolder) target;
                ModelState state = viewModelHolder.state;
                ActionDispatcher dispatcher = state.dispatcher;
                PostedAction action = new PostedAction(state, 11);
                ((SessionHolder) dispatcher).execute(action);
                return;
        }
    }
}
