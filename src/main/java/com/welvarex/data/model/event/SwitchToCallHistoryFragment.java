package com.welvarex.data.model.event;

//This Event is called to change current fragment to call history
public final class SwitchToCallHistoryFragment extends Event {
}
