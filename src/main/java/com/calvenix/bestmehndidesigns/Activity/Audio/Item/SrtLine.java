/*
 * Immutable subtitle cue with its index, start and end in milliseconds, and text; only getters are
 * exposed, so a parsed line cannot change once built.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

/** One timed line of a track's .srt lyrics (times in ms). */
public class SrtLine {
    private final int index;
    private final long startTime;
    private final long endTime;
    private final String text;

    public SrtLine(int index, long startTime, long endTime, String text, int lineCount) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getText() {
        return text;
    }
}
