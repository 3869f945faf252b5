/*
 * Click listener shared by views on the new mood screen, where the kind given at construction
 * picks which expandable section a tap toggles. Kinds 0 and 1 flip the fragment's feelingsExpanded
 * flag, while kind 2 and any other value flip activitiesExpanded. Every branch then calls
 * updateExpandableSections so the layout follows the new flag.
 */
package app.ui.handlers;

import android.view.View;

import com.garvonex.daldavex.view.fragment.NewMoodFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewMoodClickListener implements View.OnClickListener {
    public final int kind;
    public final NewMoodFragment fragment;

    public NewMoodClickListener(NewMoodFragment newMoodFragment, int kind) {
        this.kind = kind;
        this.fragment = newMoodFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        NewMoodFragment fragment = this.fragment;

        // Any kind other than 0, 1 or 2 falls to default, which behaves exactly like kind 2, so a
        // kind of 3 also toggles the activities section.
        switch (kind) {
            case 0:
                int defaultIndex = NewMoodFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The flag is flipped rather than set, so two taps return the section to where it
                // started; updateExpandableSections runs after the flip so it reads the new value.
                fragment.feelingsExpanded = !fragment.feelingsExpanded;
                fragment.updateExpandableSections();
                break;

            case 1:
                defaultIndex = NewMoodFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.feelingsExpanded = !fragment.feelingsExpanded;
                fragment.updateExpandableSections();
                break;

            case 2:
                defaultIndex = NewMoodFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.activitiesExpanded = !fragment.activitiesExpanded;
                fragment.updateExpandableSections();
                break;

            default:
                defaultIndex = NewMoodFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.activitiesExpanded = !fragment.activitiesExpanded;
                fragment.updateExpandableSections();
                break;
        }
    }
}
