/*
 * Leaves the new-task screen as a coroutine body. It clears focus and the keyboard, then walks
 * four top-level destinations in a fixed order. For the first one the navigation controller finds,
 * it makes two calls on the controller with that id and stops. invoke builds a fresh instance for
 * each call and runs the body at once.
 */
package app.ui.handlers;

import app.coroutine.ArgSuspendLambda;
import app.coroutine.core.Continuation2;
import app.functions.BiAction;
import app.navigation.NavigationHelper;
import app.tasks.ViewFinder;
import app.util3.AppUtils;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.fragment.NewTaskFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NewTaskNavigationCoroutine extends ArgSuspendLambda implements BiAction {
    public final NewTaskFragment fragment;

    public NewTaskNavigationCoroutine(final NewTaskFragment fragment,
                                      final Continuation2 continuation) {
        // Arity 2 matches invoke, which takes two arguments.
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2 create(final Object obj, final Continuation2 continuation) {
        return new NewTaskNavigationCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // A new instance per call keeps each run's continuation separate; the body never reads the
        // first argument.
        return ((NewTaskNavigationCoroutine) create((jh.y_2) obj, (Continuation2) obj2))
                .invokeSuspend(og.j_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        int i = NewTaskFragment.DEFAULT_FLAG;
        NewTaskFragment this_ = fragment;
        // Focus and keyboard are cleared before any navigation call.
        this_.clearFocusAndHideKeyboard();
        // Re-open the first of these top-level destinations that the nav controller resolves.
        for (int i2 :
                (Iterable<Integer>) AppUtils.listOf(new Integer[] { R.id.fragmentMoodsHistory, R.id.fragmentToday, R.id.fragmentAllStats, R.id.fragmentSettings })) {
            // The list order sets priority: moods history, then today, all stats and settings.
            androidx.navigation.m_2 navDestination = null;
            // Any exception from the lookup counts as not found, and the loop moves on to the next
            // id.
            try {
                navDestination = NavigationHelper.findNavController(this_).d(i2);
            } catch (Exception unused) {
            }
            if (navDestination != null) {
                NavigationHelper.findNavController(this_)
                        .l(i2, true);
                NavigationHelper.findNavController(this_).h(i2, null, null);
                // Only the first match is used; if none matches, nothing navigates and the body
                // still returns normally.
                break;
            }
        }
        // Returned on every path, so the body completes without suspending.
        return og.j_2.a;
    }
}
