package app.ui.handlers;

import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment;

import app.concurrent.CoroutineScope;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation;
import app.dialog.LoadingDialog;
import app.functions.BiAction;
import core.Unit;
import app.navigation.NavigationHelper;
import app.tasks.ViewFinder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Suspend lambda that dismisses the loading dialog and only then calls k() on the fragment's
 * navigation controller.
 */
public final class DismissFreemiumTasksAction extends ArgSuspendLambda implements BiAction {
    public final LoadingDialog dialog;
    public final PickFreemiumTasksFragment fragment;

    public DismissFreemiumTasksAction(LoadingDialog dialog, PickFreemiumTasksFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DismissFreemiumTasksAction(this.dialog, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DismissFreemiumTasksAction) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the dialog is dismissed or any navigation happens.
        ViewFinder.throwOnFailure(result);
        this.dialog.dismiss();
        NavigationHelper.findNavController(this.fragment).k();
        return Unit.INSTANCE;
    }
}
