/*
 * Empty, non-final base class; every event class here extends it and adds nothing.
 */
package com.welvarex.data.model.event;

public class Event {
}
