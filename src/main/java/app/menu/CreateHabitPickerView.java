/*
 * Builds a picker offering to create a habit or a mood. The constructor inflates
 * layout_create_picker, requires eight child views to exist and keeps only the add-habit,
 * list-items and mood layouts in a ThreeLayoutBinding. Taps that no child consumes go to the whole
 * view's ActionIdClickListener(5). Callers then hand their own actions to
 * setOnCreateHabitClickListener and setOnCreateMoodClickListener, which attach them to the first
 * and third bound layouts.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.mikepenz.iconics.view.IconicsImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import app.backup.ActionIdClickListener;
import app.binding.ThreeLayoutBinding;
import app.coroutine.core.ViewUtils;
import androidx.viewbinding.ViewBindings;
import app.ui.resources.AppUtils;

@SuppressLint("ViewConstructor")
public final class CreateHabitPickerView extends RelativeLayout {

    public static final int layoutMode = 0;

    /**
     * Built in argument order add-habit, list-items, mood; the listener setters rely on
     * firstLayout being the add-habit layout and thirdLayout the mood layout.
     */
    public final ThreeLayoutBinding binding;

    public CreateHabitPickerView(MainActivity context) {
        // layoutMode is passed as defStyleAttr, and 0 means no default style attribute is applied.
        super(context, null, CreateHabitPickerView.layoutMode);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_create_picker, this, false);
        this.addView(root);
        // As each lookup succeeds, id moves on to the next view, so on failure it names the first
        // missing view in this order.
        int id = R.id.imageViewHabit;
        IconicsImageView imageViewHabit = (IconicsImageView) ViewBindings.findChildViewById(root, id);
        if (imageViewHabit != null) {
            id = R.id.imageViewMood;
            IconicsImageView imageViewMood = (IconicsImageView) ViewBindings.findChildViewById(root, id);
            if (imageViewMood != null) {
                id = R.id.layoutAddHabit;
                var layoutAddHabit = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                if (layoutAddHabit != null) {
                    var rootView = (RelativeLayout) root;
                    id = R.id.layoutListItems;
                    var layoutListItems = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                    if (layoutListItems != null) {
                        id = R.id.layoutMood;
                        var layoutMood = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                        if (layoutMood != null) {
                            id = R.id.textViewHabit;
                            TextView textViewHabit = (TextView) ViewBindings.findChildViewById(root, id);
                            if (textViewHabit != null) {
                                id = R.id.textViewMood;
                                TextView textViewMood = (TextView) ViewBindings.findChildViewById(root, id);
                                if (textViewMood != null) {
                                    id = R.id.viewSeparator1_1;
                                    // The separator, like the two icons and two labels, is only
                                    // checked for presence and is not kept in the binding.
                                    View viewSeparator = ViewBindings.findChildViewById(root, id);
                                    if (viewSeparator != null) {
                                        this.binding = new ThreeLayoutBinding(layoutAddHabit, layoutListItems, layoutMood);
                                        setTag(AppUtils.getString2(R.string.create_habit_mood_view_tag));
                                        // The listener goes on this outer view, not on the
                                        // inflated root, so it receives the taps that the inflated
                                        // children do not consume.
                                        this.setOnClickListener(new ActionIdClickListener(5));
                                        return;

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    final public void setOnCreateHabitClickListener(Function0 listener) {
        // Throws for a null listener before anything is attached; the listener is wrapped in
        // ActionClickListener with index 0, while the mood setter below uses index 1.
        Intrinsics.checkNotNullParameter(listener, "listener");

        RelativeLayout layoutAddHabit = this.binding.firstLayout;
        Intrinsics.checkNotNullExpressionValue(layoutAddHabit, "layoutAddHabit");
        ViewUtils.attachAction(layoutAddHabit, new ActionClickListener(listener, 0));
    }

    final public void setOnCreateMoodClickListener(Function0 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        RelativeLayout layoutMood = this.binding.thirdLayout;
        Intrinsics.checkNotNullExpressionValue(layoutMood, "layoutMood");
        ViewUtils.attachAction(layoutMood, new ActionClickListener(listener, 1));
    }
}
