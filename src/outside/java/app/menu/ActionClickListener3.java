/*
 * Dispatches one click to one of two handlers chosen by kind, using owner and argument as untyped
 * slots whose real types depend on kind.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garvonex.daldavex.view.custom.RemindersView;

import app.binding.AddTimeBinding;
import app.coroutine.core.ViewUtils;
import app.util.AppLogger;

public final class ActionClickListener3
implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ActionClickListener3(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                // Kind 0 expects an AddTimeBinding owner and a RemindersView argument; other types
                // throw ClassCastException.
                RemindersView.onAddTimeClick((AddTimeBinding) owner, (RemindersView) argument, view);
                break;
            }
            default: {
                // Any other kind treats owner as a CompletionCountPicker: it hides the keyboard
                // for the picker's edit text and dismisses the popup before invoking the argument,
                // so the argument's code runs after both steps.
                CompletionCountPicker picker = (CompletionCountPicker) owner;
                ah.a_2 block = (ah.a_2) argument;
                Context context = picker.getContext();
                EditText editText = picker.binding.editText;
                AppLogger.hideKeyboard(context, editText);
                ViewUtils.dismissPopup(picker);
                block.invoke();
            }
        }
    }
}
