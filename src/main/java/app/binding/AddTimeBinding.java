/*
 * Holds the views of a row rooted in a RelativeLayout: two IconicsImageView icons and a TextView.
 * The static bind method looks up each child by resource ID under the given root, in a fixed
 * order, and passes the results to the constructor. The first lookup that returns null stops the
 * search and becomes a NullPointerException that names that ID.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.garvonex.daldavex.R;
import com.mikepenz.iconics.view.IconicsImageView;

public final class AddTimeBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final IconicsImageView imageViewAddTime;

    @NonNull
    public final IconicsImageView imageViewAddTimeArrow;

    @NonNull
    public final TextView textViewAddTime;

    public AddTimeBinding(@NonNull RelativeLayout rootView,
                          @NonNull IconicsImageView imageViewAddTime,
                          @NonNull IconicsImageView imageViewAddTimeArrow,
                          @NonNull TextView textViewAddTime) {
        this.root = rootView;
        this.imageViewAddTime = imageViewAddTime;
        this.imageViewAddTimeArrow = imageViewAddTimeArrow;
        this.textViewAddTime = textViewAddTime;
    }

    @NonNull
    public static AddTimeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return straight to the error
        // path. id always holds the last ID tried, so the message names the view that was not
        // found.
        missingId:
        {
            id = R.id.imageViewAddTime;
            IconicsImageView imageViewAddTime = (IconicsImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewAddTime == null) {
                break missingId;
            }

            id = R.id.imageViewAddTimeArrow;
            IconicsImageView imageViewAddTimeArrow = (IconicsImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewAddTimeArrow == null) {
                break missingId;
            }

            id = R.id.textViewAddTime;
            TextView textViewAddTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewAddTime == null) {
                break missingId;
            }

            // The cast assumes rootView is itself a RelativeLayout. Any other root type throws
            // ClassCastException here, even after all three children were found.
            return new AddTimeBinding((RelativeLayout) rootView, imageViewAddTime,
                    imageViewAddTimeArrow, textViewAddTime);
        }
        // getResourceName turns the numeric ID into its readable package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
