package com.welvarex.data.model.event;

//This Event is called to change current fragment to contacts
public final class SwitchToContactFragment extends Event {
}
