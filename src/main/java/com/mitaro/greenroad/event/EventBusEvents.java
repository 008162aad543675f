package com.mitaro.greenroad.event;

/** Events of the bicycle rental. */
public class EventBusEvents {

    /** A bicycle was returned: the bicycle orders load again. */
    public static class RefreshBicycleOrderEvent {
    }
}
