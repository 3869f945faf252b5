package app.ui.handlers;

import androidx.navigation.fragment.NavHostFragment;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.fragment.NewMoodFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Leaves the new-mood screen for the moods history. It never suspends, so it finishes in a single
 * step.
 */
public final class NewMoodNavigationLambda implements Function0<Unit> {

    public final NewMoodFragment this$0;

    public NewMoodNavigationLambda(NewMoodFragment newMoodFragment) {
        this.this$0 = newMoodFragment;
    }

    @Override
    public final Unit invoke() {
        final NewMoodFragment newMoodFragment = this.this$0;
        // This pops fragmentMoodsHistory inclusively before navigating to it. Any existing copy is
        // removed first, so navigate does not put a second history screen on top of an old one.
        NavHostFragment.findNavController(newMoodFragment).popBackStack(R.id.fragmentMoodsHistory, true);
        NavHostFragment.findNavController(newMoodFragment).navigate(R.id.fragmentMoodsHistory, null, null);
        return Unit.INSTANCE;
    }
}
