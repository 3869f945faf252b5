/*
 * Static tinting state: a raw HashMap cache, a log tag taken from the class name and the default
 * AppHelper.
 */
package app.icon;

import java.util.HashMap;

import helpers.DefaultHelpers;

import app.startup2.AppHelper;

public abstract class TintCache {
    public static final HashMap cache = new HashMap();
    public static final String TAG = TintCache.class.getSimpleName();
    public static final AppHelper defaultInstance = DefaultHelpers.helper;
}
