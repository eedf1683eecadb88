/*
 * Marker subtype of Event with no fields, constructors or methods of its own.
 */
package com.welvarex.data.model.event;

public final class StatusUpdateEvent extends Event {
}
