package app.listeners

/** A connection check that EventRegistry started. */
class EventSubscription
