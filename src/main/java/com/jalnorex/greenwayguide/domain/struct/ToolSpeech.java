package com.jalnorex.greenwayguide.domain.struct;

/** The voice settings of the guide's speech: speaker and stream (indexes of the speech arrays), speed, pitch, volume, and when to play. */
public class ToolSpeech {
    private int speaker;
    private int stream;
    private int speed;
    private int pitch;
    private int volume;
    private boolean isAutoPlay;
    private boolean isClickPlay;

    public int getSpeaker() {
        return speaker;
    }

    public int getStream() {
        return stream;
    }

    public int getSpeed() {
        return speed;
    }

    public int getPitch() {
        return pitch;
    }

    public int getVolume() {
        return volume;
    }

    public boolean getIsAutoPlay() {
        return isAutoPlay;
    }

    public boolean getIsClickPlay() {
        return isClickPlay;
    }
}
