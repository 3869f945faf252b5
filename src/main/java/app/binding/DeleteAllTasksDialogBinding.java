/*
 * Inflates the delete-all-tasks dialog layout and collects its close button, delete button and
 * message text. inflate builds the view tree without a parent, then looks up five children by ID
 * in a fixed order. The image and space views are only checked for presence and are not kept. A
 * missing child ends the lookup and raises a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.garvonex.daldavex.R;

public final class DeleteAllTasksDialogBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView buttonClose;

    @NonNull
    public final TextView buttonDeleteData;

    @NonNull
    public final TextView messageText;

    public DeleteAllTasksDialogBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView closeButton,
                                       @NonNull TextView deleteButton,
                                       @NonNull TextView messageText) {
        this.rootView = rootView;
        this.buttonClose = closeButton;
        this.buttonDeleteData = deleteButton;
        this.messageText = messageText;
    }

    @NonNull
    public static DeleteAllTasksDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back unattached
        // and the caller decides where it goes. Layout attributes on the XML root are therefore
        // not resolved against any parent.
        View rootView = inflater.inflate(R.layout.layout_dialog_delete_all_tasks, null, false);
        int id;
        missingId:
        {
            id = R.id.buttonClose;
            TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.buttonDeleteData;
            TextView deleteDataButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteDataButton == null) {
                break missingId;
            }

            // These two lookups only require that the layout still contains these views. Their
            // results are never passed to the constructor.
            id = R.id.imageViewChoice;
            ImageView imageViewChoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewChoice == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.textViewMessage;
            TextView textViewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewMessage == null) {
                break missingId;
            }

            // Constructor order is root, close, delete, message. Both buttons are TextViews, so
            // swapping them would compile but wire buttonClose and buttonDeleteData to the wrong
            // views.
            return new DeleteAllTasksDialogBinding((RelativeLayout) rootView, closeButton, deleteDataButton,
                    textViewMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
