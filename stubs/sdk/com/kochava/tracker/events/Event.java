// Stand-in for a Kochava event: no attribution service here; an event is built with its type and
// uri and send() drops it.
package com.kochava.tracker.events;

public final class Event {

    private final EventType eventType;
    private String uri;
    private Double price;
    private String userId;
    private String name;
    private String currency;

    private Event(EventType eventType) {
        this.eventType = eventType;
    }

    public static Event buildWithEventType(EventType eventType) {
        return new Event(eventType);
    }

    public Event setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public Event setPrice(double price) {
        this.price = price;
        return this;
    }

    public Event setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Event setName(String name) {
        this.name = name;
        return this;
    }

    public Event setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public void send() {
    }
}
