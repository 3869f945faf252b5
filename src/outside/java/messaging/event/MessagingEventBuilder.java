package messaging.event;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

/**
 * Mutable holder for every MessagingEvent field. Fields are public and set directly, then build()
 * is called.
 */
public final class MessagingEventBuilder {
    //eventTimeMillis: Long
    public long eventTimeMillis;
    //messageId: String
    public String messageId;
    //instanceId: String
    public String instanceId;
    //messageType: MessagingClientEvent.MessageType
    public MessagingClientEvent.MessageType messageType;
    //sdkPlatform: MessagingClientEvent.SDKPlatform
    public MessagingClientEvent.SDKPlatform sdkPlatform;
    //packageName: String
    public String packageName;
    //collapseKey: String
    public String collapseKey;
    //priority: Int
    public int priority;
    //topic: String
    public String topic;
    //event: MessagingClientEvent.Event
    public MessagingClientEvent.Event event;
    //analyticsLabel: String
    public String analyticsLabel;
    //projectNumber: String
    public String projectNumber;

    /**
     * Defaults keep every field non-null: strings start empty, enums at their unknown constant,
     * numbers at zero.
     */
    public MessagingEventBuilder() {
        //eventTimeMillis: Long
        this.eventTimeMillis = 0L;
        //messageId: String
        this.messageId = "";
        //instanceId: String
        this.instanceId = "";
        //messageType: MessagingClientEvent.MessageType
        this.messageType = MessagingClientEvent.MessageType.UNKNOWN;
        //sdkPlatform: MessagingClientEvent.SDKPlatform
        this.sdkPlatform = MessagingClientEvent.SDKPlatform.UNKNOWN_OS;
        //packageName: String
        this.packageName = "";
        //collapseKey: String
        this.collapseKey = "";
        //priority: Int
        this.priority = 0;
        //topic: String
        this.topic = "";
        //event: MessagingClientEvent.Event
        this.event = MessagingClientEvent.Event.UNKNOWN_EVENT;
        //analyticsLabel: String
        this.analyticsLabel = "";
        //projectNumber: String
        this.projectNumber = "";
    }

    public final MessagingEvent build() {
        // Makes a new event from the current values on each call, so the builder can be changed
        // and built again. Several neighbouring arguments are Strings, so a swap still compiles;
        // keep this order matched to MessagingEvent's constructor.
        return new MessagingEvent(eventTimeMillis, messageId, instanceId, messageType,
                sdkPlatform, packageName, collapseKey, priority, topic,
                event, analyticsLabel, projectNumber);
    }
}
