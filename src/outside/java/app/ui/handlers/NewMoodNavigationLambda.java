package app.ui.handlers;

import app.concurrent.CoroutineScope;
import core.Unit;
import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.functions.BiAction;
import app.navigation.NavigationHelper;
import app.tasks.ViewFinder;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.fragment.NewMoodFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that leaves the new-mood screen for the moods history. It never suspends, so it
 * finishes in a single step.
 */
public final class NewMoodNavigationLambda extends ArgSuspendLambda implements BiAction {

    public final NewMoodFragment this$0;

    public NewMoodNavigationLambda(NewMoodFragment newMoodFragment, Continuation2 continutation) {
        super(2, continutation);
        this.this$0 = newMoodFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new NewMoodNavigationLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NewMoodNavigationLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        final NewMoodFragment newMoodFragment = this.this$0;
        // This pops fragmentMoodsHistory inclusively before navigating to it. Any existing copy is
        // removed first, so navigate does not put a second history screen on top of an old one.
        NavigationHelper.findNavController(newMoodFragment).popBackStack(R.id.fragmentMoodsHistory, true);
        NavigationHelper.findNavController(newMoodFragment).navigate(R.id.fragmentMoodsHistory, null, null);
        return Unit.INSTANCE;
    }
}
