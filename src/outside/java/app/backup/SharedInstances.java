package app.backup;

import app.holder.InstanceHolder;

public abstract class SharedInstances {
    /**
     * Created once at class initialisation and shared by every reader of this field.
     */
    public static final InstanceHolder sharedInstance = new InstanceHolder();
}
