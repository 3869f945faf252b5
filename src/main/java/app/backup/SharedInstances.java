/*
 * Holds a single Gson instance, created when the class loads, for shared use.
 */
package app.backup;

import com.google.gson.Gson;

public abstract class SharedInstances {
    public static final Gson sharedInstance = new Gson();
}
