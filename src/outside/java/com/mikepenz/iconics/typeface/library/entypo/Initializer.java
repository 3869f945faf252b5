/*
 * create passes the Entypo singleton to c_2.a and returns it; dependencies returns a one-element
 * list holding IconicsInitializer.class as the sole listed dependency.
 */
package com.mikepenz.iconics.typeface.library.entypo;

import android.content.Context;

import com.mikepenz.iconics.typeface.IconicsInitializer;

import he.c_2;

import java.util.List;

import util.AppUtils;

public final class Initializer implements t1.a_2 {
    @Override
    public final Object create(Context context) {
        Entypo entypo = Entypo.INSTANCE;
        c_2.a(entypo);
        return entypo;
    }

    @Override
    public final List dependencies() {
        return AppUtils.singletonListOf(IconicsInitializer.class);
    }
}
