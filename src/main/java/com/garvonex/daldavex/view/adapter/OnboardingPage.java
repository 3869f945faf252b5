/*
 * Models the four onboarding screens and resolves each page's title, description and image from
 * resources whose names are built at run time from the page's number. getOrder gives the 1-based
 * number that fills the %s in the name patterns, while getPosition gives the 0-based index. Both
 * are hard-coded per constant, as are isFirstPage and isLastPage. Adding a page therefore means
 * updating all four and supplying resources with matching names.
 */
package com.garvonex.daldavex.view.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import app.ui.resources.AppUtils;

import app.model.OnboardingPageCompanion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.logging.AppLogger;

import com.garvonex.daldavex.app.App;

@Keep
public enum OnboardingPage {

    PAGE1, PAGE2, PAGE3, PAGE4;

    private static final EnumEntries<OnboardingPage> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OnboardingPage> getEntries() {
        return entries;
    }

    private final int getOrder() {
        switch (this) {
            case PAGE1:
                return 1;
            case PAGE2:
                return 2;
            case PAGE3:
                return 3;
            case PAGE4:
                return 4;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getPageTitle() {
        // With PAGE2 the pattern becomes "onboarding_page_2_title", which is then looked up by
        // name.
        return AppUtils.getStringByName(String.format(Locale.ROOT, ONBOARDING_PAGE_TITLE_PREFIX, getOrder()));
    }

    public final String getPageDescription() {
        return AppUtils.getStringByName(String.format(Locale.ROOT, ONBOARDING_PAGE_DESCRIPTION_PREFIX, getOrder()));
    }

    public final int getPosition() {
        switch (this) {
            case PAGE1:
                return 0;
            case PAGE2:
                return 1;
            case PAGE3:
                return 2;
            case PAGE4:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Drawable getPageDrawable() {
        return AppUtils.getDrawableByName(String.format(Locale.ROOT, ONBOARDING_PAGE_IMAGE_PREFIX, getOrder()));
    }

    public final Integer pageDrawableResId() {
        String name = String.format(Locale.ROOT, ONBOARDING_PAGE_IMAGE_PREFIX, getOrder());
        return AppUtils.getDrawableId(name);
    }

    /**
     * When no drawable id is found for the built name, this logs an error and returns null, so
     * callers must handle a null bitmap; otherwise the resource is decoded against the requested
     * width and height.
     */
    public final Bitmap getPageDrawable(int reqWith, int reqHeight) {
        String name = String.format(Locale.ROOT, ONBOARDING_PAGE_IMAGE_PREFIX, getOrder());
        Integer value = AppUtils.getDrawableId(name);
        if (value != null) {
            return AppLogger.decodeScaledBitmap(App.getInstance().getResources(), value, reqWith, reqHeight);
        } else {
            AppLogger.error("Can't get drawable res id of resource: " + name);
            return null;
        }
    }

    public final boolean isFirstPage() {
        return this == PAGE1;
    }

    public final boolean isLastPage() {
        return this == PAGE4;
    }

    /**
     * Despite the PREFIX names, these are complete format patterns whose %s receives the value of
     * getOrder.
     */
    public final static String ONBOARDING_PAGE_TITLE_PREFIX = "onboarding_page_%s_title";
    public final static String ONBOARDING_PAGE_DESCRIPTION_PREFIX = "onboarding_page_%s_description";
    public final static String ONBOARDING_PAGE_IMAGE_PREFIX = "onboarding_page_%s_image";

    public final static OnboardingPageCompanion Companion = new OnboardingPageCompanion();

}
