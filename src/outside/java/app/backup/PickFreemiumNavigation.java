package app.backup;

import app.tasks.ViewFinder;
import com.garvonex.daldavex.R;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that navigates from the Today screen to the pick-freemium-tasks screen; each
 * invoke builds a fresh instance through create.
 */
public final class PickFreemiumNavigation extends ug.h_2 implements ah.p_2 {
    public final androidx.navigation.j0_2 navController;

    public PickFreemiumNavigation(androidx.navigation.j0_2 $navController, sg.d_2 $completion) {
        super(2, $completion);
        this.navController = $navController;
    }

    @Override
    public final sg.d_2 create(Object value, sg.d_2 $completion) {
        return new PickFreemiumNavigation(this.navController, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object $completion) {
        return ((PickFreemiumNavigation) create(coroutineScope, (sg.d_2) $completion)).invokeSuspend(og.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure($result);
        int animation = th.n_2.f;
        androidx.navigation.a_2 navAction = new androidx.navigation.a_2(R.id_2.action_fragmentToday_to_fragmentPickFreemiumTasks);
        // navController was captured at construction, so navigation runs on that controller.
        this.navController.j(navAction);
        return og.j_2.a;
    }
}
