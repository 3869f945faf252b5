package com.garvonex.daldavex.view.adapter;

import androidx.annotation.Keep;

import java.util.Locale;

import app.ui.resources.AppUtils;

/**
 * The pages of the paywall's benefits pager, in display order; each page's title, description and
 * image come from resources named by its order, as the onboarding pages do.
 */
@Keep
public enum SubscriptionBenefit {
    PAGE1, PAGE2, PAGE3, PAGE4, PAGE5;

    /** One-based number used in resource names, e.g. PAGE3 gives "subscription_benefit_page_3_title". */
    private int getOrder() {
        return ordinal() + 1;
    }

    public final String getPageTitle() {
        return AppUtils.getStringByName(String.format(Locale.ROOT, "subscription_benefit_page_%s_title", getOrder()));
    }

    public final String getPageDescription() {
        return AppUtils.getStringByName(String.format(Locale.ROOT, "subscription_benefit_page_%s_description", getOrder()));
    }

    public final Integer pageDrawableResId() {
        return AppUtils.getDrawableId(String.format(Locale.ROOT, "subscription_benefit_page_%s_image", getOrder()));
    }
}
