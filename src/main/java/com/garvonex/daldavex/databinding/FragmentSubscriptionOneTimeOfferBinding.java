package com.garvonex.daldavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvonex.daldavex.R;

/** The views of fragment_subscription_one_time_offer that SubscriptionOnetimeOfferFragment binds. */
public final class FragmentSubscriptionOneTimeOfferBinding {
    public final RelativeLayout root;
    public final ImageView imageViewSkip;
    public final ImageView imageViewPremiumInfo;
    public final TextView textViewAccessPremiumFeatures;
    public final TextView textViewOneTimeOffer;
    public final TextView textViewPrivacyPolicyTermsOfService;
    public final TextView textViewDoNotShowOffer;
    public final TextView buttonSubscribe;

    private FragmentSubscriptionOneTimeOfferBinding(RelativeLayout root, View[] views) {
        this.root = root;
        this.imageViewSkip = (ImageView) views[0];
        this.imageViewPremiumInfo = (ImageView) views[1];
        this.textViewAccessPremiumFeatures = (TextView) views[2];
        this.textViewOneTimeOffer = (TextView) views[3];
        this.textViewPrivacyPolicyTermsOfService = (TextView) views[4];
        this.textViewDoNotShowOffer = (TextView) views[5];
        this.buttonSubscribe = (TextView) views[6];
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /** A missing view fails with its resource name. */
    public static FragmentSubscriptionOneTimeOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_subscription_one_time_offer, parent, attachToParent);
        int[] ids = {R.id.image_view_skip, R.id.imageViewPremiumInfo, R.id.textViewAccessPremiumFeatures,
                R.id.textViewOneTimeOffer, R.id.textViewPrivacyPolicyTermsOfService, R.id.textViewDoNotShowOffer,
                R.id.buttonSubscribe};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentSubscriptionOneTimeOfferBinding((RelativeLayout) view, found);
    }
}
