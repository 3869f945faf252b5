/*
 * Forwards a dialog's dismissal to a one-argument callback. It passes the MaterialDialog captured
 * at construction rather than the DialogInterface that Android hands in, so the callback receives
 * that specific dialog.
 */
package app.backup;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.handlers.TodayClickHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MaterialDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Function1 dismissListener;
    public final MaterialDialog materialDialog;

    /**
     * The handler is kept as a plain Function1, so only its invoke method is used.
     */
    public MaterialDialogDismissListener(TodayClickHandler todayClickHandler, MaterialDialog loadingDialog) {
        this.dismissListener = todayClickHandler;
        this.materialDialog = loadingDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Function1 dismissListener = this.dismissListener;
        Intrinsics.checkNotNullParameter(dismissListener, "$dismissListener");
        MaterialDialog materialDialog = this.materialDialog;
        Intrinsics.checkNotNullParameter(materialDialog, "$materialDialog");
        // Runs on every dismissal, and the callback's return value is ignored.
        dismissListener.invoke(materialDialog);
    }
}
