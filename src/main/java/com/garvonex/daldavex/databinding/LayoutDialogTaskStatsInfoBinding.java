package com.garvonex.daldavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;

/** The views of layout_dialog_task_stats_info (the habit stats calendar's legend) that its dialog uses. */
public final class LayoutDialogTaskStatsInfoBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView buttonClose;

    private LayoutDialogTaskStatsInfoBinding(RelativeLayout root, TextView buttonClose) {
        this.root = root;
        this.buttonClose = buttonClose;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutDialogTaskStatsInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_dialog_task_stats_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        TextView buttonClose = ViewBindings.findChildViewById(view, R.id.buttonClose);
        if (buttonClose == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.buttonClose));
        }
        return new LayoutDialogTaskStatsInfoBinding((RelativeLayout) view, buttonClose);
    }
}
