package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;

/** The views of layout_dialog_delete_all_tasks, the confirm dialog of the habit list's delete all. */
public final class DeleteAllTasksDialogBinding {
    public final RelativeLayout rootView;
    public final TextView buttonDeleteData;
    public final TextView buttonClose;
    public final TextView messageText;

    private DeleteAllTasksDialogBinding(View view) {
        rootView = (RelativeLayout) view;
        buttonDeleteData = ViewBindings.findChildViewById(view, R.id.buttonDeleteData);
        buttonClose = ViewBindings.findChildViewById(view, R.id.buttonClose);
        messageText = ViewBindings.findChildViewById(view, R.id.textViewMessage);
    }

    public static DeleteAllTasksDialogBinding inflate(LayoutInflater inflater) {
        return new DeleteAllTasksDialogBinding(inflater.inflate(R.layout.layout_dialog_delete_all_tasks, null, false));
    }
}
