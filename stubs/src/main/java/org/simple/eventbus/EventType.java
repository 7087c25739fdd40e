// Stand-in for AndroidEventBus (org.simple.eventbus): a stored sticky event with its tag.
package org.simple.eventbus;

public final class EventType {

    final Object event;
    final String tag;

    EventType(Object event, String tag) {
        this.event = event;
        this.tag = tag;
    }
}
