/*
 * Marker event with no fields; its type alone carries the meaning.
 */
package com.welvarex.data.event;

import com.welvarex.data.model.event.Event;

public final class UpdateUIEventFavorite extends Event {}
