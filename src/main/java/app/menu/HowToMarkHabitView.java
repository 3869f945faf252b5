/*
 * Builds the explanation of how to mark a habit as done. It inflates
 * layout_how_to_mark_habit_as_done, requires five child views and then wires clicks, keeping no
 * binding of them. Taps on the content area go to ActionIdClickListener(7), other taps on the view
 * go to ActionIdClickListener(6), and taps on the thanks label go to ActionLambda(this, 9). The
 * two colour fields are plain nullable holders with getters and setters; the constructor does not
 * touch them.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvonex.daldavex.R;

import app.backup.ActionIdClickListener;
import app.coroutine.core.ViewUtils;
import app.datastore.internal.ActionLambda;
import androidx.viewbinding.ViewBindings;
import app.ui.resources.AppUtils;

public final class HowToMarkHabitView extends RelativeLayout {

    public static final int zeroValue = 0;

    /**
     * Boxed, so both start as null until their setter is called.
     */
    public Integer selectionColor;
    public Integer textSelectionColor;

    public HowToMarkHabitView(FragmentActivity activity) {
        super(activity, null, HowToMarkHabitView.zeroValue);
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_how_to_mark_habit_as_done, this, false);
        addView(root);
        // id tracks the view being looked up so the exception below names the first one missing.
        int id = R.id.imageViewHowToMarkHabitAsDone;
        ImageView imageViewHowToMarkHabitAsDone = (ImageView) ViewBindings.findChildViewById(root, id);
        if (imageViewHowToMarkHabitAsDone != null) {
            id = R.id.layoutContent;
            RelativeLayout layoutContent = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (layoutContent != null) {
                id = R.id.textViewDescription;
                TextView textViewDescription = (TextView) ViewBindings.findChildViewById(root, id);
                if (textViewDescription != null) {
                    id = R.id.textViewThanks;
                    TextView textViewThanks = (TextView) ViewBindings.findChildViewById(root, id);
                    if (textViewThanks != null) {
                        id = R.id.textViewTitle;
                        TextView textViewTitle = (TextView) ViewBindings.findChildViewById(root, id);
                        if (textViewTitle != null) {
                            RelativeLayout rootView = (RelativeLayout) root;
                            setTag(AppUtils.getString2(R.string.how_to_mark_habit_as_done_view_tag));
                            setOnClickListener(new ActionIdClickListener(6));
                            // Setting a listener makes the content area clickable, so taps inside
                            // it stop there and do not reach listener 6 on the outer view.
                            layoutContent.setOnClickListener(new ActionIdClickListener(7));
                            // The thanks label is wired with setClickListener rather than
                            // attachAction.
                            ViewUtils.setClickListener(textViewThanks, new ActionLambda(this, 9));
                            return;
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // region getters setters
    public final Integer getSelectionColor() {
        return selectionColor;
    }

    public final void setSelectionColor(Integer value) {
        selectionColor = value;
    }

    public final Integer getTextSelectionColor() {
        return textSelectionColor;
    }

    public final void setTextSelectionColor(Integer value) {
        textSelectionColor = value;
    }
    // endregion

}
