/*
 * Event whose flag is true when WifiOpenReceiver finds the network is Wi-Fi.
 */
package com.cn.lanberen.model.event;

public class WifiOpenEvent {
    private boolean open;

    public WifiOpenEvent(boolean open) { this.open = open; }

    public boolean isOpen() { return open; }
}
