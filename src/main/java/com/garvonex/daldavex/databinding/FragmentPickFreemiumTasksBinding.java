package com.garvonex.daldavex.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/** The views of fragment_pick_freemium_tasks (the downgrade pick) that PickFreemiumTasksFragment binds. */
public final class FragmentPickFreemiumTasksBinding {
    public final RelativeLayout root;
    public final TextView textViewPickFreemiumTasks;
    public final RecyclerView recyclerViewAllTasks;
    public final TextView buttonConfirm;

    private FragmentPickFreemiumTasksBinding(RelativeLayout root, TextView textViewPickFreemiumTasks,
                                             RecyclerView recyclerViewAllTasks, TextView buttonConfirm) {
        this.root = root;
        this.textViewPickFreemiumTasks = textViewPickFreemiumTasks;
        this.recyclerViewAllTasks = recyclerViewAllTasks;
        this.buttonConfirm = buttonConfirm;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /** A missing view fails with its resource name. */
    public static FragmentPickFreemiumTasksBinding bind(View view) {
        int[] ids = {com.garvonex.daldavex.R.id.textViewPickFreemiumTasks, com.garvonex.daldavex.R.id.recyclerViewAllTasks,
                com.garvonex.daldavex.R.id.buttonConfirm};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentPickFreemiumTasksBinding((RelativeLayout) view, (TextView) found[0], (RecyclerView) found[1], (TextView) found[2]);
    }
}
