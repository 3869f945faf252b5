/*
 * Defers one of five actions until run() is called, picked by actionId. The actions are two
 * billing calls, a redraw of an AM/PM picker view, stopping a session's controller, and posting a
 * PostedAction through a view model's dispatcher. The target's type must match the branch, and any
 * id other than 6 to 9 takes the last branch.
 */
package app.ui.handlers;


import app.common.ActionDispatcher;
import app.common.ModelState;
import app.common.PostedAction;
import app.common.SessionHolder;
import app.common.ViewModelHolder;
import app.control.ActionController;
import app.format.CrashReporter;
import app.functions.ClickListener;
import app.logging.AppLogger;
import app.picker.AmPmPickerView;
import app.util.ControllerState;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

/**
 * Runs one of several deferred actions, selected by {@code actionId}.
 */
public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public ActionRunnable(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 6: {
                AmazonBilling.a((AmazonBilling) target);
                return;
            }
            case 7: {
                AmazonBilling.b((ClickListener) target);
                return;
            }
            case 8: {
                // The AM/PM view's pressed state is copied from the layout, and invalidate()
                // schedules a redraw so the change is drawn.
                RadialPickerLayout radialPickerLayout = (RadialPickerLayout) target;
                AmPmPickerView amPmPickerView = radialPickerLayout.D;
                amPmPickerView.setAmOrPmPressed(radialPickerLayout.N);
                amPmPickerView.invalidate();
                return;
            }
            case 9: {
                SessionHolder postedAction = (SessionHolder) target;
                ActionController actionController = postedAction.controller;
                // The controller is stopped only when it is present and neither cancelled nor
                // completed, so a controller that has already ended is not stopped again.
                if (actionController != null) {
                    ControllerState controllerState = (ControllerState) actionController.state;
                    if (!(controllerState.cancelled || controllerState.completed)) {
                        actionController.stop();
                    }
                }
                // pending is cleared in every case, even when there was no controller to stop.
                postedAction.pending = null;
                return;
            }
            default:
                // Every id without its own case lands here, so target must be a ViewModelHolder
                // whose dispatcher is a SessionHolder, or a ClassCastException follows.
                ViewModelHolder viewModelHolder = (ViewModelHolder) target;
                ModelState state = viewModelHolder.state;
                ActionDispatcher dispatcher = state.dispatcher;
                // The action wraps the model state with the id 11.
                PostedAction action = new PostedAction(state, 11);
                ((SessionHolder) dispatcher).execute(action);
                return;
        }
    }
}
