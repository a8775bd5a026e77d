/*
 * Event carrier pairing an integer code with an optional payload. The one-argument constructor
 * leaves the payload null, and neither value has a setter.
 */
package com.pelrolio.library.eventbus;

public class EventCenter<T> {

    private int eventCode = -1;

    private T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return this.eventCode;
    }

    public T getData() {
        return this.data;
    }
}
