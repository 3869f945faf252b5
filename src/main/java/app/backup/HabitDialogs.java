package app.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.garvonex.daldavex.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.coroutine.core.ViewUtils;
import app.ui.resources.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers that build and show the app's custom dialogs. Each show method validates its
 * layout, wires listeners, shows the dialog, then applies padding. The dialogs of screens not yet
 * in the build wait in src/outside/java under the same path.
 */
public final class HabitDialogs {
    /**
     * Singleton used where static code needs an instance method.
     */
    public static final HabitDialogs INSTANCE = new HabitDialogs();

    /**
     * Builds the dialog shell shared by every show method. The given view becomes the content, the
     * dialog background is cleared so the custom layout draws its own shape, and the window behind
     * is dimmed. The dialog is returned unshown; callers attach listeners, then call show() and
     * applyDialogPadding.
     */
    public static MaterialDialog createDialog(Context context, RelativeLayout view, boolean dismissOnTouchOutside, boolean dismissOnBackPress) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.cancelOnTouchOutside(dismissOnTouchOutside);
        dialog.cancelable(dismissOnBackPress);
        dialog.getConfig().put("md.custom_view_no_vertical_padding", Boolean.FALSE);
        DialogLayout dialogLayout = dialog.getView();
        dialogLayout.getContentLayout().addCustomView(null, view, false, false, false);
        // Transparent background so only the custom layout is visible
        dialogLayout.setBackgroundColor(0);
        Window dialogWindow = dialog.getWindow();
        // A dim amount of 0.7 darkens the content behind the dialog by 70%.
        dialogWindow.setDimAmount(0.7f);
        return dialog;
    }

    // Bit 8 of defaults resets textSize and bit 0x20 resets clickCallback to null
    public static void showMessageWithButton(HabitDialogs dialogs, Context context, final String message, final String buttonText, Float textSize, Function1<MaterialDialog, Unit> clickCallback, int defaults) {
        if ((defaults & 8) != 0) {
            textSize = null;
        }
        if ((defaults & 0x20) != 0) {
            clickCallback = null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_message_with_button, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = ViewBindings.findChildViewById(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.textViewMessage;
            TextView textViewMessage = ViewBindings.findChildViewById(view, R.id.textViewMessage);
            if (textViewMessage != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                MaterialDialog dialog = createDialog(context, relativeLayout, true, true);
                textViewMessage.setText(message);
                buttonClose.setText(buttonText);
                if (textSize != null) {
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is taken in raw pixels.
                    textViewMessage.setTextSize(0, textSize.floatValue());
                }

                ViewUtils.setOnClickAction(buttonClose, new ClickActionHandler(clickCallback, dialog, 11));

                dialog.show();

                applyDialogPadding(dialog);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Cannot be dismissed by an outside tap or a back press. The skip icon is the dismiss-only
     * control, and explore goes to clickListener. message replaces the text of textViewMessage
     * only.
     */
    public static void showNeedToSubscribe(FragmentActivity activity, String message, Function1<MaterialDialog, Unit> clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_need_to_subscribe, null, false);
        int missingId = R.id.buttonExplore;
        TextView buttonExplore = ViewBindings.findChildViewById(view, R.id.buttonExplore);
        if (buttonExplore != null) {
            missingId = R.id.imageViewChoice;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageViewChoice) != null) {
                missingId = R.id.imageViewSkip;
                IconicsImageView imageViewSkip = ViewBindings.findChildViewById(view, R.id.imageViewSkip);
                if (imageViewSkip != null) {
                    missingId = R.id.textViewMessage;
                    TextView textViewMessage = ViewBindings.findChildViewById(view, R.id.textViewMessage);
                    if (textViewMessage != null) {
                        missingId = R.id.textViewMessage2;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.textViewMessage2) != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            MaterialDialog dialog = createDialog(activity, relativeLayout, false, false);
                            textViewMessage.setText(message);

                            ViewUtils.setOnClickAction(buttonExplore, new ClickActionHandler(clickListener, dialog, 12));

                            ViewUtils.setOnClickAction(imageViewSkip, new DismissClickListener(dialog, 13));

                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Applies the same dialog_padding dimension to all four sides of the custom view. The int cast
     * truncates it to whole pixels. If no custom view is attached nothing changes.
     */
    public static void applyDialogPadding(MaterialDialog dialog) {
        int padding = (int) AppUtils.getDimension2(R.dimen.dialog_padding);
        View customView = dialog.getView().getContentLayout().getCustomView();
        if (customView != null) {
            customView.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Dismissible by an outside tap and back. Confirm runs clickListener, and cancel only
     * dismisses. The three strings are set as given, with no defaults.
     */
    public final void showMessageWithConfirmDialog(FragmentActivity activity, final String message, final String confirmButtonText, final String cancelButtonText, final Function1<MaterialDialog, Unit> clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_confirm, null, false);
        int missingId = R.id.buttonClose;
        TextView buttonClose = ViewBindings.findChildViewById(view, R.id.buttonClose);
        if (buttonClose != null) {
            missingId = R.id.buttonContinue;
            TextView buttonContinue = ViewBindings.findChildViewById(view, R.id.buttonContinue);
            if (buttonContinue != null) {
                missingId = R.id.imageViewChoice;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageViewChoice) != null) {
                    missingId = R.id.space;
                    if ((Space) ViewBindings.findChildViewById(view, R.id.space) != null) {
                        missingId = R.id.textViewMessage;
                        TextView textViewMessage = ViewBindings.findChildViewById(view, R.id.textViewMessage);
                        if (textViewMessage != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            MaterialDialog dialog = createDialog(activity, relativeLayout, true, true);
                            buttonContinue.setText(confirmButtonText);
                            buttonClose.setText(cancelButtonText);
                            textViewMessage.setText(message);

                            ViewUtils.setOnClickAction(buttonContinue, new ClickActionHandler(clickListener, dialog, 1));
                            ViewUtils.setOnClickAction(buttonClose, new DismissClickListener(dialog, 4));

                            dialog.show();

                            applyDialogPadding(dialog);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
