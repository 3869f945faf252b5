/*
 * Hands the fragment, a success string and the upload loading dialog to AppUtils.startHealthCheck,
 * wrapped in a ClickDispatcher with code 16, as a suspend lambda whose invoke takes two arguments.
 * create copies those three captured values onto a new continuation. invoke builds such a copy,
 * runs its body straight away with Unit and discards the body's return value. The body never
 * suspends and returns Unit once the call completes.
 */
package app.ui.handlers;

import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.datastore.internal.ClickDispatcher;
import app.dialog.LoadingDialog;
import app.function.BiAction;
import core.Unit;
import app.tasks.ViewFinder;
import app.util.AppUtils;
import com.garvonex.daldavex.view.fragment.UserAccountFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UserAccountSuspendAction extends ArgSuspendLambda implements BiAction {
    public final UserAccountFragment this$0;
    public final String $success;
    public final LoadingDialog $uploadImageDialog;

    public UserAccountSuspendAction(UserAccountFragment userAccountFragment, String str, LoadingDialog loadingDialog, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = userAccountFragment;
        this.$success = str;
        this.$uploadImageDialog = loadingDialog;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new UserAccountSuspendAction(this.this$0, this.$success, this.$uploadImageDialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument only reaches create, which ignores it, so each call depends solely on
        // the captured values and the continuation.
        UserAccountSuspendAction action = (UserAccountSuspendAction) create(obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        AppUtils.startHealthCheck(new ClickDispatcher(this.this$0, this.$success, this.$uploadImageDialog, 16));
        return Unit.INSTANCE;
    }
}
