/*
 * Event holding one stop flag fixed by its constructor, with no setter.
 */
package com.cn.lanberen.model.event;

public class VideoStopEvent {
    private boolean stop;

    public VideoStopEvent(boolean stop) { this.stop = stop; }

    public boolean isStop() { return stop; }
}
