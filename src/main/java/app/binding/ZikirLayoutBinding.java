/*
 * Looks up seven child views of a given root by id once, at bind time, and keeps them with the
 * root as final fields. The constructor is private, so bind is the only way in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvonex.daldavex.R;

/** The layout_zikir views: one zikr's text, its order, its counter and the counter's reset icon. */
public final class ZikirLayoutBinding {
    public final View root;
    public final TextView textViewZikir;
    public final TextView textViewZikirOrder;
    public final TextView textViewZikirCurrentRepetition;
    public final TextView textViewZikirTotalRepetition;
    /**
     * Typed only as View, so no cast is needed whatever widget the layout uses here.
     */
    public final View layoutCounterHolder;
    public final ImageView imageViewReset;
    public final View viewSeparator;

    private ZikirLayoutBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is not in this tree. If the bound view lacks a
        // child, that field stays null with no check here.
        this.textViewZikir = root.findViewById(R.id.textViewZikir);
        this.textViewZikirOrder = root.findViewById(R.id.textViewZikirOrder);
        this.textViewZikirCurrentRepetition = root.findViewById(R.id.textViewZikirCurrentRepetition);
        this.textViewZikirTotalRepetition = root.findViewById(R.id.textViewZikirTotalRepetition);
        this.layoutCounterHolder = root.findViewById(R.id.layoutCounterHolder);
        this.imageViewReset = root.findViewById(R.id.imageViewReset);
        this.viewSeparator = root.findViewById(R.id.viewSeparator);
    }

    /**
     * Bind does not inflate anything. The caller passes a view already built from the layout.
     */
    public static ZikirLayoutBinding bind(View view) {
        return new ZikirLayoutBinding(view);
    }
}
