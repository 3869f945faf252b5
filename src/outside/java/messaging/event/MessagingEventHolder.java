/*
 * Wraps one MessagingEvent in a final field and exposes a static int constant that is set to zero
 * when the class loads.
 */
package messaging.event;

import da.IntHolder;

public final class MessagingEventHolder {
    public static final int DEFAULT_VALUE;
    public final MessagingEvent event;

    static {
        DEFAULT_VALUE = 0;
        new IntHolder(6);
    }

    public MessagingEventHolder(final MessagingEvent event) {
        this.event = event;
    }
}
