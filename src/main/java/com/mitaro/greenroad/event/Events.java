package com.mitaro.greenroad.event;

/** Events of the home page. */
public class Events {

    /** The user saved a new choice of home menu entries. */
    public static class PreferenceChangedEvent {
    }
}
