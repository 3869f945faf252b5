/*
 * create hands the CommunityMaterial singleton to he.c_2.a and returns that same instance;
 * dependencies returns a one-element list, so IconicsInitializer.class is its only listed
 * dependency.
 */
package com.mikepenz.iconics.typeface.library.community.material;

import android.content.Context;

import com.mikepenz.iconics.typeface.IconicsInitializer;

import java.util.List;

import util.AppUtils;

public final class Initializer implements t1.a_2 {
    @Override
    public final Object create(Context context) {
        CommunityMaterial communityMaterial = CommunityMaterial.INSTANCE;
        he.c_2.a(communityMaterial);
        return communityMaterial;
    }

    @Override
    public final List dependencies() {
        return AppUtils.singletonListOf(IconicsInitializer.class);
    }
}
