// Stand-in for the Kochava events module's Event: an attribution event built by chained setters.
// There is no attribution service here, so send() accepts the event and drops it (no network,
// nothing in the app reads it back).
package com.kochava.tracker.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Event {

    @NonNull
    private final EventType eventType;
    private final Map<String, Object> data = new LinkedHashMap<>();

    private Event(@NonNull EventType eventType) {
        this.eventType = eventType;
    }

    @NonNull
    public static Event buildWithEventType(@NonNull EventType eventType) {
        return new Event(eventType);
    }

    @NonNull
    public Event setUri(@Nullable String uri) {
        data.put("uri", uri);
        return this;
    }

    @NonNull
    public Event setUserId(@Nullable String userId) {
        data.put("user_id", userId);
        return this;
    }

    @NonNull
    public Event setName(@Nullable String name) {
        data.put("name", name);
        return this;
    }

    @NonNull
    public Event setPrice(double price) {
        data.put("price", price);
        return this;
    }

    @NonNull
    public Event setCurrency(@Nullable String currency) {
        data.put("currency", currency);
        return this;
    }

    public void send() {
    }

    @NonNull
    @Override
    public String toString() {
        return "Event(" + eventType + ", " + data + ")";
    }
}
