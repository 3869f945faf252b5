package com.garvonex.daldavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;

/** The views of fragment_subscription_offer_for_churned_users that its fragment binds. */
public final class FragmentSubscriptionOfferForChurnedUsersBinding {
    public final RelativeLayout root;
    public final ImageView imageViewOffer;
    public final ImageView imageViewSkip;
    public final TextView textViewPrivacyPolicyTermsOfService;
    public final TextView textViewDoNotShowOffer;
    public final TextView buttonSubscribe;

    private FragmentSubscriptionOfferForChurnedUsersBinding(RelativeLayout root, View[] views) {
        this.root = root;
        this.imageViewOffer = (ImageView) views[0];
        this.imageViewSkip = (ImageView) views[1];
        this.textViewPrivacyPolicyTermsOfService = (TextView) views[2];
        this.textViewDoNotShowOffer = (TextView) views[3];
        this.buttonSubscribe = (TextView) views[4];
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /** A missing view fails with its resource name. */
    public static FragmentSubscriptionOfferForChurnedUsersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_subscription_offer_for_churned_users, parent, attachToParent);
        int[] ids = {R.id.imageViewOffer, R.id.image_view_skip, R.id.textViewPrivacyPolicyTermsOfService,
                R.id.textViewDoNotShowOffer, R.id.buttonSubscribe};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentSubscriptionOfferForChurnedUsersBinding((RelativeLayout) view, found);
    }
}
